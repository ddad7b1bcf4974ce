package com.lanvimex.gfishing.bean.resp;

import java.io.Serializable;

/**
 * One row of a credit ranking; sort is the previous rank (0 = none).
 */
public class RankDetail implements Serializable {
    private String portrait;
    private String nick;
    private int num;
    private int sort;

    public String getPortrait() {
        return portrait;
    }

    public String getNick() {
        return nick;
    }

    public int getNum() {
        return num;
    }

    public int getSort() {
        return sort;
    }
}
