/*
 * Builds one feedback submission and sends it through HttpApiSerive.Api().feedbackCommit, then
 * hands the outcome back to the IFbView. Each non-null image path is passed to OSSUtils.updateImg,
 * and the returned values are joined into one string. The network reply then decides whether
 * commSucc or commErr is called.
 */
package com.lanvimex.gfishing.module.my.feedback;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.params.Feedback;
import com.lanvimex.gfishing.conf.HttpsValues;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.module.base.IBasePresenter;
import com.lanvimex.gfishing.utils.OSSUtils;
import com.lanvimex.library.retrofit.BaseCallBack;
import com.lanvimex.library.retrofit.Resps;

class FbPresenter extends IBasePresenter<IFbView> {

    public void feedBackcommit(final String wechatStr, String cont, String img1Str, String img2Str, String img3Str) {
        // The values are joined with commas in slot order. With all three set this gives "a,b,c",
        // with only the first two set it gives "a,b,", and with none set it stays empty.
        String imgs = "";
        if (img1Str != null) {
            imgs = imgs + OSSUtils.updateImg(context, img1Str) + ",";
        }
        if (img2Str != null) {
            imgs = imgs + OSSUtils.updateImg(context, img2Str) + ",";
        }
        if (img3Str != null) {
            imgs = imgs + OSSUtils.updateImg(context, img3Str);
        }
        Feedback feedback = new Feedback("122", cont, getMember().getNickname(), wechatStr, imgs);

        HttpApiSerive.Api().feedbackCommit(feedback).enqueue(new BaseCallBack<Resps<Object>>() {
            @Override
            public void onNext(Resps<Object> result) {
                if (result == null) {
                    // The view is told too, so it closes its progress dialog.
                    if (getView() != null)
                        getView().commErr(context.getString(R.string.error_code_500));
                } else {
                    IFbView v = getView();
                    if (v != null)
                        if (result.code.equals(HttpsValues.REQ_SUCCESS)) {
                            v.commSucc(result.message);
                        } else
                            v.commErr(result.message);
                }

            }
        });
    }

}
