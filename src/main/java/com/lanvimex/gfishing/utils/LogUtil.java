/*
 * Thin wrappers over android.util.Log: i and e log under the fixed tag, and d takes the caller's
 * tag.
 */
package com.lanvimex.gfishing.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "gfishing";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
