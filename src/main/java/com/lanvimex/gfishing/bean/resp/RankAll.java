/*
 * Holds three ranking lists of RankDetail entries, one each for week, month and year, as concrete
 * ArrayLists. The class implements Serializable with a fixed id so that the whole set can be
 * serialized as one object. Each list is null until it is set.
 */
package com.lanvimex.gfishing.bean.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RankAll implements Serializable {
    private static final long serialVersionUID = -7405907496451020472L;
    private ArrayList<RankDetail> week;
    private ArrayList<RankDetail> month;
    private ArrayList<RankDetail> year;

    public ArrayList<RankDetail> getWeek() {
        return week;
    }

    public void setWeek(ArrayList<RankDetail> week) {
        this.week = week;
    }

    public ArrayList<RankDetail> getMonth() {
        return month;
    }

    public void setMonth(ArrayList<RankDetail> month) {
        this.month = month;
    }

    public ArrayList<RankDetail> getYear() {
        return year;
    }

    public void setYear(ArrayList<RankDetail> year) {
        this.year = year;
    }
}
