/*
 * Fills the shared footer of a post row from one PostItem: author avatar, name, time, like and
 * comment counts, and city.
 */
package com.lanvimex.gfishing.module.main.fragment.home.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.PostItem;
import com.lanvimex.gfishing.utils.ImageProcessUtils;

/**
 * 描述 文字帖子 图片 下面内容
 */
public class TzItemBottom {


    public static void setUI(Context mContext, BaseViewHolder viewHolder, PostItem item) {

        String iconUrl = item.getUserPortrait();
        // The avatar load is skipped when the row layout lacks that view or the post has no
        // portrait URL; the OSS suffix asks for a resize to 100 pixels wide.
        if ((viewHolder.getView(R.id.three_pic_item_user_iv) != null) && (iconUrl != null)) {
            ImageProcessUtils.loadOSSAvatarCircleImage(mContext, iconUrl + "?x-oss-process=image/resize,w_100", viewHolder.getView(R.id.three_pic_item_user_iv));
        }

        viewHolder.setText(R.id.three_pic_item_user_name, item.getClient())
                .setText(R.id.three_pic_item_time_iv, item.getCreateTime())
                .setText(R.id.three_pic_item_praise, "点赞 " + item.getLikeNum())
                .setText(R.id.three_pic_item_comment, "评论 " + item.getCommNum())
                .setText(R.id.three_pic_item_city, item.getCityName());

    }


}
