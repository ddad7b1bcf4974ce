/*
 * Callbacks MyCommentPrsenter uses to deliver a page of replies or an error message.
 */
package com.lanvimex.gfishing.module.my.comment;

import com.lanvimex.gfishing.bean.resp.TzHfDetail;

import java.util.ArrayList;

interface IMyCommentView {
    void onGetPlSucc(ArrayList<TzHfDetail> data);

    void onGetDataErr(String err);
}
