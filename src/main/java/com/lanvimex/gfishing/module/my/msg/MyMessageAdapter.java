/*
 * Binds each stored notification to a row showing its title, subtitle, read state, relative age
 * and image. Taps on the delete button and on the row go to one onSwipeListener, together with the
 * row's current adapter position.
 */
package com.lanvimex.gfishing.module.my.msg;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.entity.JpushBean;
import com.lanvimex.gfishing.utils.ImageProcessUtils;

/**
 * 侧滑删除
 */

class MyMessageAdapter extends BaseQuickAdapter<JpushBean, BaseViewHolder> {
    private onSwipeListener mOnSwipeListener;

    public MyMessageAdapter() {
        super(R.layout.adapter_my_message);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final JpushBean item) {
        String status = "";
        String time = "";
        if (item.isExamine()) {
            status = "已读";
        } else {
            status = "未读";
        }
        // Age in milliseconds is bucketed into minutes under one hour, hours under a day, days
        // under 30 days, 30-day months under 365 days, and years beyond that. For example, 90
        // minutes gives 5,400,000 / 3,600,000 = 1, so "1小时前", and 45 days gives 1 month.
        Long sub = System.currentTimeMillis() - item.getCrt_date().getTime();
        if (sub / (1000 * 60 * 60) < 1) {
            time = sub / (1000 * 60) + "分钟前";
        } else if (sub / (1000 * 60 * 60 * 24) < 1) {
            time = sub / (1000 * 60 * 60) + "小时前";
        } else if (sub / (1000L * 60 * 60 * 24 * 30) < 1) {
            time = sub / (1000 * 60 * 60 * 24) + "天前";
        } else if (sub / (1000L * 60 * 60 * 24 * 365) < 1) {
            time = sub / (1000L * 60 * 60 * 24 * 30) + "月前";
        } else
            time = sub / (1000L * 60 * 60 * 24 * 365) + "年前";

        helper.setText(R.id.msg_title, item.getAlert())
                .setText(R.id.msg_info, item.getSubtitle())
                .setText(R.id.msg_status, status)
                .setText(R.id.msg_time, time);
        ImageProcessUtils.loadOSSNormalImage(mContext, item.getImgs(), helper.getView(R.id.msg_img));
        helper.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than at bind time, so it stays correct
                // after earlier rows were removed. It is -1 if the row is no longer bound.
                if (mOnSwipeListener != null) mOnSwipeListener.onDel(helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.item_sml).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null)
                    mOnSwipeListener.onItemClick(helper.getAdapterPosition());
            }
        });

    }

    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public interface onSwipeListener {
        void onDel(int pos);

        void onItemClick(int pos);
    }


}
