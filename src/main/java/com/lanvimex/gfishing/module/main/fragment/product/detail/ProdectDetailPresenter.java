/*
 * Turns one load request into two independent network calls, one for a product's detail and one
 * for a page of nearby stores. Each call's result is routed to the view's success or error
 * callback. Results are dropped when the view is no longer attached. The page number comes from
 * the caller and is passed through untouched.
 */
package com.lanvimex.gfishing.module.main.fragment.product.detail;

import com.lanvimex.gfishing.bean.CityBean;
import com.lanvimex.gfishing.bean.params.GetnearbyfoodsPram;
import com.lanvimex.gfishing.bean.resp.ProdectDetail;
import com.lanvimex.gfishing.bean.resp.Store;
import com.lanvimex.gfishing.conf.HttpsValues;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.module.base.IBasePresenter;
import com.lanvimex.library.retrofit.BaseCallBack;
import com.lanvimex.library.retrofit.Resps;

import java.util.List;

class ProdectDetailPresenter extends IBasePresenter<IProdectDetailView> {


    // Loads the product detail and a page of nearby stores selling it
    public void getDetail(CityBean cityBean,String code,int START_NUM) {
        // The two requests are independent. Their callbacks may arrive in either order, and each
        // reports its own error: getErr for the detail, getNearErr for the stores.
        HttpApiSerive.Api().getProdectDetail(code).enqueue(new BaseCallBack<Resps<ProdectDetail>>() {
            @Override
            public void onNext(Resps<ProdectDetail> result) {
                // getView returns null once the view is detached, and in that case the response is
                // ignored.
                IProdectDetailView iView = getView();
                if (iView != null) {
                    // A null body is reported with a fixed message. A body whose code differs from
                    // the success code is reported with its own message.
                    if (result == null) {
                        iView.getErr("获取详情失败");
                    } else if (HttpsValues.REQ_SUCCESS.equals(result.code)) {
                        iView.getDetailSucc(result.response);
                    } else {
                        iView.getErr(result.message);
                    }
                }
            }
        });
        // The location is latitude and longitude joined by a comma, so 30.5 and 114.3 become
        // "30.5,114.3". It is sent along with the product code, the page and the fixed 10.
        HttpApiSerive.Api().getnearbyfoods(new GetnearbyfoodsPram(cityBean.getLatitude()+","+cityBean.getLongitude(),code,START_NUM,10)).enqueue(new BaseCallBack<Resps<List<Store>>>() {
            @Override
            public void onNext(Resps<List<Store>> result) {
                IProdectDetailView iView = getView();
                if (iView != null) {
                    if (result == null) {
                        iView.getNearErr("获取附近失败");
                    } else if (HttpsValues.REQ_SUCCESS.equals(result.code)) {
                        // A successful body's list goes to the view as is, and the view replaces
                        // or appends it based on its own page counter.
                        iView.getNearSucc(result.response);
                    } else {
                        iView.getNearErr(result.message);
                    }
                }
            }
        });

    }
}
