/*
 * Builds a UMeng ShareAction for a ShareDemo, made of a web link to the download page, the demo's
 * title and a thumbnail, offered on the five platforms in the display list. Callers get the action
 * from the one shared instance and open it themselves. A finished share hands the demo and the
 * platform name to the UmengShareCallback.
 */
package com.lanvimex.gfishing.share;

import android.app.Activity;
import android.text.TextUtils;

import com.lanvimex.gfishing.Config;
import com.lanvimex.gfishing.share.adapter.ShareDemo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Builds the share board action; the caller opens it.
 */
public class ShareMenuUtil {
    // The app's download page, the only page the code names; a post adds its listId.
    private static final String SHARE_URL = "http://203.0.113.10:8881/file/downloadAndroid";
    private static final ShareMenuUtil INSTANCE = new ShareMenuUtil();

    public static ShareMenuUtil getIntance() {
        return INSTANCE;
    }

    public ShareAction share(Activity activity, final ShareDemo demo, final UmengShareCallback callback) {
        // A demo typed "MAIN" shares the bare page. Any other type, null included, gets "?listId="
        // plus its listId, so listId "42" yields the page address ending in "?listId=42".
        UMWeb web = new UMWeb("MAIN".equals(demo.getType()) ? SHARE_URL : SHARE_URL + "?listId=" + demo.getListId());
        web.setTitle(demo.getTitle());
        // An empty or null image URL falls back to Config.SHARE_DEF_IMG.
        web.setThumb(new UMImage(activity, TextUtils.isEmpty(demo.getImgUrl()) ? Config.SHARE_DEF_IMG : demo.getImgUrl()));
        return new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        callback.succ(demo, platform.toString());
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                    }
                });
    }
}
