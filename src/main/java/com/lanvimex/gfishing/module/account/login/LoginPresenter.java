/*
 * Builds login requests for phone-and-password and for three OAuth providers, sends them
 * asynchronously through HttpApiSerive, and handles every reply in the shared LoginCallBack. On a
 * success code the callback tags the returned Member with its login-method label. It then stores
 * the Member through updateMember in the local member table and shared preferences, and calls the
 * view's onLoginSucc; an error code calls onLoginErr instead. loadLogin4Account also saves the
 * entered phone under LOGIN_USER_MOBILE, which LoginActivity reads to prefill its field.
 */
package com.lanvimex.gfishing.module.account.login;

import com.lanvimex.gfishing.bean.entity.Member;
import com.lanvimex.gfishing.bean.params.ParamLoginRegister;
import com.lanvimex.gfishing.bean.params.ParamQQLogin;
import com.lanvimex.gfishing.conf.HttpsValues;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.module.base.IBasePresenter;
import com.lanvimex.gfishing.utils.LogUtil;
import com.lanvimex.library.core.utils.SPUtils;
import com.lanvimex.library.core.utils.SharedPreferencesContent;
import com.lanvimex.library.retrofit.BaseCallBack;
import com.lanvimex.library.retrofit.Resps;

import java.util.List;
import java.util.Map;

public class LoginPresenter extends IBasePresenter<ILoginView> {

    /**
     * QQ登录
     *
     * @param data
     */
    public void loadLogin4QQ(Map<String, String> data) {
        thirdLogin(data, 2, "QQ登录");
    }

    /**
     * 更新用户
     */
    private void updateMember(Member entity) {
        List<Member> memberList = getMemberDao().get(new String[]{"loginId"}, new Object[]{entity.getLoginId()}); //根据loginId查询用户是否已经存在
        if (memberList.size() > 0) {
            getMemberDao().remove(memberList); //类似于修改表中数据，由于能够取到user主键，因此此处使用remove，去掉原来数据，保存新数据，实质类似于修改数据
        }
        getMemberDao().save(entity); //保存数据库
        // After these writes, LOGIN_USER_KEY and LOGIN_USER_TOKEN hold the member just logged in,
        // replacing any earlier account.
        if (SPUtils.contains(context, "LOGIN_USER_KEY")) {
            SPUtils.remove(context, "LOGIN_USER_KEY");
        }
        SPUtils.put(context, "LOGIN_USER_KEY", entity.getLoginId());
        SPUtils.put(context, "LOGIN_USER_TOKEN", entity.getAccessToken());
        // On each successful login, records the loginId and the current time in milliseconds under
        // the first-time keys through SharedPreferencesContent.
        SharedPreferencesContent.SaveStringTellNumberContent("firstTimeTellNumber", entity.getLoginId());
        SharedPreferencesContent.SaveStringTellNumberLoginTimeContent("firstTimeDate", System.currentTimeMillis());
    }

    /**
     * 微信登录
     *
     * @param data
     */
    public void loadLogin4Wechat(Map<String, String> data) {
        thirdLogin(data, 1, "微信登录");
    }

    /**
     * 微博登陆
     *
     * @param data
     */
    public void laodLogin4WeiBo(Map<String, String> data) {
        thirdLogin(data, 3, "微博登录");
    }

    /**
     * 账号登录
     *
     * @param userName
     * @param pwd
     */
    public void loadLogin4Account(String userName, String pwd) {
        ParamLoginRegister param = new ParamLoginRegister();
        param.setPhoneNumber(userName);
        param.setPassword(pwd);
        // The number is stored before the request is sent, so it is remembered even if the login
        // then fails; LoginActivity.setEtUser reads it back.
        SPUtils.put(context, "LOGIN_USER_MOBILE", userName);
        String url = "https://203.0.113.10:9401/user/login";
        HttpApiSerive.Api().accountLogin(url, param).enqueue(new LoginCallBack("手机号登录"));
    }

    /**
     * 第三方登录
     *
     * @param data     第三方登录返回数据
     * @param type     1 微信,2 QQ,3 微博
     * @param typeName
     */
    public void thirdLogin(Map<String, String> data, int type, String typeName) {
        ParamQQLogin params = new ParamQQLogin();
        // The uid, gender, iconurl and name keys must all be present: a missing key yields null,
        // and the following toString or equals call throws NullPointerException.
        params.setOpenId(data.get("uid").toString());
        params.setOpenType(type);
        params.setSign("123");
        // Sex is true only for the gender value 男 (male); any other value, such as 女, gives false.
        params.setSex(data.get("gender").equals("男"));
        params.setPortrait(data.get("iconurl").toString());
        params.setNickName(data.get("name").toString());
        String url = "https://203.0.113.10:9401/openuser/login";
        HttpApiSerive.Api().qqLogin(url, params).enqueue(new LoginCallBack(typeName));
    }

    /**
     * 登录callback
     */
    class LoginCallBack extends BaseCallBack<Resps<Member>> {

        private String type;

        public LoginCallBack(String type) {
            this.type = type;
        }

        @Override
        public void onNext(Resps<Member> result) {
            // The view is checked for null before each call, while the updateMember persistence
            // runs either way.
            ILoginView view = getView();
            if (result == null) {
                if (view != null) {
                    view.onLoginErr("登录出错");
                }
            } else {
                // the response carries the access token, so only the code is logged
                LogUtil.i("--->response " + result.code + "--->url" + "YOUR_QQ_APP_ID");
                // Codes other than REQ_SUCCESS and REQ_ERROR reach neither onLoginSucc nor
                // onLoginErr.
                if (result.code.equals(HttpsValues.REQ_SUCCESS)) {
                    Member member = result.response;
                    // Stores the label given at construction as the member's login method before
                    // saving, for example 手机号登录 for phone or QQ登录 for QQ.
                    member.setLoginMethod(type);
                    updateMember(member);
                    if (view != null) {
                        view.onLoginSucc(result.message);
                    }
                }
                if (result.code.equals(HttpsValues.REQ_ERROR)) {
                    if (view != null) {
                        view.onLoginErr(result.message);
                    }
                }
            }
        }
    }
}
