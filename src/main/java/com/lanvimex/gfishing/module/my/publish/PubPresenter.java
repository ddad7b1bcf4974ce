/*
 * Loads the member's own posts ten at a time and deletes single posts, reporting to the IPubView
 * from getView. Each callback drops the response when no view is returned, and success means
 * result.code equals REQ_SUCCESS. Listings pass through dispose before reaching getDataSucc. A
 * delete success sends the server message to delListSucc, while delete failures are only toasted.
 */
package com.lanvimex.gfishing.module.my.publish;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.params.ParamSc;
import com.lanvimex.gfishing.bean.resp.PostItem;
import com.lanvimex.gfishing.bean.resp.PostItemList;
import com.lanvimex.gfishing.conf.HttpsValues;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.module.base.IBasePresenter;
import com.lanvimex.gfishing.utils.TUtil;
import com.lanvimex.library.retrofit.BaseCallBack;
import com.lanvimex.library.retrofit.Resps;

import java.util.List;

public class PubPresenter extends IBasePresenter<IPubView> {
    public void loadDatas(int startNum) {
        // Requests page startNum, 10 items per page, for the current login id. A null result
        // becomes getDataErr with error_code_500, so the activity rolls back its page counter as
        // for any other failure.
        HttpApiSerive.Api().getUserPublish(getMember().getLoginId(), startNum, 10).enqueue(new BaseCallBack<Resps<PostItemList>>() {
            @Override
            public void onNext(Resps<PostItemList> result) {
                IPubView v = getView();
                if (v == null) {
                    return;
                }
                if (result == null) {
                    v.getDataErr(context.getString(R.string.error_code_500));
                    return;
                }
                if (result.code.equals(HttpsValues.REQ_SUCCESS)) {
                    // The raw listings pass through dispose, and its result is exactly what the
                    // view displays.
                    List<PostItem> list = dispose(result.response.getListings());
                    v.getDataSucc(list);
                } else {
                    v.getDataErr(result.message);
                }
            }
        });
    }

    public void deleteList(String commId) {
        // Sends the login id and the post's commId wrapped in ParamSc.
        HttpApiSerive.Api().deleteList(new ParamSc(getMember().getLoginId(), commId)).enqueue(new BaseCallBack<Resps<Object>>() {
            @Override
            public void onNext(Resps<Object> result) {
                IPubView v = getView();
                if (v == null) {
                    return;
                }
                // A null result is shown with the generic error_code_500 message; failures leave the
                // list's paging in getDataErr alone.
                if (result == null) {
                    TUtil.showShort(context, context.getString(R.string.error_code_500));
                    return;
                }
                if (result.code.equals(HttpsValues.REQ_SUCCESS)) {
                    v.delListSucc(result.message);
                } else {
                    TUtil.showShort(context, result.message);
                }
            }
        });
    }
}
