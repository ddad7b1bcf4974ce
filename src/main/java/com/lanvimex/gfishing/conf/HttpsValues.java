package com.lanvimex.gfishing.conf;

/**
 * Response codes: Resps uses REQ_SUCCESS / REQ_ERROR, Resps2 uses REQ_SUCC.
 */
public class HttpsValues {
    public static final String REQ_SUCCESS = "1";
    public static final String REQ_ERROR = "0";
    public static final String REQ_SUCC = "S";
}
