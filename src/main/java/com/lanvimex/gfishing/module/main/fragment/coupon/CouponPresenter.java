/*
 * Fetches pages of stores for the coupon list and hands each reply to ICouponView. Both methods
 * request 10 stores per page and handle the reply the same way. A success code sends the list to
 * loadDataSucc, and any other code sends the server's message to loadDataErr. Nothing is delivered
 * once the view is detached.
 */
package com.lanvimex.gfishing.module.main.fragment.coupon;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.CityBean;
import com.lanvimex.gfishing.bean.resp.Store;
import com.lanvimex.gfishing.conf.HttpsValues;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.library.module.mvp.BasePresenter;
import com.lanvimex.library.retrofit.BaseCallBack;
import com.lanvimex.library.retrofit.Resps;

import java.util.List;

public class CouponPresenter extends BasePresenter<ICouponView> {

    public void loadData(int streamnum,CityBean city){
        // Location goes as one "latitude,longitude" string, so the values 21.0 and 105.8 become
        // "21.0,105.8". The page number and page size of 10 follow.
        HttpApiSerive.Api().getStoreList(city.getLatitude()+","+city.getLongitude(),streamnum,10)
                .enqueue(new BaseCallBack<Resps<List<Store>>>() {
                    @Override
                    public void onNext(Resps<List<Store>> result) {
                        // A detached view (getView() null) is not called; a null result reaches
                        // loadDataErr with the generic error_code_500 text.
                        if(result != null){
                            ICouponView view = getView();
                            if(view != null){
                                if( HttpsValues.REQ_SUCCESS.equals(result.code)){
                                    view.loadDataSucc(result.response);
                                }else{
                                    view.loadDataErr(result.message);
                                }
                            }
                        }else if(getView() != null){
                            getView().loadDataErr(context.getString(R.string.error_code_500));
                        }
                    }
                });
    }

    public void searchByName(int streamnum,CityBean city,String storename){
        // Unlike loadData, the search sends latitude and longitude as separate arguments, together
        // with the store name, page and page size 10.
        HttpApiSerive.Api().getStoreListByName(storename,city.getLatitude(),city.getLongitude(),streamnum,10)
                .enqueue(new BaseCallBack<Resps<List<Store>>>() {
                    @Override
                    public void onNext(Resps<List<Store>> result) {
                        // Same handling as loadData. A null result gives the generic
                        // error_code_500 text, and a code other than success gives the server's
                        // message.
                        if(result != null){
                            ICouponView view = getView();
                            if(view != null){
                                if( HttpsValues.REQ_SUCCESS.equals(result.code)){
                                    view.loadDataSucc(result.response);
                                }else{
                                    view.loadDataErr(result.message);
                                }
                            }
                        }else if(getView() != null){
                            getView().loadDataErr(context.getString(R.string.error_code_500));
                        }
                    }
                });
    }

}
