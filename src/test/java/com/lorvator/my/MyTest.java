/*
 * Static helpers read TextView text by id from an activity, a view or a dialog, fetch the latest
 * dialog, and wait for an expected toast; each text reader needs the id to be a TextView.
 */
package com.lorvator.my;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lorvator.AppTest;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Reading helpers shared by this area's tests.
 */
public abstract class MyTest extends AppTest {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric's latest shown dialog, which is null when none has been shown.
     */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Waits for the given toast; a wrong one fails at once with its text.
     */
    static void toast(final String expected) throws Exception {
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                // A null text means no toast yet, so the wait goes on.
                String t = ShadowToast.getTextOfLatestToast();
                if (t != null && !t.equals(expected)) {
                    throw new AssertionError("toast: " + t + ", expected: " + expected);
                }
                return t != null;
            }
        });
        // Clearing the latest toast keeps the next toast() call from matching this one again.
        ShadowToast.reset();
    }
}
