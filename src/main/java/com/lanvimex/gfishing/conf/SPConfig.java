/*
 * Each key's value equals its constant's name; changing a value would leave data saved under the
 * old key unread.
 */
package com.lanvimex.gfishing.conf;

/**
 * SharedPreferences keys.
 */
public class SPConfig {
    public static final String NAV_ID = "NAV_ID";
    public static final String USER_PUT_POST = "USER_PUT_POST";
    public static final String YOUKU_ACCESS_TOKEN = "YOUKU_ACCESS_TOKEN";
    public static final String PAY_TAG = "PAY_TAG";
}
