package com.lorvator.account;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvator.AppTest;
import com.lorvator.R;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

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
