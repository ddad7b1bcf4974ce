/*
 * Formats epoch milliseconds with a pattern in the default locale, building a fresh
 * SimpleDateFormat per call.
 */
package com.lanvimex.gfishing.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormat {

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
