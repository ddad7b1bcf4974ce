/*
 * Small string helpers: emptiness checks, an MD5 request sign, HTML escaping and joining messages
 * for a toast.
 */
package com.lanvimex.gfishing.utils;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;

public class StrUtil {

    private static final String SIGN_SALT = "gfishing-sign";

    /**
     * Only null or length 0 counts as empty; whitespace is not.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /**
     * Request sign: lower-case hex MD5 of the UTF-8 bytes of (text + "gfishing-sign").
     */
    public static String getSmsSign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((text + SIGN_SALT).getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes positive, and %02x gives two hex digits
                // each, so the sign is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on Java platforms, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Plain text as HTML: escaped, line breaks kept.
     */
    public static String getHtml(String text) {
        if (text == null) {
            return "";
        }
        // Escaping runs before the newline swap, so the inserted <br/> tags are not escaped
        // themselves.
        return TextUtils.htmlEncode(text).replace("\n", "<br/>");
    }

    public static String showToast(String[] msgs) {
        if (msgs == null) {
            return "";
        }
        return TextUtils.join("\n", msgs);
    }
}
