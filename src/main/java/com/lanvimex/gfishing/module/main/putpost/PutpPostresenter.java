/*
 * Sends a post either to the template endpoint or to the post endpoint, checks whether a member is
 * logged in, and fetches a video access token into shared preferences. Results go back to an
 * IPutPostView obtained from getView. Each callback fetches the view afresh and skips view calls
 * when it is null, so a screen detached mid-request is left untouched. A null response only shows
 * a toast through context; a response whose code is not REQ_SUCCESS goes to commitErr with the
 * server message.
 */
package com.lanvimex.gfishing.module.main.putpost;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.params.PutPost;
import com.lanvimex.gfishing.bean.resp.OpenConfigSearch;
import com.lanvimex.gfishing.conf.HttpsValues;
import com.lanvimex.gfishing.conf.SPConfig;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.module.base.IBasePresenter;
import com.lanvimex.gfishing.utils.StrUtil;
import com.lanvimex.gfishing.utils.TUtil;
import com.lanvimex.library.core.utils.SPUtils;
import com.lanvimex.library.retrofit.BaseCallBack;
import com.lanvimex.library.retrofit.Resps;

class PutpPostresenter extends IBasePresenter<IPutPostView> {

    // 提交模板
    public void createCommit(PutPost put) {
        // A null PutPost sends nothing and produces no callback, so the view receives neither
        // commitSucc nor commitErr.
        if (put != null) {
            HttpApiSerive.Api().templateCommit(put).enqueue(new BaseCallBack<Resps<Object>>() {
                @Override
                public void onNext(Resps<Object> t) {
                    IPutPostView view = getView();
                    if(t == null){
                        TUtil.showShort(context, context.getString(R.string.error_code_500));
                        return;
                    }else {
                        if (t.code.equals(HttpsValues.REQ_SUCCESS)) {
                            if (view != null)
                                view.commitSucc(t.response.toString(), 1);
                            return;
                        }
                    }
                    if (view != null)
                        view.commitErr(t.message);
                }

            });
        }
    }

    // 提交帖子
    public void saveCommit(PutPost put) {
        // Same flow as createCommit, but the post goes to the post endpoint instead of the
        // template one.
        if (put != null) {
            HttpApiSerive.Api().tieziCommit(put).enqueue(new BaseCallBack<Resps<Object>>() {
                @Override
                public void onNext(Resps<Object> t) {
                    IPutPostView view = getView();
                    if(t == null){
                        TUtil.showShort(context, context.getString(R.string.error_code_500));
                        return;
                    }else {
                        if (t.code.equals(HttpsValues.REQ_SUCCESS)) {
                            if (view != null)
                                view.commitSucc(t.response.toString(), 1);
                            return;
                        }
                    }
                    if (view != null)
                        view.commitErr(t.message);
                }

            });
        }
    }

    // 检查会员
    public void checkMember() {
        IPutPostView rootView = getView();
        if(rootView != null){
            // getMember is called twice; when the first call is non-null, updateView4Login
            // receives the result of the second call.
            if(getMember() == null){
                rootView.memberLogin();
            }else{
                rootView.updateView4Login(getMember());
            }
        }
    }

    public void getYoukuAccessToken() {
        // The same type string is sent as the request key and is also the input to the signature,
        // so the two must stay in step.
        String type = "lg_video1";
        String sign = StrUtil.getSmsSign(type);
        HttpApiSerive.Api().getYoukuAccessToken(type,sign).enqueue(new BaseCallBack<Resps<OpenConfigSearch>>() {
            @Override
            public void onNext(Resps<OpenConfigSearch> t) {
                // Only a successful response overwrites the stored token; otherwise the previous
                // value stays.
                if (t != null && HttpsValues.REQ_SUCCESS.equals(t.code)) {
                    SPUtils.put(context,SPConfig.YOUKU_ACCESS_TOKEN,t.response.getAccessToken());
                }
            }
        });
    }


}
