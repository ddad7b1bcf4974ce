/*
 * Presenter-to-screen callbacks for the score list: an error message or the detail rows.
 */
package com.lanvimex.gfishing.module.my.score;

import com.lanvimex.gfishing.bean.resp.ScoreDetailsBean;

import java.util.List;

public interface IMyScoreView {
    void onGetDataErr(String msg);

    void onGetPlSucc(List<ScoreDetailsBean> scoreDetails);
}
