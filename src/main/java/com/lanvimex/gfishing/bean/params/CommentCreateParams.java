/*
 * Request body with no getters, so its fields are read only by serialization. The four-argument
 * constructor leaves commentId null for a top-level comment.
 */
package com.lanvimex.gfishing.bean.params;

/**
 * Body of comment/create, and of reply/create with commentId, the comment replied to.
 */
public class CommentCreateParams {
    private String listId;
    private String userId;
    private String content;
    private String cityName;
    private String commentId;

    public CommentCreateParams(String listId, String userId, String content, String cityName) {
        this.listId = listId;
        this.userId = userId;
        this.content = content;
        this.cityName = cityName;
    }

    public CommentCreateParams(String listId, String userId, String content, String cityName,
                               String commentId) {
        // Delegates so that both forms set the four shared fields the same way.
        this(listId, userId, content, cityName);
        this.commentId = commentId;
    }
}
