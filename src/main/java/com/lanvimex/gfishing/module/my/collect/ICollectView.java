/*
 * Callbacks CollectPresenter uses to hand the screen a loaded page, a load error, or the message
 * from a cancel.
 */
package com.lanvimex.gfishing.module.my.collect;

import com.lanvimex.gfishing.bean.resp.PostItem;

import java.util.List;

interface ICollectView {
    void getDataSucc(List<PostItem> data);

    void getDataErr(String err);

    void delListSucc(String message);

}
