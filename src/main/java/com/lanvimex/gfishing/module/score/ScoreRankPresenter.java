/*
 * Sends the three leaderboard requests: the paged winner list, the banner prizes and the ranks for
 * all periods. It passes each outcome to the attached IScoreRankView. Each callback checks the
 * view first and drops the result if no view is attached. A null result reports the 500 error
 * string, a code equal to REQ_SUCC hands the response to the matching success callback, and any
 * other code passes the server message to onGetDataErr.
 */
package com.lanvimex.gfishing.module.score;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.ListData;
import com.lanvimex.gfishing.bean.resp.Prize;
import com.lanvimex.gfishing.bean.resp.RankAll;
import com.lanvimex.gfishing.bean.resp.Winner;
import com.lanvimex.gfishing.conf.HttpsValues;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.module.base.IBasePresenter;
import com.lanvimex.library.retrofit.BaseCallBack;
import com.lanvimex.library.retrofit.Resps2;

import java.util.List;

class ScoreRankPresenter extends IBasePresenter<IScoreRankView> {
    /**
     * startNum is the page to fetch. The activity tracks it and reads the outcome through
     * onGetDataSucc or onGetDataErr.
     */
    public void loadDatas(int startNum) {
        HttpApiSerive.Api().getWinnerList(startNum).enqueue(new BaseCallBack<Resps2<ListData<List<Winner>>>>() {

            @Override
            public void onNext(Resps2<ListData<List<Winner>>> result) {
                IScoreRankView view = getView();
                if (view != null) {
                    if (result==null){
                        view.onGetDataErr(new String[]{context.getString(R.string.error_code_500)});
                    }else if (result.code.equals(HttpsValues.REQ_SUCC)){
                        // Passes only the list from inside the paged response; the activity
                        // decides from its size whether more pages remain.
                        view.onGetDataSucc(result.response.getList());
                    }else {
                        view.onGetDataErr(result.message);
                    }

                }
            }
        });
    }

    public void loadBanner() {
        // The banner request takes no page and its callback does not touch startNum.
        HttpApiSerive.Api().getPrizeList().enqueue(new BaseCallBack<Resps2<List<Prize>>>() {

            @Override
            public void onNext(Resps2<List<Prize>> result) {
                IScoreRankView view = getView();
                if (view != null) {
                    if (result==null){
                        view.onGetDataErr(new String[]{context.getString(R.string.error_code_500)});
                    }else if (result.code.equals(HttpsValues.REQ_SUCC)){
                        // Banner and rank failures share onGetDataErr, which ends the list
                        // refresh and steps back only a failed load-more.
                        view.onGetBannerSucc(result.response);
                    }else {
                        view.onGetDataErr(result.message);
                    }

                }
            }
        });
    }

    public void loadRank() {
        // One request returns the ranks for every period together, as a single RankAll.
        HttpApiSerive.Api().getCreditRankAll().enqueue(new BaseCallBack<Resps2<RankAll>>() {

            @Override
            public void onNext(Resps2<RankAll> result) {
                IScoreRankView view = getView();
                if (view != null) {
                    if (result==null){
                        view.onGetDataErr(new String[]{context.getString(R.string.error_code_500)});
                    }else if (result.code.equals(HttpsValues.REQ_SUCC)){
                        view.onGetRankSucc(result.response);
                    }else {
                        view.onGetDataErr(result.message);
                    }

                }
            }
        });
    }
}
