package com.lanvimex.gfishing.bean.params;

/**
 * WeChat pay result event; code "0" is success.
 */
public class ParamWechatPay {
    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
