// Stand-in for the Youku cloud player's DeviceInfo (not served by any registry).
package com.youku.cloud.utils;

import android.content.res.Resources;

public class DeviceInfo {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
