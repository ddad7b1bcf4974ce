/*
 * Changes the signed-in member's password with two chained network calls. The first is a login
 * with the stored phone number and the current password. Only if that login returns the success
 * code does the password update itself run. Both results arrive asynchronously and go to the
 * attached IUpView, which is looked up again inside each callback.
 */
package com.lanvimex.gfishing.module.account.updatepwd;

import com.lanvimex.gfishing.bean.entity.Member;
import com.lanvimex.gfishing.bean.params.ParamLoginRegister;
import com.lanvimex.gfishing.conf.HttpsValues;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.library.core.utils.SPUtils;
import com.lanvimex.library.module.mvp.BasePresenter;
import com.lanvimex.library.retrofit.BaseCallBack;
import com.lanvimex.library.retrofit.Resps;

class UpPresenter extends BasePresenter<IUpView> {

    /**
     * The server takes no current password, so it is checked first by logging in with it.
     */
    public void updateMemberPwd(String thisPwd, final String newPwd) {
        ParamLoginRegister param = new ParamLoginRegister();
        param.setPhoneNumber(SPUtils.get(context, "LOGIN_USER_MOBILE", "").toString());
        param.setPassword(thisPwd);
        HttpApiSerive.Api().accountLogin("https://203.0.113.10:9401/user/login", param).enqueue(new BaseCallBack<Resps<Member>>() {
            @Override
            public void onNext(Resps<Member> result) {
                // The view is fetched when the response arrives because the screen may have been
                // detached in the meantime. A null view or a null result means no error is shown.
                IUpView view = getView();
                if (result != null && result.code.equals(HttpsValues.REQ_SUCCESS)) {
                    updateMemberPwd(newPwd);
                } else if (result != null && view != null) {
                    view.pErr("当前密码不正确");
                }
            }
        });
    }

    /**
     * Sends only the new password. On the success code the attached view gets the confirmation
     * text; any other result reaches no view.
     */
    public void updateMemberPwd(String newPwd) {
        HttpApiSerive.Api().updateMemberPwd(newPwd).enqueue(
                new BaseCallBack<Resps<Object>>() {
                    @Override
                    public void onNext(Resps<Object> result) {
                        if(result!=null&&result.code.equals(HttpsValues.REQ_SUCCESS)){
                            IUpView view = getView();
                            if(view!=null)
                            view.updateMemberSuss("信息更新成功");
                        }
                    }
                }
        );
    }

}
