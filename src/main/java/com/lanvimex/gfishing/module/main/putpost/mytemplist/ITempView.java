/*
 * Callbacks a template-list screen receives: a page of listings or an error, and one post's detail
 * or an error.
 */
package com.lanvimex.gfishing.module.main.putpost.mytemplist;

import com.lanvimex.gfishing.bean.resp.PostDetail;
import com.lanvimex.gfishing.bean.resp.PostItem;

import java.util.List;

interface ITempView {



    void getDataErr(String message);

    void getDataSucc(List<PostItem> listings);

    void onGetDataErr(String msg);

    void onGetSucc(PostDetail response);
}
