/*
 * Binds one winner record per row: period, prize name, winner nickname and a resized prize image.
 * The no-argument constructor gives a plain list. The other constructor also shows a redeem-status
 * button that works with the given MyPrizeActivity.
 */
package com.lanvimex.gfishing.module.score;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.Winner;
import com.lanvimex.gfishing.module.my.address.CrtAddressActivity;
import com.lanvimex.gfishing.module.my.prize.MyPrizeActivity;
import com.lanvimex.gfishing.utils.ImageProcessUtils;

public class ScoreRankAdapter extends BaseQuickAdapter<Winner, BaseViewHolder> {
    /**
     * Fixed for the life of the adapter, so every row in one list either shows the button or never
     * touches it.
     */
    private boolean showbtn = false;
    private MyPrizeActivity activity;

    public ScoreRankAdapter() {
        super(R.layout.adapter_score_rank);
    }

    /**
     * When showbtn is true, activity must be non-null, because convert uses it for drawables and
     * for starting the address screen.
     */
    public ScoreRankAdapter(boolean showbtn, MyPrizeActivity activity) {
        super(R.layout.adapter_score_rank);
        this.showbtn = showbtn;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Winner item) {
        // The period text is the schedule, two spaces and the gift name. For example, schedule "3"
        // and gift "Rod" give "3  Rod".
        helper.setText(R.id.periods, item.getSchedule()+"  "+item.getGift_name())
                .setText(R.id.prodect_name, item.getGift_name())
                .setText(R.id.prizeman,  "获奖者："+item.getNickname());
        // Adds an image-processing query to the image URL to ask for a 100-pixel-wide version. The
        // default mipmap is shown when there is no image.
        ImageProcessUtils.loadOSSNormalImage(mContext, item.getImage()+"?x-oss-process=image/resize,w_100", helper.getView(R.id.prodect_img),R.mipmap.ic_product_def);
        if (showbtn) {
            Button btn_expiry=helper.getView(R.id.btn_expiry);
            btn_expiry.setVisibility(View.VISIBLE);
            // Status 0 means waiting to be redeemed. Any other status shows as redeemed, with the
            // gray background.
            if (item.getStatus() == 0) {
                btn_expiry.setText("待兑换");
                btn_expiry.setBackground(activity.getResources().getDrawable(R.drawable.btn_login));
            } else {
                btn_expiry.setText("已兑换");
                btn_expiry.setBackground(activity.getResources().getDrawable(R.drawable.btn_login_gray));
            }
            btn_expiry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click only does something for status 0. It opens the address screen with
                    // winnerId, and the result comes back to the activity under request code 1121.
                    if (item.getStatus() == 0) {
                        Intent intent = new Intent(activity, CrtAddressActivity.class);
                        intent.putExtra("winnerId", item.getId());
                        activity.startActivityForResult(intent,1121);
                    }
                }
            });
        }
    }
}
