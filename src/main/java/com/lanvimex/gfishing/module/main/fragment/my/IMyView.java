/*
 * Contract for switching the profile page between logged-out and logged-in views.
 */
package com.lanvimex.gfishing.module.main.fragment.my;

import com.lanvimex.gfishing.bean.entity.Member;

interface IMyView {
    void memberLogin();
    void updateView4Login(Member member);
}
