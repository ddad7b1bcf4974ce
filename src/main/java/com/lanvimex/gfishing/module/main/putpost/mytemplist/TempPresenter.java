/*
 * Runs the two network calls behind the template list and passes each outcome to the attached
 * ITempView. Both requests are enqueued and answer in onNext: a null result becomes the
 * error_code_500 string, a code equal to REQ_SUCCESS becomes the success callback, and anything
 * else forwards the server message. If the view is gone, the answer is dropped.
 */
package com.lanvimex.gfishing.module.main.putpost.mytemplist;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.PostDetail;
import com.lanvimex.gfishing.bean.resp.PostItemList;
import com.lanvimex.gfishing.conf.HttpsValues;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.module.base.IBasePresenter;
import com.lanvimex.library.retrofit.BaseCallBack;
import com.lanvimex.library.retrofit.Resps;

class TempPresenter extends IBasePresenter<ITempView> {

    public void loadDatas(int startNum) {
        // Requests page startNum with 10 rows per page; the activity treats fewer than 8 rows as
        // the last page.
        HttpApiSerive.Api().getTemplateList(
                getMember().getLoginId(),
                startNum,
                10
        ).enqueue(new BaseCallBack<Resps<PostItemList>>() {
            @Override
            public void onNext(Resps<PostItemList> result) {
                ITempView v = getView();
                if (v!=null){
                    if (result == null){
                        v.getDataErr(context.getString(R.string.error_code_500));
                    }else if(result.code.equals(HttpsValues.REQ_SUCCESS)){
                        // The listings go through dispose before reaching the view.
                        v.getDataSucc(dispose(result.response.getListings()));
                    }else {
                        v.getDataErr(result.message);}
                }
            }
        });
    }

    public void getdetail(String listId) {
        HttpApiSerive.Api().getPostDetail(
                listId,
                getMember()==null?"":getMember().getLoginId()
        ).enqueue(new BaseCallBack<Resps<PostDetail>>() {
            @Override
            public void onNext(Resps<PostDetail> result) {
                ITempView view = getView();
                if (view!=null){
                    if (result == null){
                        view.onGetDataErr(context.getString(R.string.error_code_500));
                    }else if (result.code.equals(HttpsValues.REQ_SUCCESS)){
                        view.onGetSucc(result.response);
                    }else {
                        view.onGetDataErr(result.message);
                    }
                }
            }
        });
    }
}
