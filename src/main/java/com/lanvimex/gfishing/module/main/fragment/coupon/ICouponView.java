/*
 * Callbacks through which the coupon presenter hands the list screen a page of stores or an error
 * text.
 */
package com.lanvimex.gfishing.module.main.fragment.coupon;

import com.lanvimex.gfishing.bean.resp.Store;

import java.util.List;

public interface ICouponView {
    void loadDataSucc(List<Store> response);

    void loadDataErr(String message);
}
