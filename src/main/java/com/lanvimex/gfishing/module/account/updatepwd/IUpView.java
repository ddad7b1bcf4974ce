/*
 * Callbacks the password-change presenter uses to report success or an error message to its
 * screen.
 */
package com.lanvimex.gfishing.module.account.updatepwd;

interface IUpView  {


    void updateMemberSuss(String str);

    void pErr(String msg);
}
