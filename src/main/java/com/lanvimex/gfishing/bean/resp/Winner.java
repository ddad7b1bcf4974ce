/*
 * Read-only record filled by JSON mapping. status is an int, so a missing status reads as 0, the
 * same value as awaiting redemption.
 */
package com.lanvimex.gfishing.bean.resp;

/**
 * A prize won; status 0 is awaiting redemption.
 */
public class Winner {
    private String id;
    private String schedule;
    private String gift_name;
    private String nickname;
    private String image;
    private int status;

    public String getId() {
        return id;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImage() {
        return image;
    }

    public int getStatus() {
        return status;
    }
}
