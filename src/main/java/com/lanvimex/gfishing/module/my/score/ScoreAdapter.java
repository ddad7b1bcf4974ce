/*
 * Renders each ScoreDetailsBean into layout_score_item, putting its info text in the title view
 * and its score number, turned into a string, in the number view.
 */
package com.lanvimex.gfishing.module.my.score;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.ScoreDetailsBean;

public class ScoreAdapter extends BaseQuickAdapter<ScoreDetailsBean, BaseViewHolder> {

    public ScoreAdapter() {
        super(R.layout.layout_score_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreDetailsBean item) {
        helper
                .setText(R.id.item_score_title, item.getInfo())
                .setText(R.id.item_score_num, item.getScoreNum() + "");

    }
}
