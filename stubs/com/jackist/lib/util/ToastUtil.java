// Replacement of the com.jackist.lib utility library, which no registry serves: only the members this app calls.
package com.jackist.lib.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/** Short toasts in the middle of the screen; a new one replaces the one still showing. */
public class ToastUtil {
    private static Toast last;

    public static void showCenter(Context ctx, String msg) {
        show(ctx, msg, Toast.LENGTH_SHORT, true);
    }

    public static void showCenter(Context ctx, int res) {
        show(ctx, ctx.getString(res), Toast.LENGTH_SHORT, true);
    }

    public static void showLong(Context ctx, String msg) {
        show(ctx, msg, Toast.LENGTH_LONG, false);
    }

    private static void show(Context ctx, String msg, int duration, boolean center) {
        if (ctx == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (last != null) {
            last.cancel();
        }
        last = Toast.makeText(ctx.getApplicationContext(), msg, duration);
        if (center) {
            last.setGravity(Gravity.CENTER, 0, 0);
        }
        last.show();
    }
}
