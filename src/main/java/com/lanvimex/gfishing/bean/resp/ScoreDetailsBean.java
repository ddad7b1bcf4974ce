package com.lanvimex.gfishing.bean.resp;

/**
 * One score record of the old score list.
 */
public class ScoreDetailsBean {
    private String info;
    private int scoreNum;

    public String getInfo() {
        return info;
    }

    public int getScoreNum() {
        return scoreNum;
    }
}
