/*
 * Screen where a member types the current password, a new password and a confirmation. A click on
 * the OK button validates the three fields locally and, if they pass, hands the current and new
 * passwords to UpPresenter. The presenter answers through updateMemberSuss or pErr, and both show
 * a toast.
 */
package com.lanvimex.gfishing.module.account.updatepwd;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.module.base.BaseActivity;
import com.lanvimex.gfishing.ui.custom.HeaderWhiteView;
import com.lanvimex.gfishing.utils.StrUtil;
import com.lanvimex.gfishing.utils.ViewUtil;
import com.lanvimex.library.core.view.SystemBarTintManager;

public class UpdatePwdActivity extends BaseActivity<IUpView,UpPresenter> implements IUpView {


    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are usable only after that
     * call.
     */
    @BindView(R.id.header)
    HeaderWhiteView header;
    @BindView(R.id.this_pwd)
    EditText thisPwd;
    @BindView(R.id.new_pwd)
    EditText newPwd;
    @BindView(R.id.re_pwd)
    EditText rePwd;
    @BindView(R.id.btn_ok)
    Button btnOk;

    @Override
    protected UpPresenter ceatePresenter() {
        return new UpPresenter();
    }
    @Override
    protected void onListener() {

    }
    @Override
    protected void onInitLayoutBefore() {
        loadUI(this, R.layout.activity_update_pwd);
    }
    @Override
    protected void onInitLayoutAfter() {
        header.setTitle("找回密码");
        header.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdatePwdActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig config) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
           }
    @OnClick(R.id.btn_ok)
    public void onClick() {
        if(checkEt()){
            objBeanPresenter.updateMemberPwd(ViewUtil.getEditTextValue(thisPwd), ViewUtil.getEditTextValue(newPwd));
        }

    }

    /**
     * Checks run in a fixed order: current, new, confirmation, then equality. Only the first
     * failure is toasted. For example, new "abc" with confirmation "abd" passes the emptiness
     * checks and stops at the mismatch toast. Returns true only when all four checks pass.
     */
    private boolean checkEt(){
        boolean isChecked=false;
        if(StrUtil.isEmpty(ViewUtil.getEditTextValue(thisPwd))){
            showToast("请输入当前密码");
        }else if(StrUtil.isEmpty(ViewUtil.getEditTextValue(newPwd))){
            showToast("请输入新密码");
        }else if(StrUtil.isEmpty(ViewUtil.getEditTextValue(rePwd))){
            showToast("请确认新密码");
        }else if(!ViewUtil.getEditTextValue(newPwd).equals(ViewUtil.getEditTextValue(rePwd))){
            showToast("两次密码不一致");
        }else{
            isChecked=true;
        }
        return isChecked;
    }


    @Override
    public void updateMemberSuss(String str) {

        // Runs only after the server accepted the update. All three inputs are emptied before the
        // toast, so the form starts blank again.
        thisPwd.setText("");
        newPwd.setText("");
        rePwd.setText("");
        showToast(str);
    }

    @Override
    public void pErr(String msg) {
        showToast(msg);
    }
}
