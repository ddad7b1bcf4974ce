/*
 * Declares the callbacks a login screen receives when a login succeeds or fails.
 */
package com.lanvimex.gfishing.module.account.login;

interface ILoginView {
    void onLoginSucc(String loginName);

    void onLoginErr(String msg);
}
