package com.lanvimex.gfishing.bean.params;

/**
 * Body of listing/share: who shared which post to which platform.
 */
public class ShareAddPoint {
    private String platform;
    private String listId;
    private String userId;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
