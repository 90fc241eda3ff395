// Replacement of the com.jackist.lib utility library, which no registry serves: only the members this app calls.
package com.jackist.lib.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtil {

    /** Hides the soft keyboard of the activity's window, if any. */
    public static void closeKeybord(Activity act) {
        if (act == null || act.getWindow() == null) {
            return;
        }
        View view = act.getCurrentFocus();
        if (view == null) {
            view = act.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
