/*
 * Binds each Store to an adapter_store_item row showing distance, street, name, tag and a
 * 100-pixel-wide thumbnail.
 */
package com.lanvimex.gfishing.module.main.fragment.coupon;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.Store;
import com.lanvimex.gfishing.utils.ImageProcessUtils;

import java.text.DecimalFormat;

public class StoreAdapter extends BaseQuickAdapter<Store,BaseViewHolder> {

    public StoreAdapter() {
        super(R.layout.adapter_store_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, Store item) {
        String distance = "";
        DecimalFormat df = new DecimalFormat("0.0");
        // Values over 1000 are shown as kilometres with one decimal, others as metres. For
        // example, 3000 shows "3.0km" and 1000 shows "1000.0m".
        if(item.getDistance()>1000){
            distance = df.format(item.getDistance()/1000)+"km";
        }else{
            distance = df.format(item.getDistance())+"m";
        }

        helper.setText(R.id.store_distance,distance)
                .setText(R.id.store_addr, item.getStreet())
                .setText(R.id.store_name, item.getName())
                .setText(R.id.store_tagid, item.getTagid());
        // The OSS query parameter asks the image service for a copy resized to 100 pixels wide.
        ImageProcessUtils.loadOSSNormalImage(mContext,item.getPicture()+"?x-oss-process=image/resize,w_100",helper.getView(R.id.store_img),
                R.mipmap.menu_btn_store_press);
    }
}
