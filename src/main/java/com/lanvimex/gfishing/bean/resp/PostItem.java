/*
 * A row of a post list. Most fields are read as the server sends them; imgs and type are derived
 * on the client, and smallImg and playNumber can also be overwritten.
 */
package com.lanvimex.gfishing.bean.resp;

import java.util.List;

/**
 * A post row. smallImg holds OSS keys joined by commas; imgs and type (1 = three images) are
 * filled on the client.
 */
public class PostItem {
    private String listId;
    private String title;
    /**
     * Splitting on commas gives the keys; for example "a.jpg,b.jpg,c.jpg" yields three keys, which
     * fits type 1.
     */
    private String smallImg;
    /**
     * Null until the client sets it, so check it before use.
     */
    private List<String> imgs;
    /**
     * Defaults to 0 until the client sets it.
     */
    private int type;
    private String playNumber;
    private String showType;
    private String userPortrait;
    private String client;
    /**
     * A String, unlike TzHfDetail, which holds its createTime as a long.
     */
    private String createTime;
    /**
     * Counts as sent by the server; the class does not change them.
     */
    private int likeNum;
    private int commNum;
    private String cityName;

    public String getListId() {
        return listId;
    }

    public String getTitle() {
        return title;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPlayNumber() {
        return playNumber;
    }

    public void setPlayNumber(String playNumber) {
        this.playNumber = playNumber;
    }

    public String getShowType() {
        return showType;
    }

    public String getUserPortrait() {
        return userPortrait;
    }

    public String getClient() {
        return client;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getCommNum() {
        return commNum;
    }

    public String getCityName() {
        return cityName;
    }
}
