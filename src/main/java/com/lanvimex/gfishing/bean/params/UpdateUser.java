package com.lanvimex.gfishing.bean.params;

/**
 * Body of user/update; only the field being changed is set (Gson leaves nulls out).
 */
public class UpdateUser {
    private String userId;
    private String portrait;
    private String nickName;
    private Boolean sex;

    public UpdateUser(String userId, String portrait) {
        this.userId = userId;
        this.portrait = portrait;
    }

    public UpdateUser(String userId, String nickName, int unused) {
        this.userId = userId;
        this.nickName = nickName;
    }

    public UpdateUser(String userId, String sexText, boolean sex) {
        this.userId = userId;
        this.sex = sex;
    }
}
