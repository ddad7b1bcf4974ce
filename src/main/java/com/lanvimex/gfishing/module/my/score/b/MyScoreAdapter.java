/*
 * Renders each score entry into adapter_my_score. The name view shows the entry's info followed by
 * " +" and its score, for example "info +5", and the time view shows create_time formatted as
 * yyyy-MM-dd HH:mm:ss.
 */
package com.lanvimex.gfishing.module.my.score.b;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.MyScoreAndRank;
import com.lanvimex.gfishing.utils.DateFormat;

public class MyScoreAdapter extends BaseQuickAdapter<MyScoreAndRank.ListBean, BaseViewHolder> {

    public MyScoreAdapter() {
        super(R.layout.adapter_my_score);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyScoreAndRank.ListBean item) {
        helper.setText(R.id.name, item.getInfo() + " +" + item.getScore_num())
                .setText(R.id.time, DateFormat.format(item.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
    }
}
