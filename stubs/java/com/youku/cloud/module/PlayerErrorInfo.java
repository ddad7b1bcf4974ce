// Stand-in for the Youku cloud player's PlayerErrorInfo (not served by any registry).
package com.youku.cloud.module;

public class PlayerErrorInfo {
    private final String message;

    public PlayerErrorInfo(String message) {
        this.message = message;
    }
}
