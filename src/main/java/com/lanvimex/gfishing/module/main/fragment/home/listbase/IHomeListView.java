/*
 * Callbacks the presenter uses to deliver a page of posts or an error message.
 */
package com.lanvimex.gfishing.module.main.fragment.home.listbase;

import com.lanvimex.gfishing.bean.resp.PostItem;

import java.util.List;

interface IHomeListView{
    void updateDatas(List<PostItem> datas);
    void onGetDataErr(String msg);
}
