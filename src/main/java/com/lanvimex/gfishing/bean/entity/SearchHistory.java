/*
 * Records one search key as a row in table t_search_history, together with its Date and a use
 * count.
 */
package com.lanvimex.gfishing.bean.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.Date;

@Table(name = "t_search_history")
public class SearchHistory implements Serializable {

    @Id
    private int id;

    /**
     * Starts at 1, so a freshly built entry already counts its first search. Nothing here
     * increments it; setSearchNum replaces the value outright.
     */
    @Column(column = "search_num")
    private int searchNum = 1;

    @Column(column = "car_date")
    private Date carDate;
    @Column(column = "search_key")
    private String searchKey;

    public SearchHistory(){}

    /**
     * Sets only the date and key, leaving id at 0 and searchNum at 1.
     */
    public SearchHistory(Date carDate, String searchKey) {
        this.carDate = carDate;
        this.searchKey = searchKey;
    }


    public int getSearchNum() {
        return searchNum;
    }

    public void setSearchNum(int searchNum) {
        this.searchNum = searchNum;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public Date getCarDate() {
        return carDate;
    }

    public void setCarDate(Date carDate) {
        this.carDate = carDate;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
