/*
 * Profile page that shows either a logged-out prompt or the member's avatar, name and level. The
 * IMyView callbacks set that state and the isLogin flag after checkMember runs. It also shows a
 * badge counting unread push messages from the local database, and a post marker read from shared
 * preferences; both are refreshed when the layout is built and on every resume. Menu entries open
 * their screens when logged in and otherwise open login with request 1111. OK results from login
 * or settings recheck the member, and an OK from register leads on to login.
 */
package com.lanvimex.gfishing.module.main.fragment.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.entity.JpushBean;
import com.lanvimex.gfishing.bean.entity.Member;
import com.lanvimex.gfishing.conf.SPConfig;
import com.lanvimex.gfishing.db.dao.DatabaseManager;
import com.lanvimex.gfishing.db.dao.JpushDao;
import com.lanvimex.gfishing.db.dao.impl.JpushDaoImpl;
import com.lanvimex.gfishing.module.account.login.LoginActivity;
import com.lanvimex.gfishing.module.account.reg.RegisterActivity;
import com.lanvimex.gfishing.module.account.setting.SettingActivity;
import com.lanvimex.gfishing.module.base.BaseFragment;
import com.lanvimex.gfishing.module.my.au.AboutUsActivity;
import com.lanvimex.gfishing.module.my.collect.MyCollectActivity;
import com.lanvimex.gfishing.module.my.comment.MyCommentActivity;
import com.lanvimex.gfishing.module.my.feedback.FeedbackActivity;
import com.lanvimex.gfishing.module.my.msg.MyMessageActivity;
import com.lanvimex.gfishing.module.my.publish.MyPublishActivity;
import com.lanvimex.gfishing.module.my.score.b.MyScoreActivity;
import com.lanvimex.gfishing.utils.ImageProcessUtils;
import com.lanvimex.library.core.utils.SPUtils;
import com.lanvimex.library.core.view.SystemBarTintManager;

import java.util.List;

public class MyFragment extends BaseFragment<IMyView, MyPresenter> implements IMyView {
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.login_user_avatar)
    ImageView loginUserAvatar;
    @BindView(R.id.login_tv_name)
    TextView loginTvName;
    @BindView(R.id.login_tv_store_name)
    TextView loginTvStoreName;
    @BindView(R.id.login_tv_level)
    TextView loginTvLevel;
    @BindView(R.id.login_tv_fishery_name)
    TextView loginTvFisheryName;
    @BindView(R.id.login_top_layout)
    RelativeLayout loginTopLayout;
    @BindView(R.id.unlogin_top_layout)
    LinearLayout unloginTopLayout;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_release_value)
    TextView tvReleaseValue;
    @BindView(R.id.layout_fish_release)
    LinearLayout layoutFishRelease;
    @BindView(R.id.tv_reply_value)
    TextView tvReplyValue;
    @BindView(R.id.layout_reply)
    LinearLayout layoutReply;
    @BindView(R.id.tv_coupon_value)
    TextView tvCouponValue;
    @BindView(R.id.layout_coupon)
    RelativeLayout layoutCoupon;
    @BindView(R.id.tv_score_value)
    TextView tvScoreValue;
    @BindView(R.id.layout_score)
    RelativeLayout layoutScore;
    @BindView(R.id.msg_num)
    TextView msgNum;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.layout_collect)
    RelativeLayout layoutCollect;
    @BindView(R.id.img_fankui)
    ImageView imgFankui;
    @BindView(R.id.layout_fankui)
    RelativeLayout layoutFankui;
    @BindView(R.id.img_certify)
    ImageView imgCertify;
    @BindView(R.id.layout_certify)
    RelativeLayout layoutCertify;
    @BindView(R.id.is_put_post)
    TextView putPost;
    /**
     * Set only by memberLogin and updateView4Login; it decides whether menu taps open their screen
     * or login.
     */
    private boolean isLogin = false;
    private JpushDao jpushDao;
    /**
     * Reloaded from preferences on each setMsgNum call.
     */
    boolean isPutPost = false;

    @Override
    protected MyPresenter ceatePresenter() {
        return new MyPresenter();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onInitLayoutAfter(Bundle savedInstanceState) {
        // The login state shown comes from the memberLogin or updateView4Login callbacks.
        objBeanPresenter.checkMember();
        setMsgNum();
    }

    private void setMsgNum() {
        // Fetched again on every call, which runs on layout init and on every resume.
        jpushDao = DatabaseManager.getDatabaseDao(context, "JpushDaoImpl", JpushDaoImpl.class);
        List<JpushBean> jpushBeans = jpushDao.findAll();
        int num = 0;
        // Counts entries not yet examined; with 5 stored and 2 examined, the badge shows 3, and a
        // count of 0 hides it.
        for (JpushBean jpushBean : jpushBeans) {
            if (!jpushBean.isExamine()) {
                num++;
            }
        }
        if (num > 0) {
            msgNum.setVisibility(View.VISIBLE);
            msgNum.setText(num + "");
        } else {
            msgNum.setVisibility(View.GONE);
        }

        // Defaults to false when the key is absent; the score entry removes this key, so the
        // marker hides on the next refresh.
        isPutPost = (boolean) SPUtils.get(getContext(), SPConfig.USER_PUT_POST, false);
        if (isPutPost) {
            putPost.setVisibility(View.VISIBLE);
        } else {
            putPost.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig config) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this page, so the badge, marker and login state reflect what
        // other screens changed.
        setMsgNum();
        objBeanPresenter.checkMember();
    }

    @Override
    protected int getLayoutResouesId() {
        return R.layout.fragment_my;
    }


    @Override
    public void memberLogin() {
        // Clearing isLogin sends every guarded menu tap to login until updateView4Login runs.
        isLogin = false;
        loginTopLayout.setVisibility(View.GONE);
        unloginTopLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateView4Login(Member member) {
        isLogin = true;
        loginTopLayout.setVisibility(View.VISIBLE);
        unloginTopLayout.setVisibility(View.GONE);
        ImageProcessUtils.loadOSSAvatarCircleImage(context, member.getPortrait(), loginUserAvatar);
        loginTvName.setText(member.getNickname());
        // The level follows an "Lv" prefix, so level 3 shows as "Lv3".
        loginTvLevel.setText("Lv" + member.getLevel());

    }

    @OnClick({R.id.login_user_avatar, R.id.login_tv_name, R.id.login_tv_level, R.id.login_tv_fishery_name})
    public void onLoginclick(View v) {
        // Every bound header view opens login with request 1111; the switch below takes no further
        // action for any id.
        Intent intent = new Intent(context, LoginActivity.class);
        startActivityForResult(intent, 1111);
        switch (v.getId()) {
            case R.id.login_user_avatar:
                break;
            case R.id.login_tv_level:
                break;
            case R.id.login_tv_fishery_name:
                break;
        }
    }

    @OnClick({R.id.layout_fish_release, R.id.layout_reply, R.id.unlogin_tv_register, R.id.iv_setting,
            R.id.layout_score, R.id.layout_certify, R.id.layout_coupon, R.id.layout_collect, R.id.layout_fankui})
    public void onclick(View v) {
        // One intent serves every case; each branch sets only its target class and extras.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.layout_fish_release:
                // Each guarded entry opens its screen when logged in, or login with 1111 so that a
                // successful login rechecks the member.
                if (isLogin) {
                    intent.setClass(context, MyPublishActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(context, LoginActivity.class);
                    startActivityForResult(intent, 1111);
                }
                break;
            case R.id.layout_reply:
                if (isLogin) {
                    intent.setClass(context, MyCommentActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(context, LoginActivity.class);
                    startActivityForResult(intent, 1111);
                }
                break;
            case R.id.layout_coupon:
                if (isLogin) {
                    intent.setClass(context, MyMessageActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(context, LoginActivity.class);
                    startActivityForResult(intent, 1111);
                }
                break;
            case R.id.layout_score:
                if (isLogin) {
                    // Removing the flag before opening the score screen hides the post marker at
                    // the next setMsgNum, which runs on resume.
                    SPUtils.remove(getContext(), SPConfig.USER_PUT_POST);

                    intent.setClass(context, MyScoreActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(context, LoginActivity.class);
                    startActivityForResult(intent, 1111);
                }
                break;
            case R.id.layout_collect:
                if (isLogin) {
                    intent.setClass(context, MyCollectActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(context, LoginActivity.class);
                    startActivityForResult(intent, 1111);
                }
                break;
            case R.id.layout_fankui:
                if (isLogin) {
                    intent.setClass(context, FeedbackActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(context, LoginActivity.class);
                    startActivityForResult(intent, 1111);
                }
                break;
            case R.id.layout_certify:
                if (isLogin) {
                    intent.setClass(context, AboutUsActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(context, LoginActivity.class);
                    startActivityForResult(intent, 1111);
                }
                break;
            // Register and settings open without a login check.
            case R.id.unlogin_tv_register:
                intent.setClass(context, RegisterActivity.class);
                // Passes the label "reg" to the register screen.
                intent.putExtra("label", "reg");
                startActivityForResult(intent, 1113);
                break;
            case R.id.iv_setting:
                intent.setClass(context, SettingActivity.class);
                startActivityForResult(intent, 1112);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class inflates the root view, since the bound views live in it.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from login (1111) or settings (1112) reloads the member state.
        if ((requestCode == 1111 || requestCode == 1112) && resultCode == Activity.RESULT_OK) {
            objBeanPresenter.checkMember();
        }
        // A successful registration goes straight on to login with 1111, whose own OK result then
        // rechecks the member.
        if (requestCode == 1113 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivityForResult(intent, 1111);
        }


    }
}
