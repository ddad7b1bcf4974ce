package com.lanvimex.gfishing.bean.resp;

/**
 * A comment (floor layer) of a post; reply is the comment it answers. createTime is in
 * milliseconds, isLike is for the asking user.
 */
public class TzHfDetail {
    private int commentId;
    private int layer;
    private TzHfDetail reply;
    private String portrait;
    private String nickname;
    private long createTime;
    private String content;
    private String cityName;
    private int likeNum;
    private boolean isLike;

    public int getCommentId() {
        return commentId;
    }

    public int getLayer() {
        return layer;
    }

    public TzHfDetail getReply() {
        return reply;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getNickname() {
        return nickname;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getCityName() {
        return cityName;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public boolean isIsLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }
}
