/*
 * Shows a text in a short Toast.
 */
package com.lanvimex.gfishing.utils;

import android.content.Context;
import android.widget.Toast;

public class TUtil {

    public static void showShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
