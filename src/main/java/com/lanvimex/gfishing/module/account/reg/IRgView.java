/*
 * Declares the three callbacks the registration presenter uses to report results back to its
 * screen.
 */
package com.lanvimex.gfishing.module.account.reg;

interface IRgView {
    void getValidCodeSucc(String str);

    void pErr(String msg);

    void regSucc();
}
