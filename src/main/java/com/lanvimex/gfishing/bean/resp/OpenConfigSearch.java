package com.lanvimex.gfishing.bean.resp;

/**
 * Third-party open config (the Youku access token).
 */
public class OpenConfigSearch {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
