package com.lanvimex.gfishing.bean.params;

/**
 * Body of the post collect, like and remove calls.
 */
public class ParamSc {
    private String userId;
    private String listId;

    public ParamSc(String userId, String listId) {
        this.userId = userId;
        this.listId = listId;
    }
}
