/*
 * Fetches one page of the member's replies, 10 per page, and routes the reply list or an error
 * message to IMyCommentView.
 */
package com.lanvimex.gfishing.module.my.comment;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.TzHfBean;
import com.lanvimex.gfishing.conf.HttpsValues;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.module.base.IBasePresenter;
import com.lanvimex.library.retrofit.BaseCallBack;
import com.lanvimex.library.retrofit.Resps;

class MyCommentPrsenter extends IBasePresenter<IMyCommentView> {

    public void loadDatas(int startNum) {
        // With no member an empty login id is sent, so the call goes ahead instead of failing on
        // null.
        HttpApiSerive.Api().commentList(getMember() == null ? "" : getMember().getLoginId(), startNum, 10)
                .enqueue(new BaseCallBack<Resps<TzHfBean>>() {
                    @Override
                    public void onNext(Resps<TzHfBean> result) {
                        IMyCommentView view = getView();
                        // When getView returns null the response is ignored. Otherwise a null
                        // result maps to error_code_500, REQ_SUCCESS passes getComments on, and
                        // any other code sends the server's message.
                        if (view != null) {
                            if (result == null) {
                                view.onGetDataErr(context.getString(R.string.error_code_500));
                            } else if (result.code.equals(HttpsValues.REQ_SUCCESS)) {
                                view.onGetPlSucc(result.response.getComments());
                            } else {
                                view.onGetDataErr(result.message);
                            }
                        }
                    }
                });
    }
}
