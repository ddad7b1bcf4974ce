/*
 * Groups a Youku player view with an image view for the same item, plus whether a player has been
 * attached and the last playback position. It is a plain holder: setters store values as given,
 * and nothing ties the flag to the view fields.
 */
package com.lanvimex.gfishing.bean;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.youku.cloud.player.YoukuPlayerView;

/**
 * youkuPlayer + ImageView
 */
public class YouKuPlayer {

    @Nullable
    private YoukuPlayerView youkuPlayerView;
    @Nullable
    private ImageView imageView;
    /**
     * hasplayer and lastpos are primitives, so they start as false and 0 and are never null.
     */
    @Nullable
    private boolean hasplayer = false;
    @Nullable
    private long lastpos;

    public YoukuPlayerView getYoukuPlayerView() {
        return youkuPlayerView;
    }

    public void setYoukuPlayerView(YoukuPlayerView youkuPlayerView) {
        this.youkuPlayerView = youkuPlayerView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public boolean isHasplayer() {
        return hasplayer;
    }

    public void setHasplayer(boolean hasplayer) {
        this.hasplayer = hasplayer;
    }

    /**
     * 获取最后播放的位置
     * 
     * @return
     */
    public long getLastpos() {
        return lastpos;
    }

    /**
     * 设置最后播放的位置
     * 
     * @param lastpos
     */
    public void setLastpos(long lastpos) {
        this.lastpos = lastpos;
    }

}
