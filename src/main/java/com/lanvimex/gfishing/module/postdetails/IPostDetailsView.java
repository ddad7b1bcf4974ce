/*
 * Callbacks a post details screen implements; PostDetailsPreseter calls them with the loaded post,
 * comment pages, like and collect results, comment creation outcomes and error messages.
 */
package com.lanvimex.gfishing.module.postdetails;

import com.lanvimex.gfishing.bean.resp.PostDetail;
import com.lanvimex.gfishing.bean.resp.TzHfDetail;

import java.util.ArrayList;

interface IPostDetailsView {
    void onGetSucc(PostDetail postDetail);
    void onGetDzSucc(String msg);
    void onGetScSucc(String msg);
    void onGetDataErr(String msg);
    void onGetPlSucc(ArrayList<TzHfDetail> lst);
    void commentCreateSucc(String msg);
    void commentCreateErr(String msg);
}
