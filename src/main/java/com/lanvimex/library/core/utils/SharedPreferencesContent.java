/*
 * Writes string and long values to the "tell_number" preferences file, which is a different file
 * from SPUtils's, using a statically kept context.
 */
package com.lanvimex.library.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Needs init(Context) from the application before use.
 */
public class SharedPreferencesContent {

    private static Context context;

    public static void init(Context ctx) {
        // Keeping the application context avoids holding an activity. Before init, sp() fails with
        // a NullPointerException.
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void SaveStringTellNumberContent(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void SaveStringTellNumberLoginTimeContent(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    private static SharedPreferences sp() {
        return context.getSharedPreferences("tell_number", Context.MODE_PRIVATE);
    }
}
