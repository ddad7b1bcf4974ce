// Stand-in for the Youku cloud player's PlayerListener (not served by any registry): overridable callbacks.
package com.youku.cloud.player;

import com.youku.cloud.module.PlayerErrorInfo;

public class PlayerListener {
    public void onComplete() {
    }

    public void onError(int code, PlayerErrorInfo info) {
    }

    public void OnCurrentPositionChanged(int msec) {
    }

    public void onVideoNeedPassword(int code) {
    }

    public void onVideoSizeChanged(int width, int height) {
    }
}
