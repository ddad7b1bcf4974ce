package com.lanvimex.gfishing.module.main.fragment.product.detail;

import com.lanvimex.gfishing.bean.resp.ProdectDetail;
import com.lanvimex.gfishing.bean.resp.Store;

import java.util.List;

/**
 * Callbacks the presenter drives; getErr comes from the detail request, getNearErr from the
 * nearby-stores one.
 */
interface IProdectDetailView {
    void getErr(String msg);

    void getNearErr(String msg);

    void getDetailSucc(ProdectDetail prodectDetail);

    void getNearSucc(List<Store> list);
}
