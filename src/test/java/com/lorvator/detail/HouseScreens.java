package com.lorvator.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvator.AppTest;
import com.lorvator.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import server.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the detail tests share: reading a screen's texts, tapping a list row once its rows are
 * there, opening the screen an activity started (keeping its controller for pause/resume), and
 * leaving it.
 */
abstract class HouseScreens extends AppTest {

    private final Set<Thread> mapThreadsBefore = mapThreads();

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the list (R.id.listview, or any ViewGroup given) shows a row, then taps row i. */
    static void tapRow(final ViewGroup list, final int i) throws Exception {
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return list.getChildCount() > i && list.getChildAt(i).getVisibility() == View.VISIBLE;
            }
        });
        list.getChildAt(i).performClick();
    }

    static void tapRow(Activity a, int i) throws Exception {
        tapRow((ViewGroup) a.findViewById(R.id.listview), i);
    }

    /** The next screen the activity starts, once it has started one (answers may still be coming). */
    static Intent started(final Activity a) throws Exception {
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(a).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    static <T extends Activity> T screen(Intent intent) throws Exception {
        return HouseScreens.<T>open(intent).get();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static JsonObject row(Store store, String table, String key, int id) {
        for (JsonObject o : store.rows(table)) {
            if (o.get(key).getAsInt() == id) {
                return o;
            }
        }
        return null;
    }

    /** Taps the favourite star and waits until the server's answer has turned it on or off. */
    static void tapStar(final View star, final boolean on) throws Exception {
        star.performClick();
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return star.isSelected() == on;
            }
        });
    }

    /** The threads the map views run: AMap's own and their GL threads. */
    private static Set<Thread> mapThreads() {
        Set<Thread> out = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String name = t.getName().trim();
            if (name.startsWith("AMap") || name.startsWith("GLThread")) {
                out.add(t);
            }
        }
        return out;
    }

    /** Leaves the screen and waits until the map threads this test started have ended. */
    void leave(ActivityController<?> screen) throws Exception {
        screen.pause().stop().destroy();
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return mapThreadsBefore.containsAll(mapThreads());
            }
        });
    }

    /** The caller's favourites of one type and house, as the server holds them. */
    int favourites(int userId, int type, int dataId) {
        int n = 0;
        for (JsonObject f : server.store().rows("favorites")) {
            if (f.get("user_id").getAsInt() == userId && f.get("favorite_type").getAsInt() == type
                    && f.get("data_id").getAsInt() == dataId) {
                n++;
            }
        }
        return n;
    }
}
