/*
 * Mutable holder for one video entry, keyed by vid and a cover image string, with a player view,
 * two image views, a flag and a long attached later through setters. It only stores values: no
 * setter checks its argument, and no method loads, plays or draws anything.
 */
package com.lanvimex.android.youkuplayer.pojo;

import android.widget.ImageView;

import com.youku.cloud.player.YoukuPlayerView;

public class PlayerCover {
    private String vid;
    private String coverimg;
    private long lastpos;
    private YoukuPlayerView youkuPlayerView;
    /**
     * Starts false, the same as Java's default. Only setHasplayer changes it, and nothing here
     * ties it to whether youkuPlayerView is set.
     */
    private boolean hasplayer=false;
    private ImageView imageView;
    private ImageView imageStart;


    public ImageView getImageStart() {
        return imageStart;
    }

    public void setImageStart(ImageView imageStart) {
        this.imageStart = imageStart;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public void setCoverimg(String coverimg) {
        this.coverimg = coverimg;
    }

    /**
     * Only vid and coverimg are set here. The player view and both image views stay null, lastpos
     * stays 0 and hasplayer stays false until their setters run, so readers must expect nulls.
     */
    public PlayerCover(String vid, String coverimg) {
        this.vid = vid;
        this.coverimg = coverimg;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public long getLastpos() {
        return lastpos;
    }

    public void setLastpos(long lastpos) {
        this.lastpos = lastpos;
    }

    public YoukuPlayerView getYoukuPlayerView() {
        return youkuPlayerView;
    }

    public void setYoukuPlayerView(YoukuPlayerView youkuPlayerView) {
        this.youkuPlayerView = youkuPlayerView;
    }

    public boolean isHasplayer() {
        return hasplayer;
    }

    public void setHasplayer(boolean hasplayer) {
        this.hasplayer = hasplayer;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }
}
