/*
 * Requests one page of eight posts for a tab through the HTTP API and hands the outcome to the
 * attached IHomeListView, keeping the latest Call per endpoint name in callMap.
 */
package com.lanvimex.gfishing.module.main.fragment.home.listbase;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.PostItem;
import com.lanvimex.gfishing.conf.HttpsValues;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.module.base.IBasePresenter;
import com.lanvimex.library.retrofit.BaseCallBack;
import com.lanvimex.library.retrofit.Resps;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;

public class HomeListPresenter extends IBasePresenter<IHomeListView> {

    /**
     * Keyed by endpoint name; each loadDatas overwrites the "getBavList" entry, so only the newest
     * request is kept.
     */
    private Map<String,Call> callMap = new TreeMap<>();

    public void loadDatas(int navid, int page) {

        Call<Resps<List<PostItem>>> call = HttpApiSerive.Api().getBavList(navid, page, 8);
        callMap.put("getBavList", call);
        call.enqueue(new BaseCallBack<Resps<List<PostItem>>>() {
            @Override
            public void onNext(Resps<List<PostItem>> result) {
                IHomeListView view = getView();
                // A detached view drops the reply; a null body, or any code other than the success
                // value, reaches the view as the same error string.
                if (view != null) {
                    if (result == null) {
                        view.onGetDataErr(context.getString(R.string.err_code_11004));
                    } else if (result.code.equals(HttpsValues.REQ_SUCCESS)) {
                        view.updateDatas(dispose(result.response));
                    } else {
                        view.onGetDataErr(context.getString(R.string.err_code_11004));
                    }
                }
            }
        });
    }

    public void clone(String str){
        Call call = callMap.get(str);
        if(call!=null){
            call.clone();
        }
    }
}
