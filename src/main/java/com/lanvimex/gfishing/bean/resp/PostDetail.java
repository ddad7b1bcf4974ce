/*
 * Response object for one post that is read, except for isCollect and isLike. Those two have
 * setters so the screen can flip them after a collect or like call.
 */
package com.lanvimex.gfishing.bean.resp;

import java.io.Serializable;

/**
 * A post's detail. createTime is in milliseconds, content the JSON of its TzContent parts;
 * isCollect and isLike are for the asking user.
 */
public class PostDetail implements Serializable {
    private String title;
    private String playNumber;
    private String userPortrait;
    private String nickName;
    /**
     * Milliseconds kept as a String, so it must be parsed to a number before it is formatted as a
     * date.
     */
    private String createTime;
    private String address;
    private String html_content;
    /**
     * A JSON string that must be parsed into TzContent parts; html_content holds the same post as
     * HTML.
     */
    private String content;
    private boolean isCollect;
    private boolean isLike;
    private int navId;

    public String getTitle() {
        return title;
    }

    public int getNavId() {
        return navId;
    }

    public String getPlayNumber() {
        return playNumber;
    }

    public String getUserPortrait() {
        return userPortrait;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAddress() {
        return address;
    }

    public String getHtml_content() {
        return html_content;
    }

    public String getContent() {
        return content;
    }

    /**
     * The is-prefixed getter name comes from the field name isCollect.
     */
    public boolean isIsCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public boolean isIsLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }
}
