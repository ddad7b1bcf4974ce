/*
 * Loads the data for the store detail screen: the store record by id, and pages of that store's
 * products, 10 per page. A reply reaches IDetailView only while a view is attached. Success codes
 * go to getStoreInfoSucc or getFoods4StoreSucc, and other codes send the server message to
 * getDataErr or getFoodsErr. The two requests run independently, so their replies may arrive in
 * either order.
 */
package com.lanvimex.gfishing.module.main.fragment.coupon.detail;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.Prodect;
import com.lanvimex.gfishing.bean.resp.Store;
import com.lanvimex.gfishing.conf.HttpsValues;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.module.base.IBasePresenter;
import com.lanvimex.library.retrofit.BaseCallBack;
import com.lanvimex.library.retrofit.Resps;

import java.util.List;

class DetailPresenter extends IBasePresenter<IDetailView> {

    public void loadStoreInfo( int storeId){
        HttpApiSerive.Api().getStoreInfo(storeId).enqueue(new BaseCallBack<Resps<Store>>() {
            @Override
            public void onNext(Resps<Store> result) {
                // A null store reply leads to no view call. The product request below instead
                // reports a generic error in that case.
                if(result != null){
                    IDetailView view = getView();
                    if(view != null){
                        if( HttpsValues.REQ_SUCCESS.equals(result.code)){
                            view.getStoreInfoSucc(result.response);
                        }else{
                            view.getDataErr(result.message);
                        }
                    }
                }
            }
        });
    }

    public void getfoodsofstore(int shopid,int streamnum){
        // Requests page streamnum with 10 products.
        HttpApiSerive.Api().getfoodsofstore(shopid,streamnum,10)
                .enqueue(new BaseCallBack<Resps<List<Prodect>>>() {
                    @Override
                    public void onNext(Resps<List<Prodect>> result) {
                        if(result != null){
                            IDetailView view = getView();
                            if(view != null){
                                // A failed page goes to getFoodsErr, apart from the store info's
                                // getDataErr.
                                if( HttpsValues.REQ_SUCCESS.equals(result.code)){
                                    view.getFoods4StoreSucc(result.response);
                                }else{
                                    view.getFoodsErr(result.message);
                                }
                            }
                        }else if(getView() != null){
                            // A null product reply gives the view the generic error_code_500 text.
                            getView().getFoodsErr(context.getString(R.string.error_code_500));
                        }
                    }
                });
    }
}
