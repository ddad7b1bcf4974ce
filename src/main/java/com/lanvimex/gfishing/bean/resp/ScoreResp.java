/*
 * Holds the scoreDetails list of ScoreDetailsBean entries, which stays null until it is set.
 */
package com.lanvimex.gfishing.bean.resp;

import java.util.List;

public class ScoreResp {

    private List<ScoreDetailsBean> scoreDetails;

    public List<ScoreDetailsBean> getScoreDetails() {
        return scoreDetails;
    }

    public void setScoreDetails(List<ScoreDetailsBean> scoreDetails) {
        this.scoreDetails = scoreDetails;
    }
}
