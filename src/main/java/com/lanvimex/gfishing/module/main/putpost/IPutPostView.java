/*
 * Defines the callbacks the post-publishing presenter sends back to its screen.
 */
package com.lanvimex.gfishing.module.main.putpost;

import com.lanvimex.gfishing.bean.entity.Member;

interface IPutPostView {

   void commitSucc(String id, int type);

   void commitErr(String msg);

   void updateView4Login(Member member);

   void memberLogin();
}
