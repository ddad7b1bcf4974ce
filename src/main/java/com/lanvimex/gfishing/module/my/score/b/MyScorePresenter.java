/*
 * Sends the two score requests for the rank screen and routes each reply to the attached
 * IMyScoreView. loadDatasAndRank asks for the rank summary, which also carries entries, by login
 * id and reports it through onGetPlSucc. loadDatas asks for one page of entries by login id, page
 * number and source code, and reports the list through onGetListSucc. Both callbacks handle
 * outcomes the same way: the reply is dropped when no view is attached, a missing body becomes the
 * generic server-error string, and any other failure passes on the server's message.
 */
package com.lanvimex.gfishing.module.my.score.b;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.ListData;
import com.lanvimex.gfishing.bean.resp.MyScoreAndRank;
import com.lanvimex.gfishing.conf.HttpsValues;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.module.base.IBasePresenter;
import com.lanvimex.library.retrofit.BaseCallBack;
import com.lanvimex.library.retrofit.Resps2;

import java.util.List;

public class MyScorePresenter extends IBasePresenter<IMyScoreView> {

    public void loadDatasAndRank(final int startNum) {

        HttpApiSerive.Api().getMyScoreListAndRank(getMember().getLoginId())
                .enqueue(new BaseCallBack<Resps2<MyScoreAndRank>>() {
                    @Override
                    public void onNext(Resps2<MyScoreAndRank> result) {
                        IMyScoreView view = getView();
                        if (view != null) {
                            if (result == null) {
                                // The local error string is wrapped in a one-element array to fit
                                // the String[] parameter of onGetDataErr.
                                view.onGetDataErr(new String[]{context.getString(R.string.error_code_500)});
                            } else {
                                if (result.code.equals(HttpsValues.REQ_SUCC)) {
                                    view.onGetPlSucc(result.response);
                                } else {
                                    view.onGetDataErr(result.message);
                                }
                            }
                        }
                    }
                });
    }

    public void loadDatas(final int startNum, String eventType) {
        HttpApiSerive.Api().getMyScoreList(getMember().getLoginId(), startNum, eventType)
                .enqueue(new BaseCallBack<Resps2<ListData<List<MyScoreAndRank.ListBean>>>>() {
                    @Override
                    public void onNext(Resps2<ListData<List<MyScoreAndRank.ListBean>>> result) {
                        IMyScoreView view = getView();
                        if (view != null) {
                            if (result == null) {
                                view.onGetDataErr(new String[]{context.getString(R.string.error_code_500)});
                            } else {
                                if (result.code.equals(HttpsValues.REQ_SUCC)) {
                                    // Only the list inside the ListData wrapper is passed on; the
                                    // view decides whether to replace or append based on its own
                                    // page counter.
                                    view.onGetListSucc(result.response.getList());
                                } else {
                                    view.onGetDataErr(result.message);
                                }
                            }
                        }
                    }
                });
    }
}
