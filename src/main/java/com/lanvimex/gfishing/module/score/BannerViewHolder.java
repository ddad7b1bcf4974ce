/*
 * Shows one prize in the banner carousel: its image, name and price. The banner calls createView
 * once per page, which stores the three views in fields; onBind then fills those same views, so
 * createView must run before onBind on each holder.
 */
package com.lanvimex.gfishing.module.score;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.Prize;
import com.lanvimex.gfishing.utils.ImageProcessUtils;
import com.zhouwei.mzbanner.holder.MZViewHolder;

class BannerViewHolder implements MZViewHolder<Prize> {
        private ImageView prodectImg;
        private TextView prodectName;
        private TextView prodectPrice;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate( R.layout.adapter_score_rank_header,null);
            // These lookups expect the inflated layout to contain these ids; onBind writes into
            // the stored views without any null check.
            prodectImg = view.findViewById(R.id.prodect_img);
            prodectName = view.findViewById(R.id.prodect_name);
            prodectPrice = view.findViewById(R.id.prodect_price);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Prize prodect) {
            // 数据绑定
            ImageProcessUtils.loadOSSNormalImage(context,prodect.getImage(),prodectImg);
            prodectName.setText(prodect.getName());
            // The price is shown as the yen sign followed by getPrice as it comes, with no number
            // formatting.
            prodectPrice.setText("￥"+prodect.getPrice());
        }
    }
