/*
 * Callbacks from ProductPresenter to the product screen: three dropdown lists, one page of
 * products, and errors whose isSH flag decides whether the fragment reacts.
 */
package com.lanvimex.gfishing.module.main.fragment.product;

import com.lanvimex.gfishing.bean.resp.MapBean;
import com.lanvimex.gfishing.bean.resp.Prodect;

import java.util.List;

interface IProductView {
    void getErr(String msg, boolean isSH);

    void getfishspeciesSucc(List<MapBean> response);

    void getfoodspeciesSucc(List<MapBean> response);

    void getWatersSucc(List<MapBean> response);

    void getListSucc(List<Prodect> response);
}
