/*
 * Static shortcuts for Android resource lookups. The color, string and identifier lookups use the
 * application context from LorvaTorApp. The dimension and drawable lookups use a caller-supplied
 * context.
 */
package com.lorvator.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import com.lorvator.application.LorvaTorApp;

public class ResUtil {
	
	public static int getColor(@ColorRes int resId) {
		return ContextCompat.getColor(LorvaTorApp.getContext(), resId);
	}

	public static String getStr(@StringRes int stringId) {
		return LorvaTorApp.getContext().getResources().getString(stringId);
	}

	public static float getDimen(Context context,@DimenRes int resId){
		return context.getResources().getDimension(resId);
	}

	public static Drawable getDrawable(Context context,@DrawableRes int resId){
		return ContextCompat.getDrawable(context, resId);
	}

	/**
	 * Returns 0 when no resource matches the name and type, and also when the lookup throws,
	 * because the exception is swallowed.
	 */
	public static int getId(String name, String type) {
        int id = 0;
        try {
            id = LorvaTorApp.getContext().getResources().getIdentifier(name, type, LorvaTorApp.getContext().getPackageName());
        } catch (Exception e) {

        }
        return id;
    }

	/**
	 * Drops the decimal part only for whole numbers. For example, 3.0 gives "3", while 2.5 and
	 * -1.25 keep their fractions as "2.5" and "-1.25".
	 */
	public static String getText(double num) {
		return num % 1 == 0 ? (int) num + "" : num + "";
	}
}
