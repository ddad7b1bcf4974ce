/*
 * Checks mobile numbers: it accepts an empty string, or eleven digits starting with 1 such as
 * 13800138000, and recompiles the pattern on every call.
 */
package com.lanvimex.gfishing.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Regular {

    /**
     * 功能: 手机号验证<br/>
     */
    public static boolean isMobile(final String mobile) {
        Pattern p = Pattern.compile(REGEX_MOBILE);
        Matcher m = p.matcher(mobile);
        return m.matches();
    }

    /**
     * 手机验证的正则表达式
     */
    public static final String REGEX_MOBILE = "^$|^1\\d{10}$";
}
