/*
 * Screen for registering a phone-number account, or, when started with a label other than "reg", a
 * password-recovery variant with different titles and the agreement row hidden. Tapping "get code"
 * validates the inputs and asks RegPresenter for an SMS code; the returned code is kept in the
 * activity, and a one-second Timer counts down 60 seconds before the button reappears. The Timer
 * thread never touches views: each tick mutates the shared timeBean and posts it to a Handler that
 * switches between the button and the countdown text. Tapping the main button re-validates,
 * compares the typed code with the stored one, and calls reg; success returns RESULT_OK to the
 * caller.
 */
package com.lanvimex.gfishing.module.account.reg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.TimeBean;
import com.lanvimex.gfishing.module.base.BaseActivity;
import com.lanvimex.gfishing.module.my.score.rule.ScoreRuleActivity;
import com.lanvimex.gfishing.ui.custom.HeaderWhiteView;
import com.lanvimex.gfishing.utils.Regular;
import com.lanvimex.gfishing.utils.StrUtil;
import com.lanvimex.gfishing.utils.ViewUtil;
import com.lanvimex.library.core.view.SystemBarTintManager;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity<IRgView, RegPresenter> implements IRgView {

    @BindView(R.id.header)
    HeaderWhiteView header;
    @BindView(R.id.ic_register_user)
    ImageView icRegisterUser;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.layout_user)
    RelativeLayout layoutUser;
    @BindView(R.id.ic_register_pwd)
    ImageView icRegisterPwd;
    @BindView(R.id.et_user_pwd)
    EditText etUserPwd;
    @BindView(R.id.layout_pwd)
    RelativeLayout layoutPwd;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.cbx_protocol)
    CheckBox cbxProtocol;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_protocol_link)
    TextView tvProtocolLink;
    @BindView(R.id.layout_protocol)
    RelativeLayout layoutProtocol;
    @BindView(R.id.et_valid_num)
    EditText etValidNum;
    @BindView(R.id.tv_show_code)
    TextView tv_show_code;
    @BindView(R.id.tv_get_valid_num)
    TextView tvGetValidNum;
    @BindView(R.id.layout_validation_number)
    RelativeLayout layoutValidationNumber;

    /**
     * Code returned by the last successful SMS request; checkEt2 compares the user's input against
     * it.
     */
    private String code = "";
    private String label;
    /**
     * Replaced on every new code request and cancelled by the task itself at zero and in
     * onDestroy.
     */
    private Timer timer;
    private TimeBean timeBean = TimeBean.getInstace();
    /**
     * Created on the main thread, so handleMessage runs there and may update views that the Timer
     * thread must not touch.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            timeBean = (TimeBean) msg.obj;
            // Flag true means the countdown reached zero: the "get code" button is shown again and
            // the countdown text hidden. Visibility is only toggled when it is in the other state.
            if (timeBean.isFlag()) {
                if (tvGetValidNum.getVisibility() == View.GONE) {
                    tvGetValidNum.setVisibility(View.VISIBLE);
                    tv_show_code.setVisibility(View.GONE);
                }
            } else {
                if (tv_show_code.getVisibility() == View.GONE) {
                    tvGetValidNum.setVisibility(View.GONE);
                    tv_show_code.setVisibility(View.VISIBLE);
                }
                // For example, the first tick after a request shows "59s".
                tv_show_code.setText(timeBean.getTime() + "s");

            }
        }
    };

    @Override
    protected RegPresenter ceatePresenter() {
        return new RegPresenter();
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void onInitLayoutBefore() {
        loadUI(this, R.layout.activity_register);
    }

    /**
     * The "label" extra selects the mode: exactly "reg" shows the registration title, button text
     * and protocol row; any other value shows the recovery texts and hides the protocol row.
     */
    @Override
    protected void onInitLayoutAfter() {
        label = getIntent().getStringExtra("label");
        if (label.equals("reg")) {
            header.setTitle("注册");
            btnNext.setText("注册");
            layoutProtocol.setVisibility(View.VISIBLE);
        } else {
            header.setTitle("找回密码");
            btnNext.setText("完成");
            layoutProtocol.setVisibility(View.GONE);
        }

        header.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig config) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Handles the three clickable views bound through ButterKnife; other ids fall through the
     * switch with no effect.
     */
    @OnClick({R.id.tv_get_valid_num, R.id.btn_next, R.id.tv_protocol_link})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_valid_num:
                // A code is only requested once phone number and password both pass checkEt.
                if (checkEt())
                    objBeanPresenter.getValidCode(ViewUtil.getEditTextValue(etUserName));
                break;
            case R.id.btn_next:
                if (checkEt2()) {
                    objBeanPresenter.reg(ViewUtil.getEditTextValue(etUserName), ViewUtil.getEditTextValue(etUserPwd));
                }
                break;
            // Opens ScoreRuleActivity with the "id" extra set to "6".
            case R.id.tv_protocol_link:
                Intent intent = new Intent(this, ScoreRuleActivity.class);
                intent.putExtra("id", "6");
                startActivity(intent);
                break;
        }
    }

    /**
     * Runs checkEt and the code check independently without short-circuiting, so one click may
     * show two toasts, such as a missing password and a wrong code.
     */
    private boolean checkEt2() {
        boolean flag = checkEt();
        if (StrUtil.isEmpty(ViewUtil.getEditTextValue(etValidNum))) {
            flag = false;
            showToast("请填写验证码");
        } else {
            // The typed code must equal the code stored by getValidCodeSucc exactly, character for
            // character.
            if (!ViewUtil.getEditTextValue(etValidNum).equals(code)) {
                flag = false;
                showToast("验证码不正确");
            }
        }
        return flag;
    }

    /**
     * Checks in order: phone non-empty, phone accepted by Regular.isMobile, password non-empty.
     * Only the first failure is toasted, and true is returned only when all three pass.
     */
    private boolean checkEt() {
        if (StrUtil.isEmpty(ViewUtil.getEditTextValue(etUserName))) {
            showToast("请填写手机号");
        } else if (!Regular.isMobile(ViewUtil.getEditTextValue(etUserName))) {
            showToast("请填写正确的手机号");
        } else if (StrUtil.isEmpty(ViewUtil.getEditTextValue(etUserPwd))) {
            showToast("请填写密码");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Stores the code, then restarts the countdown. A cancelled java.util.Timer cannot be
     * scheduled again, so any running timer is cancelled and a fresh one created. This also stops
     * two countdowns from interleaving their ticks.
     */
    @Override
    public void getValidCodeSucc(String str) {
        code = str;
        if (timer != null) {
            timer.cancel();
        }
        // Scheduled with zero delay and a 1000 ms period, so the first tick runs immediately.
        timer = new Timer();
        //实例化定时任务
        timer.schedule(new DaojishiTask(60), 0, 1000);
    }


    // 倒计时任务，每秒更新一次剩余秒数
    public class DaojishiTask extends TimerTask {
        /**
         * Seconds left; it is decremented before each report, so a start of 60 yields 59, 58, down
         * to 0.
         */
        long time;

        public DaojishiTask(long time) {
            this.time = time;
        }

        /**
         * Runs on the Timer thread. At zero it cancels the outer timer field, so no tick goes
         * below zero, and it reports flag true so the handler restores the button.
         */
        @Override
        public void run() {
            --time;
            boolean flag = false;
            if (time == 0) {
                flag = true;
                timer.cancel();
            }
            // The same timeBean object is mutated on every tick and sent as the message payload,
            // and the handler stores it back into the field.
            timeBean.setFlag(flag);
            timeBean.setTime(time);
            handler.sendMessage(handler.obtainMessage(1, timeBean));
        }
    }

    @Override
    public void pErr(String msg) {
        showToast(msg);
    }

    /**
     * RESULT_OK is set before finish so the starting activity can tell that registration
     * succeeded.
     */
    @Override
    public void regSucc() {
        showToast("注册成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //窗口关闭同时关闭定时器以提高性能
        if (timer != null) {
            // Stops the countdown so no further ticks are posted to the handler after the activity
            // is gone.
            timer.cancel();
        }
    }
}
