/*
 * Requests the current member's collections in pages of 10 and asks the server to cancel one,
 * forwarding each outcome to the attached ICollectView. Load results go to getDataSucc or
 * getDataErr. A cancel reports success through delListSucc and only shows failures as a message.
 */
package com.lanvimex.gfishing.module.my.collect;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.params.ParamSc;
import com.lanvimex.gfishing.bean.resp.CollectList;
import com.lanvimex.gfishing.conf.HttpsValues;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.module.base.IBasePresenter;
import com.lanvimex.gfishing.utils.TUtil;
import com.lanvimex.library.retrofit.BaseCallBack;
import com.lanvimex.library.retrofit.Resps;

class CollectPresenter extends IBasePresenter<ICollectView> {

    public void loadDatas(int pageNum) {
        /**
         * 收藏列表
         */
        HttpApiSerive.Api().getCollectList(getMember().getLoginId(),
                pageNum,
                10)
                .enqueue(new BaseCallBack<Resps<CollectList>>() {
                    @Override
                    public void onNext(Resps<CollectList> result) {
                        ICollectView view = getView();
                        // When getView returns null the response is dropped, so nothing is shown
                        // or forwarded.
                        if (view != null) {
                            // A null result is reported with the generic error_code_500 string;
                            // otherwise code is compared to REQ_SUCCESS, and any other code passes
                            // the server's own message on.
                            if (result == null) {
                                view.getDataErr(context.getString(R.string.error_code_500));
                            } else if (result.code.equals(HttpsValues.REQ_SUCCESS)) {
                                // The collections are passed through dispose before they reach the
                                // view.
                                view.getDataSucc(dispose(result.response.getCollections()));
                            } else {
                                view.getDataErr(result.message);
                            }
                        }
                    }
                });
    }

    /**
     * 取消收藏
     * @param commId
     */
    public void deleteCollect(String commId) {
        // On success the server's message goes to delListSucc. Failures are only shown, so they
        // leave the paging of getDataErr alone.
        HttpApiSerive.Api().cancel(new ParamSc(getMember().getLoginId(),commId)).enqueue(new BaseCallBack<Resps<Object>>() {
            @Override
            public void onNext(Resps<Object> result) {
                ICollectView view = getView();
                if (view != null) {
                    // Same three-way split as in loadDatas, but both failure branches only show a
                    // message and never call back into the view.
                    if (result == null) {
                        TUtil.showShort(context, context.getString(R.string.error_code_500));
                    } else if (result.code.equals(HttpsValues.REQ_SUCCESS)) {
                        view.delListSucc(result.message);
                    } else {
                        TUtil.showShort(context, result.message);
                    }
                }
            }
        });
    }
}
