/*
 * Static helper that starts Umeng social login for a platform and routes the result to a caller's
 * listener.
 */
package com.lanvimex.gfishing.umeng;

import android.app.Activity;
import android.app.Dialog;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UmUtil {
    /**
     * 授权。如果授权成功，则获取用户信息
     */
    public static void doOauthVerify(Activity context, SHARE_MEDIA platform, Dialog mLoginDialog, MyUMAuthListener.UMAuthListener authListener) {
        UMShareAPI mShareAPI = UMShareAPI.get(context);
        // The caller's listener and login dialog are wrapped in a MyUMAuthListener, which receives
        // the platform's user info.
        mShareAPI.getPlatformInfo(context, platform, new MyUMAuthListener(context, authListener, mLoginDialog));
    }
}
