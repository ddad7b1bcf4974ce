/*
 * Bridges UMeng's auth listener to a one-method callback. onStart shows the given dialog and
 * onComplete passes the returned data map on. An error or a cancel closes the dialog and shows a
 * short toast.
 */
package com.lanvimex.gfishing.umeng;

import android.app.Activity;
import android.app.Dialog;

import com.lanvimex.gfishing.utils.TUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Shows the login dialog while authorising and hands the profile to the callback; the caller
 * dismisses the dialog once it has logged in.
 */
public class MyUMAuthListener implements com.umeng.socialize.UMAuthListener {

    public interface UMAuthListener {
        void onComplete(Map<String, String> data);
    }

    private Activity activity;
    private UMAuthListener callback;
    private Dialog dialog;

    public MyUMAuthListener(Activity activity, UMAuthListener callback, Dialog dialog) {
        this.activity = activity;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        // A null dialog is allowed, and nothing is shown once the activity is finishing.
        if (dialog != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // The dialog stays open here, and callback must not be null.
        callback.onComplete(data);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        end("授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        end("授权已取消");
    }

    /**
     * Shared by error and cancel; only the message differs.
     */
    private void end(String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        TUtil.showShort(activity, msg);
    }
}
