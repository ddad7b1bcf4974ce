/*
 * Declares the callbacks the settings presenter uses to drive the login prompt, profile display,
 * update confirmation and logout.
 */
package com.lanvimex.gfishing.module.account.setting;

import com.lanvimex.gfishing.bean.entity.Member;

interface ISetView {
    void memberLogin();

    void updateView4Login(Member member);

    void updateMemberSuss(String msg);

    void logout();
}
