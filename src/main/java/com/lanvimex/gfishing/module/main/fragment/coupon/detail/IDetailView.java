/*
 * Callbacks from DetailPresenter: a success and an error method for the store record, and a
 * success and an error method for each product page.
 */
package com.lanvimex.gfishing.module.main.fragment.coupon.detail;

import com.lanvimex.gfishing.bean.resp.Prodect;
import com.lanvimex.gfishing.bean.resp.Store;

import java.util.List;

interface IDetailView {
    void getStoreInfoSucc(Store response);

    void getDataErr(String message);

    void getFoods4StoreSucc(List<Prodect> response);

    void getFoodsErr(String message);
}
