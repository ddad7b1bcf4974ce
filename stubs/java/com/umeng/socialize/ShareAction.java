// Stand-in for Umeng share's ShareAction (not served by any registry): open() shows a dialog of the
// display platforms; the chosen one is reported to the share listener (onStart, then onResult).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA[] mPlatforms = SHARE_MEDIA.values();
    private UMWeb mWeb;
    private UMShareListener mListener;
    private AlertDialog mBoard;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mPlatforms = platforms;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void open(ShareBoardConfig config) {
        String[] labels = new String[mPlatforms.length];
        for (int i = 0; i < labels.length; i++) labels[i] = mPlatforms[i].getLabel();
        mBoard = new AlertDialog.Builder(mActivity)
                .setTitle(mWeb != null ? mWeb.getTitle() : null)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The stub reports success at once without sharing anything. Umeng's
                        // ShareAction hands the page to the chosen platform and calls onResult
                        // only after that share comes back.
                        if (mListener != null) {
                            mListener.onStart(mPlatforms[which]);
                            mListener.onResult(mPlatforms[which]);
                        }
                    }
                })
                .show();
    }

    public void close() {
        if (mBoard != null) mBoard.dismiss();
    }
}
