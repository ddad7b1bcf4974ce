/*
 * Holds what ShareMenuUtil shares: an id, a title, a thumbnail URL, an optional type and a user
 * id, set once by a constructor and only read afterwards.
 */
package com.lanvimex.gfishing.share.adapter;

/**
 * What is shared: a post (listId) or, with type "MAIN", a home channel (its nav id).
 */
public class ShareDemo {
    private String listId;
    private String title;
    private String imgUrl;
    private String type;
    private String userId;

    /**
     * Leaves type null, which ShareMenuUtil treats as a post, appending the listId to the link.
     */
    public ShareDemo(String listId, String title, String imgUrl, String userId) {
        this(listId, title, imgUrl, null, userId);
    }

    public ShareDemo(String id, String title, String imgUrl, String type, String userId) {
        this.listId = id;
        this.title = title;
        this.imgUrl = imgUrl;
        this.type = type;
        this.userId = userId;
    }

    public String getListId() {
        return listId;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }
}
