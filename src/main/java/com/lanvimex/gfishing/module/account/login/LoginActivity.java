/*
 * Presents a login screen that accepts a phone number and password, or hands off to one of three
 * OAuth providers, and forwards each attempt to LoginPresenter through objBeanPresenter. The
 * presenter reports back through the ILoginView callbacks. These show the server message and close
 * the progress dialog, and on success they finish with RESULT_OK. The phone field is prefilled
 * from the LOGIN_USER_MOBILE preference, which the presenter writes on every phone login and which
 * is read again after the sign-up or recovery screens return OK.
 */
package com.lanvimex.gfishing.module.account.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.module.account.reg.RegisterActivity;
import com.lanvimex.gfishing.module.base.BaseActivity;
import com.lanvimex.gfishing.umeng.MyUMAuthListener;
import com.lanvimex.gfishing.umeng.UmUtil;
import com.lanvimex.library.core.utils.SPUtils;
import com.lanvimex.library.core.view.SystemBarTintManager;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own ILoginView, so the presenter's results land in onLoginSucc and onLoginErr below.
 */
public class LoginActivity extends BaseActivity<ILoginView, LoginPresenter> implements ILoginView {

    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.tv_title_login)
    TextView tvTitleLogin;
    @BindView(R.id.layout_config)
    RelativeLayout layoutConfig;
    @BindView(R.id.ic_login_user)
    ImageView icLoginUser;
    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.layout_user)
    RelativeLayout layoutUser;
    @BindView(R.id.ic_login_pwd)
    ImageView icLoginPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.layout_pwd)
    RelativeLayout layoutPwd;
    @BindView(R.id.cbx_remember)
    CheckBox cbxRemember;
    @BindView(R.id.tv_remember)
    TextView tvRemember;
    @BindView(R.id.layout_remember)
    RelativeLayout layoutRemember;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.layout_third_part)
    LinearLayout layoutThirdPart;
    @BindView(R.id.ic_weixin)
    ImageView icWeixin;
    @BindView(R.id.ic_qq)
    ImageView icQq;
    @BindView(R.id.ic_weibo)
    ImageView icWeibo;
    @BindView(R.id.tv_third_part)
    TextView tvThirdPart;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.login_text)
    TextView loginText;
    /**
     * One progress dialog is reused for every attempt: it is built in initDialog, shown by
     * phoneLogin, passed to UmUtil for OAuth, and dismissed by both view callbacks.
     */
    private MaterialDialog mLoginDialog;
    private IWXAPI wxApi;
    private int INTENT_ACTIVITY_RESULT_NO_1005 = 1005;

    @Override
    protected LoginPresenter ceatePresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void onInitLayoutBefore() {
        loadUI(this, R.layout.activity_login);
    }

    @Override
    protected void onInitLayoutAfter() {

        // The dialog must exist before any login click, because phoneLogin and the OAuth calls
        // both use it.
        setEtUser();
        initDialog();
    }

    public void setEtUser() {
        // Falls back to an empty string when nothing is stored, so the cursor goes to position 0;
        // a stored 11-digit number puts the cursor at 11, after the last digit.
        String mobileHint = SPUtils.get(LoginActivity.this, "LOGIN_USER_MOBILE", "").toString();
        etUser.setText(mobileHint);
        etUser.setSelection(mobileHint.length());
    }

    private void initDialog() {
        mLoginDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .progressIndeterminateStyle(true)
                .canceledOnTouchOutside(false)
                .build();
        mLoginDialog.setContent("正在登录,请稍候...");
    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all clickable views, with the view id choosing the action.
     */
    @OnClick({R.id.tv_forget, R.id.btn_login, R.id.ic_weixin, R.id.ic_qq, R.id.ic_weibo, R.id.btn_register, R.id.layout_back})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.layout_back:
                onBackPressed();
                break;
            case R.id.tv_forget:
                intent = new Intent(LoginActivity.this, RegisterActivity.class);
                // Label find with request code 1114 tells this launch apart from the sign-up
                // launch below, which uses label reg and code 1113.
                intent.putExtra("label", "find");
                startActivityForResult(intent, 1114);
                break;
            case R.id.btn_login:
                phoneLogin();
                break;
            case R.id.ic_weixin:
                // Each OAuth button passes the provider's returned user-data map to a
                // provider-specific presenter method, which reads the uid, gender, iconurl and
                // name keys from it.
                UmUtil.doOauthVerify(this, SHARE_MEDIA.WEIXIN, mLoginDialog, new MyUMAuthListener.UMAuthListener() {
                    @Override
                    public void onComplete(Map<String, String> data) {
                        objBeanPresenter.loadLogin4Wechat(data);
                    }
                });
                break;
            case R.id.ic_qq:
                UmUtil.doOauthVerify(this, SHARE_MEDIA.QQ, mLoginDialog, new MyUMAuthListener.UMAuthListener() {
                    @Override
                    public void onComplete(Map<String, String> data) {
                        String uid = data.toString();

                        objBeanPresenter.loadLogin4QQ(data);
                    }
                });
                break;
            case R.id.ic_weibo:
                UmUtil.doOauthVerify(this, SHARE_MEDIA.SINA, mLoginDialog, new MyUMAuthListener.UMAuthListener() {
                    @Override
                    public void onComplete(Map<String, String> data) {
                        objBeanPresenter.laodLogin4WeiBo(data);
                    }
                });
                break;
            case R.id.btn_register:
                intent = new Intent(LoginActivity.this, RegisterActivity.class);
                intent.putExtra("label", "reg");
                startActivityForResult(intent, 1113);
                break;

        }
    }

    private void phoneLogin() {
        // When validation fails nothing is sent and the dialog stays hidden; validation has
        // already shown its own toast.
        if (validation()) {
            mLoginDialog.setContent("正在登录,请稍候...");
            mLoginDialog.show();
            // 获取账号
            String userName = etUser.getText().toString().trim();
            // 获取密码
            String pwd = etPwd.getText().toString().trim();
            // The values are trimmed here, so spaces typed around the number or password are not
            // sent.
            objBeanPresenter.loadLogin4Account(userName, pwd);
        }
    }

    private void wechatLogin() {

    }

    private void qqLogin() {
    }

    private IUiListener tencentLoginListener;
    private Tencent mTencent;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Tencent SDK first, before the request-code checks, whichever
        // screen it came from.
        Tencent.onActivityResultData(requestCode, resultCode, data, tencentLoginListener);
        super.onActivityResult(requestCode, resultCode, data);
        // Both register-screen launches (1113 sign-up, 1114 recovery) refill the phone field from
        // the stored mobile on RESULT_OK; a cancelled return leaves the field as typed.
        if (requestCode == 1113 && resultCode == RESULT_OK) {
            setEtUser();
        }
        if (requestCode == 1114 && resultCode == RESULT_OK) {
            setEtUser();
        }

    }

    @Override
    public void onLoginSucc(String message) {
        loginText.setText(message);
        showToast(message);
        mLoginDialog.dismiss();
        // RESULT_OK before finish tells a caller that started this activity for a result that
        // login succeeded.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onLoginErr(String message) {
        // Unlike success, the activity stays open with the typed values kept, so the user can
        // retry.
        loginText.setText(message);
        showToast(message);
        mLoginDialog.dismiss();
    }

    private boolean validatePhoneNumber(String phoneNumber) {
        // Accepts exactly 11 digits that start with 1 and have 3, 4, 5, 7 or 8 as the second
        // digit. For example, 13000000000 matches, while 12000000000 (second digit 2) and any
        // 10-digit entry do not.
        Pattern pattern = Pattern.compile("^1[34578]\\d{9}$");
        Matcher matcher = pattern.matcher(phoneNumber);
        return matcher.matches();
    }

    private boolean validation() {
        boolean isLoginEnable = false;
        // The phone check runs first, so an invalid number is reported even when the password is
        // also wrong, and only one toast appears per attempt.
        if (TextUtils.isEmpty(etUser.getText().toString()) || !validatePhoneNumber(etUser.getText().toString())) {
            showToast("请填写正确的手机号");
        } else {
            if (TextUtils.isEmpty(etPwd.getText().toString())) {
                showToast("请填写密码");
            } else if (etPwd.getText().toString().length() < 6) {
                showToast("密码长度不能小于6位");
                etPwd.setText("");
            } else if (etPwd.getText().toString().length() > 18) {
                showToast("密码长度不能大于18位");
                etPwd.setText("");
            } else {
                isLoginEnable = true;
            }
        }
        return isLoginEnable;
    }
}
