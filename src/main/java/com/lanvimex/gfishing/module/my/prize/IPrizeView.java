/*
 * Callbacks that MyPrizePresenter uses to hand the screen winner pages, load errors and redemption
 * success.
 */
package com.lanvimex.gfishing.module.my.prize;

import com.lanvimex.gfishing.bean.resp.Winner;

import java.util.List;

interface IPrizeView {

    void onGetDataErr(String[] strings);

    void onGetDataSucc(List<Winner> response);

    void onExpirySucc(String response);
}
