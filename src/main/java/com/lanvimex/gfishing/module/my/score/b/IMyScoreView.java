/*
 * Callbacks for the rank screen: an error message array, the rank summary, or one page of entries.
 */
package com.lanvimex.gfishing.module.my.score.b;

import com.lanvimex.gfishing.bean.resp.MyScoreAndRank;

import java.util.List;

public interface IMyScoreView {


    void onGetDataErr(String[] msg);

    void onGetPlSucc(MyScoreAndRank response);

    void onGetListSucc(List<MyScoreAndRank.ListBean> response);
}
