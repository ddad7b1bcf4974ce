/*
 * Holds the collections list of PostItem entries; the list stays null until it is set.
 */
package com.lanvimex.gfishing.bean.resp;

import java.util.List;

public class CollectList {
    private List<PostItem> collections;

    public List<PostItem> getCollections() {
        return collections;
    }

    public void setCollections(List<PostItem> collections) {
        this.collections = collections;
    }
}
