/*
 * Write-only request body: the phone number and password are set and then serialized.
 */
package com.lanvimex.gfishing.bean.params;

/**
 * Body of user/login and user/regist.
 */
public class ParamLoginRegister {
    private String phoneNumber;
    private String password;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
