/*
 * Sends the two network requests of the registration screen, asking for an SMS verification code
 * and submitting phone number plus password. Each request is enqueued asynchronously, and its
 * BaseCallBack reports back through IRgView only if the view is still attached and a response
 * arrived. Success is recognised by comparing the response code to HttpsValues.REQ_SUCCESS;
 * anything else forwards the server message to pErr.
 */
package com.lanvimex.gfishing.module.account.reg;

import com.google.gson.internal.LinkedTreeMap;
import com.lanvimex.gfishing.bean.params.ParamLoginRegister;
import com.lanvimex.gfishing.conf.HttpsValues;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.utils.StrUtil;
import com.lanvimex.library.core.utils.SPUtils;
import com.lanvimex.library.module.mvp.BasePresenter;
import com.lanvimex.library.retrofit.BaseCallBack;
import com.lanvimex.library.retrofit.Resps;

class RegPresenter extends BasePresenter<IRgView> {

    /**
     * The phone number is signed with StrUtil.getSmsSign and sent with that signature to the
     * sendSMS endpoint.
     */
    public void getValidCode(final String username) {
        String sign = StrUtil.getSmsSign(username);
        HttpApiSerive.Api().sendSMS(username, sign).enqueue(new BaseCallBack<Resps<Object>>() {
            @Override
            public void onNext(Resps<Object> result) {
                IRgView v = getView();
                // A detached view (getView() null) or a null result is silently dropped, so no
                // callback reaches a destroyed activity.
                if (v != null && result != null) {
                    if (result.code.equals(HttpsValues.REQ_SUCCESS)) {
                        // The generic Object payload arrives as a Gson LinkedTreeMap, so the code
                        // is read by its "code" key and passed to the view as a String.
                        v.getValidCodeSucc((String) ((LinkedTreeMap) result.response).get("code"));
                    } else {
                        v.pErr(result.message);
                    }
                }
            }
        });
    }

    /**
     * The password is sent as given; the phone number is also kept by the callback so it can be
     * stored after success.
     */
    public void reg(final String username, String pwd) {
        ParamLoginRegister param = new ParamLoginRegister();
        param.setPhoneNumber(username);
        param.setPassword(pwd);
        HttpApiSerive.Api().reg(param).enqueue(new BaseCallBack<Resps<Object>>() {
            @Override
            public void onNext(Resps<Object> result) {
                IRgView v = getView();
                if (v != null && result != null) {
                    if (result.code.equals(HttpsValues.REQ_SUCCESS)) {
                        // The registered number is saved under "LOGIN_USER_MOBILE" before regSucc,
                        // which finishes the activity.
                        SPUtils.put(context, "LOGIN_USER_MOBILE", username);
                        v.regSucc();
                    } else {
                        v.pErr(result.message);
                    }
                }
            }
        });
    }
}
