package com.lanvimex.gfishing.bean.params;

/**
 * The WeChat authorisation code.
 */
public class ParamWechatLogin {
    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
