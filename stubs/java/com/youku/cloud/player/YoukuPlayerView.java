// Stand-in for the Youku cloud player's view (not served by any registry): plays nothing; it shows the
// video id it was given and reports the start position (or an error for no id) to the listener. With the
// full-screen button on, a tap toggles full screen.
package com.youku.cloud.player;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.youku.cloud.module.PlayerErrorInfo;

public class YoukuPlayerView extends FrameLayout {
    private final TextView mLabel;
    private PlayerListener mListener = new PlayerListener();
    private boolean mShowFullBtn, mFullScreen;
    private String mVid;

    public YoukuPlayerView(Context context) {
        this(context, null);
    }

    public YoukuPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLabel = new TextView(context);
        mLabel.setGravity(Gravity.CENTER);
        addView(mLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShowFullBtn) mFullScreen = !mFullScreen;
            }
        });
    }

    public void attachActivity(Activity activity) {
    }

    public void setPreferVideoDefinition(VideoDefinition definition) {
    }

    public void setShowBackBtn(boolean show) {
    }

    public void setShowFullBtn(boolean show) {
        mShowFullBtn = show;
    }

    public void setShowVideoQualityBtn(boolean show) {
    }

    public void setPlayerListener(PlayerListener listener) {
        mListener = listener;
    }

    public void playYoukuVideo(String vid) {
        mVid = vid;
        mLabel.setText(vid);
        if (vid == null || vid.isEmpty()) mListener.onError(-1, new PlayerErrorInfo("no video id"));
        else mListener.OnCurrentPositionChanged(0);
    }

    public String getVid() {
        return mVid;
    }

    public void release() {
        mVid = null;
        mLabel.setText(null);
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    public void goSmallScreen() {
        mFullScreen = false;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
