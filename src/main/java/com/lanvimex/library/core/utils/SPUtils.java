/*
 * Reads and writes one private SharedPreferences file, picking the typed getter or setter from the
 * runtime type of the value passed in.
 */
package com.lanvimex.library.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences in one file; the type follows the value or the default.
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // Integer, Boolean, Float and Long keep their types. Any other value, Double or String
        // included, is stored as its toString, so 1.5d becomes "1.5".
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // a null value removes the key
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to memory at once and to disk in the background, so no failure is reported.
        editor.apply();
    }

    /**
     * The default value alone picks the type: get(context, "n", 0) reads an int, and a null or
     * String default reads the key as a string. A key stored as another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static boolean contains(Context context, String key) {
        return sp(context).contains(key);
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
