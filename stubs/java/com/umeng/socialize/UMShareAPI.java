// Stand-in for Umeng share's UMShareAPI (not served by any registry): authorisation answers with the
// profile set in the system properties umeng.uid, umeng.name, umeng.gender, umeng.iconurl (no uid: error).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The stub logs in to no platform. It builds the profile from system properties,
                // where Umeng's getPlatformInfo authorises through the platform's own app or page.
                String uid = System.getProperty("umeng.uid");
                if (uid == null) {
                    listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("no umeng.uid set"));
                    return;
                }
                Map<String, String> data = new HashMap<>();
                data.put("uid", uid);
                data.put("name", System.getProperty("umeng.name", ""));
                data.put("gender", System.getProperty("umeng.gender", ""));
                data.put("iconurl", System.getProperty("umeng.iconurl", ""));
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }

    /**
     * Empty in this stub. In Umeng this call passes the returned result on to the platform SDK so
     * that a pending authorisation or share can finish.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
