package com.lanvimex.gfishing.bean.params;

/**
 * Body of the comment like calls.
 */
public class ParamComm {
    private String userId;
    private String commentId;

    public ParamComm(String userId, String commentId) {
        this.userId = userId;
        this.commentId = commentId;
    }
}
