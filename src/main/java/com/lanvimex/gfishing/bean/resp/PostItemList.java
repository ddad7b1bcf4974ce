/*
 * Holds the listings list of PostItem entries, which stays null until it is set.
 */
package com.lanvimex.gfishing.bean.resp;

import java.util.List;

public class PostItemList {
    List<PostItem> listings;

    public List<PostItem> getListings() {
        return listings;
    }

    public void setListings(List<PostItem> listings) {
        this.listings = listings;
    }
}
