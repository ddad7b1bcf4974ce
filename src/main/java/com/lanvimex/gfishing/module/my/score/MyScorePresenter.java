/*
 * Fetches the signed-in member's score details and hands the outcome to the attached IMyScoreView.
 * loadDatas enqueues one request keyed only by the member's login id. The callback first checks
 * that a view is still attached, then reports a missing body as the generic server-error string, a
 * success code as the ScoreResp detail list, and any other code as the server's message. Nothing
 * is kept between calls, so each refresh or load-more sends a new request.
 */
package com.lanvimex.gfishing.module.my.score;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.ScoreResp;
import com.lanvimex.gfishing.conf.HttpsValues;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.module.base.IBasePresenter;
import com.lanvimex.library.retrofit.BaseCallBack;
import com.lanvimex.library.retrofit.Resps;

public class MyScorePresenter extends IBasePresenter<IMyScoreView> {

    public void loadDatas(final int startNum) {

        HttpApiSerive.Api().getScoreList(getMember().getLoginId())
                .enqueue(new BaseCallBack<Resps<ScoreResp>>() {
                    @Override
                    public void onNext(Resps<ScoreResp> result) {
                        IMyScoreView view = getView();
                        if (view != null) {
                            if (result == null) {
                                view.onGetDataErr(context.getString(R.string.error_code_500));
                            } else {
                                if (result.code.equals(HttpsValues.REQ_SUCCESS)) {
                                    view.onGetPlSucc(result.response.getScoreDetails());
                                } else {
                                    view.onGetDataErr(result.message);
                                }
                            }
                        }
                    }
                });
    }
}
