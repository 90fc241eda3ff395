package com.lorvator.browse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvator.AppTest;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Finds views in a screen the way a user sees them, and what a screen started.
 */
final class Views {

    private Views() {
    }

    /**
     * Every view of the given type under root, in layout order.
     */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, out);
            }
        }
    }

    /**
     * The texts of the shown TextViews under root, joined by " | ".
     */
    static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        for (TextView tv : all(root, TextView.class)) {
            if (tv.isShown() && tv.getText().length() > 0) {
                sb.append(tv.getText()).append(" | ");
            }
        }
        return sb.toString();
    }

    static void waitForText(final View root, final String text) throws Exception {
        AppTest.waitUntil(new AppTest.Check() {
            @Override
            public boolean ok() {
                return texts(root).contains(text);
            }
        });
    }

    /**
     * The screen the activity starts next, once the answer it waits for has come.
     */
    static Intent started(final Activity activity) throws Exception {
        AppTest.waitUntil(new AppTest.Check() {
            @Override
            public boolean ok() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The app's one preferences file (SpUtil).
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }
}
