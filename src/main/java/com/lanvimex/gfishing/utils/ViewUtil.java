/*
 * Reads an EditText's text as a string with leading and trailing whitespace removed.
 */
package com.lanvimex.gfishing.utils;

import android.widget.EditText;

public class ViewUtil {
    public static String getEditTextValue(EditText editText) {
        return editText.getText().toString().trim();
    }
}
