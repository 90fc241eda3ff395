/*
 * Starts an activity with an entry animation that grows out of the given view, choosing the
 * animation type by Android version.
 */
package com.lorvator.util;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

public class AnimUtil {
    public static void startAct(Activity activity, View view, Intent intent) {
        // On Lollipop and later, a shared-element transition is used with the name "photos", so
        // the started activity must give its view that same transition name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity,
                    view, "photos");
            activity.startActivity(intent, options.toBundle());
        } else {
            // Arguments are startX = width, startY = height and size 0×0. For a 200×100 view, the
            // animation grows from a zero-size box at (200,100), which is the view's bottom-right
            // corner.
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(view,
                    view.getWidth(), view.getHeight(), 0, 0);
            ActivityCompat.startActivity(activity, intent, optionsCompat.toBundle());
        }
    }
}
