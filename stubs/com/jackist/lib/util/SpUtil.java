// Replacement of the com.jackist.lib utility library, which no registry serves: only the members this app calls.
package com.jackist.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's one preferences file: values are stored and read back by the type given. */
public class SpUtil {
    private static final String FILE = "share_data";

    private static SharedPreferences sp(Context ctx) {
        return ctx.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** Stores an Integer, Boolean, Long or Float as such, anything else as its String; null removes the key. */
    public static void put(Context ctx, String key, Object value) {
        SharedPreferences.Editor editor = sp(ctx).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** The stored value of key, of the default's type; the default when the key is absent. */
    public static Object get(Context ctx, String key, Object defaultValue) {
        SharedPreferences sp = sp(ctx);
        if (!sp.contains(key)) {
            return defaultValue;
        }
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }
}
