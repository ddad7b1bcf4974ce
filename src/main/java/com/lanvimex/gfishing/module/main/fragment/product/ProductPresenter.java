/*
 * Sends network requests for the product screen and turns each reply into an IProductView call.
 * initData enqueues three independent requests, so their replies may arrive in any order;
 * getFoodsList asks for one page of 10 products. Dropdown failures reach getErr with false and
 * product failures with true, which lets the fragment ignore the former.
 */
package com.lanvimex.gfishing.module.main.fragment.product;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.MapBean;
import com.lanvimex.gfishing.bean.resp.Prodect;
import com.lanvimex.gfishing.conf.HttpsValues;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.module.base.IBasePresenter;
import com.lanvimex.library.retrofit.BaseCallBack;
import com.lanvimex.library.retrofit.Resps;

import java.util.List;

/**
 * Loads the dropdown lists and product pages. Every callback returns early when no view is
 * attached, and the dropdown ones on a null result too.
 */
class ProductPresenter extends IBasePresenter<IProductView> {

    /**
     * Enqueues the waters, food species and fish species requests at once. Each success hands its
     * list to the view and to saveDB under its own type key.
     */
    public void initData(int start_num) {
        //获取水域类型表列表
        HttpApiSerive.Api().getwaters().enqueue(new BaseCallBack<Resps<List<MapBean>>>() {
            @Override
            public void onNext(Resps<List<MapBean>> result) {
                if (result == null) return;
                IProductView view = getView();
                if (view == null) return;
                // Putting the constant first sends a null code to the error branch instead of
                // throwing.
                if (HttpsValues.REQ_SUCCESS.equals(result.code)) {
                    //成功
                    view.getWatersSucc(result.response);
                    saveDB(result.response, "waters");
                } else {
                    // The false flag marks a dropdown failure, which ProductFragment drops without
                    // a toast.
                    view.getErr(result.message, false);
                }
            }
        });
        //获取商品种类对应表
        HttpApiSerive.Api().getfoodspecies().enqueue(new BaseCallBack<Resps<List<MapBean>>>() {
            @Override
            public void onNext(Resps<List<MapBean>> result) {
                if (result == null) return;
                IProductView view = getView();
                if (view == null) return;
                if (HttpsValues.REQ_SUCCESS.equals(result.code)) {
                    //成功
                    view.getfoodspeciesSucc(result.response);
                    saveDB(result.response, "foodspecies");
                } else {
                    view.getErr(result.message, false);
                }
            }
        });
        //获取养殖鱼类种类对应表
        HttpApiSerive.Api().getfishspecies().enqueue(new BaseCallBack<Resps<List<MapBean>>>() {
            @Override
            public void onNext(Resps<List<MapBean>> result) {
                if (result == null) return;
                IProductView view = getView();
                if (view == null) return;
                if (HttpsValues.REQ_SUCCESS.equals(result.code)) {
                    //成功
                    view.getfishspeciesSucc(result.response);
                    saveDB(result.response, "fishspecies");
                } else {
                    view.getErr(result.message, false);
                }
            }
        });
    }


    public void getFoodsList(String name, String fish_species_code, String foods_species_code, String waters_species, int start_num) {
        // The fixed 10 is the page size that ProductFragment compares against to detect the last
        // page.
        HttpApiSerive.Api().getfoodslist(name,fish_species_code,foods_species_code,waters_species,start_num,10).enqueue(new BaseCallBack<Resps<List<Prodect>>>() {
            @Override
            public void onNext(Resps<List<Prodect>> result) {
                if (result == null) {
                    // A failed call ends the refresh or load-more through getErr as well.
                    if (getView() != null) getView().getErr(context.getString(R.string.error_code_500), true);
                    return;
                }
                IProductView view = getView();
                if (view == null) return;
                if (HttpsValues.REQ_SUCCESS.equals(result.code)) {
                    //成功
                    view.getListSucc(result.response);
                } else {
                    // true routes the message to a toast and makes the fragment roll back
                    // START_NUM for pages after the first.
                    view.getErr(result.message, true);
                }
            }
        });
    }

    private void saveDB(List<MapBean> response, String type) {
    }
}
