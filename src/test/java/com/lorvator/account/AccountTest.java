package com.lorvator.account;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvator.AppTest;
import com.lorvator.R;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * What the account tests share: typing, tapping and waiting for a toast or a closed screen.
 */
public abstract class AccountTest extends AppTest {

    /** The server's row for the user with this id. */
    JsonObject user(int id) {
        for (JsonObject u : server.store().rows("users")) {
            if (u.get("user_id").getAsInt() == id) {
                return u;
            }
        }
        return null;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps and lets the main looper run, which also re-arms ButterKnife's one-click-at-a-time guard. */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Taps with requests sent at once, so the answer to the tap's request waits on the main
     * looper; then the network drops, before that answer is taken.
     */
    void tapThenLoseNetwork(Activity a, int id) {
        RxJavaHooks.setOnNewThreadScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
        a.findViewById(id).performClick();
        RxJavaHooks.setOnNewThreadScheduler(null);
        server.stop();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitToast(final String text) throws Exception {
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits until the "get code" button counts down, that is the code was sent. */
    static void waitCountdown(final Activity a) throws Exception {
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return text(a, R.id.tv_verify_code).startsWith("重新获取");
            }
        });
    }

    static void waitFinished(final Activity a) throws Exception {
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return a.isFinishing();
            }
        });
    }
}
