/*
 * Binds each Prodect to an adapter_prodect_item row showing its name, tag code, price and first
 * image. Taps on the row's detail view are passed on to the CallBack given to the constructor.
 */
package com.lanvimex.gfishing.module.main.fragment.coupon.detail;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.Prodect;
import com.lanvimex.gfishing.utils.ImageProcessUtils;

public class ProdectAdapter extends BaseQuickAdapter<Prodect,BaseViewHolder> {

    CallBack callBack;

    public ProdectAdapter(CallBack callBack) {
        super(R.layout.adapter_prodect_item);
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Prodect item) {
        helper.setText(R.id.prodect_name, item.getName())
                    .setText(R.id.prodect_tagid, item.getFoods_tag_code())
                    .setText(R.id.prodect_price, "￥"+item.getPrice());
            // The image field may hold several comma-separated URLs, and only the first is shown.
            // For example, "a.jpg,b.jpg" loads "a.jpg?x-oss-process=image/resize,w_100".
            ImageProcessUtils.loadOSSNormalImage(mContext,item.getImage().split(",")[0]+"?x-oss-process=image/resize,w_100",helper.getView(R.id.prodect_img));

        // The listener is set again on every bind, so a recycled row reports the item currently
        // bound to it rather than an earlier one.
        helper.getView(R.id.prodect_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.detail(item);
            }
        });
    }

    public interface CallBack {
        void detail(Prodect item);
    }
}
