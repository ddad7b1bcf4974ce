/*
 * Callbacks the presenter uses to return the result of each request to the points leaderboard
 * screen, both successes and failures.
 */
package com.lanvimex.gfishing.module.score;

import com.lanvimex.gfishing.bean.resp.Prize;
import com.lanvimex.gfishing.bean.resp.RankAll;
import com.lanvimex.gfishing.bean.resp.Winner;

import java.util.List;

interface IScoreRankView {
    void onGetDataErr(String[] message);
    void onGetBannerSucc(List<Prize> response);
    void onGetDataSucc(List<Winner> response);
    void onGetRankSucc(RankAll response);
}
