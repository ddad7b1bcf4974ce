/*
 * Holds a comments list of TzHfDetail entries as an ArrayList, which stays null until it is set.
 */
package com.lanvimex.gfishing.bean.resp;

import java.util.ArrayList;

public class TzHfBean {

    private ArrayList<TzHfDetail> comments;

    public ArrayList<TzHfDetail> getComments() {
        return comments;
    }

    public void setComments(ArrayList<TzHfDetail> comments) {
        this.comments = comments;
    }

}
