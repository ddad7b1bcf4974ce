/*
 * Write-only request body for a third-party login, filled through setters and then serialized.
 */
package com.lanvimex.gfishing.bean.params;

/**
 * Body of openuser/login for every third-party login; openType 1 WeChat, 2 QQ, 3 Weibo.
 */
public class ParamQQLogin {
    private String openId;
    /**
     * An int that defaults to 0, which matches none of the listed login types if the setter is
     * never called.
     */
    private int openType;
    private String sign;
    private boolean sex;
    private String portrait;
    private String nickName;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSex(boolean sex) {
        this.sex = sex;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
