package com.lanvimex.gfishing.module.my.publish;

import com.lanvimex.gfishing.bean.resp.PostItem;

import java.util.List;

/**
 * Callbacks from PubPresenter; failures to load arrive through getDataErr.
 */
public interface IPubView {
    void getDataSucc(List<PostItem> postItemList);

    void getDataErr(String err);

    void delListSucc(String message);
}
