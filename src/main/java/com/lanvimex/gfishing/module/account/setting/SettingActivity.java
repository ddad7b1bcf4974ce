/*
 * Profile settings screen for the logged-in member: avatar, nickname, sex and a link to password
 * change, plus logout. On start the presenter either shows the stored member or asks for login; a
 * login cancelled with anything other than RESULT_OK closes the screen. Changing the avatar is a
 * chain of activity results: permission check, single-image picker (request 1115), UCrop crop
 * (CHANGE_PROFILE), upload to OSS, then the presenter records the new portrait path. Nickname and
 * sex edits go through DialogUtil dialogs straight to the presenter, which refreshes this view on
 * success.
 */
package com.lanvimex.gfishing.module.account.setting;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yalantis.ucrop.UCrop;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.entity.Member;
import com.lanvimex.gfishing.module.account.login.LoginActivity;
import com.lanvimex.gfishing.module.account.updatepwd.UpdatePwdActivity;
import com.lanvimex.gfishing.module.base.BaseActivity;
import com.lanvimex.gfishing.ui.custom.HeaderWhiteView;
import com.lanvimex.gfishing.utils.DialogUtil;
import com.lanvimex.gfishing.utils.ImageProcessUtils;
import com.lanvimex.gfishing.utils.OSSUtils;
import com.lanvimex.library.core.view.SystemBarTintManager;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class SettingActivity extends BaseActivity<ISetView, SettingPresenter> implements ISetView {
    @BindView(R.id.header)
    HeaderWhiteView header;
    @BindView(R.id.header_iv)
    ImageView headerIv;
    @BindView(R.id.nick_iv)
    TextView nickIv;
    @BindView(R.id.sex_iv)
    TextView sexIv;
    @BindView(R.id.txz_iv)
    TextView txzIv;
    @BindView(R.id.sec_iv)
    TextView secIv;
    @BindView(R.id.btn_login_out)
    Button btnLoginOut;

    /**
     * Last member shown; used to prefill the nickname dialog, preselect the sex choice and restore
     * the avatar after a failed upload.
     */
    private Member member;

    @Override
    protected void onInitLayoutBefore() {
        loadUI(this, R.layout.activity_setting);
    }

    @Override
    protected void onInitLayoutAfter() {
        header.setTitle("个人设置");
        header.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        objBeanPresenter.checkMemberLogin();
    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig config) {

    }

    @Override
    protected void onListener() {

    }

    @Override
    protected SettingPresenter ceatePresenter() {
        return new SettingPresenter();
    }

    /**
     * Request code 1111 is matched in onActivityResult to retry or close.
     */
    @Override
    public void memberLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, 1111);
    }

    /**
     * Sex true is shown as the first choice label and false as the second, matching the order used
     * by the sex dialog.
     */
    @Override
    public void updateView4Login(Member member) {
        this.member = member;
        ImageProcessUtils.loadOSSAvatarCircleImage(activity, member.getPortrait(), headerIv);
        nickIv.setText(member.getNickname());
        sexIv.setText(member.isSex() ? "男" : "女");
        txzIv.setText(member.getLoginMethod());
    }

    @Override
    public void updateMemberSuss(String msg) {
        showToast(msg);
    }

    @Override
    public void logout() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The three checks are independent ifs; each request code matches at most one of them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful login the presenter re-checks and fills the view; on any other result
        // the screen cannot be shown without a member, so it finishes.
        if (requestCode == 1111) {
            if (resultCode == RESULT_OK) {
                objBeanPresenter.checkMemberLogin();
            } else {
                finish();
            }
        }
        if (requestCode == 1115
                && resultCode == RESULT_OK) {
            // The picker returns its paths under "select_result"; only the first path is cropped,
            // and an empty list does nothing.
            List<String> path = data.getStringArrayListExtra("select_result");
            if (path != null && path.size() > 0) {
                ImageProcessUtils.startUCrop(this, new File(path.get(0)), CHANGE_PROFILE, 1, 1, false);
            }
        }
        if (resultCode == RESULT_OK && requestCode == SettingActivity.CHANGE_PROFILE) {
            try {
                // UCrop returns a Uri; it is turned into a java.net.URI so a File can be built
                // from it.
                mImgFileToUpload = new File(new URI(UCrop.getOutput(data).toString()));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            ImageProcessUtils.loadAvatarCircleImage(activity, mImgFileToUpload.getPath(), headerIv);
            List<String> strs = new ArrayList<>();
            strs.add(mImgFileToUpload.getPath());
            String fileName = OSSUtils.newFileName(mImgFileToUpload);
            // On upload failure the avatar shown from the local file is reset to the member's
            // stored portrait and the server update is skipped.
            if (!OSSUtils.uploadFiles(this, strs, "users", fileName)) {
                showToast("头像上传失败");
                updateView4Login(member);
                return;
            }
            // The stored path is the "users" folder plus the generated name, e.g. a file name
            // "a.jpg" becomes "users/a.jpg".
            String headerUrl = "users/" + fileName;
            objBeanPresenter.updateMemberHeaderUrl(headerUrl);
        }
    }

    private File mImgFileToUpload;
    /**
     * Request code for the UCrop result.
     */
    static final int CHANGE_PROFILE = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Views with ids not listed in the switch, such as txz_rl, take no action.
     */
    @OnClick({R.id.header_rl, R.id.nick_rl, R.id.sex_rl, R.id.txz_rl, R.id.sec_rl, R.id.btn_login_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_rl:
                // Asks for camera and storage permissions; the picker itself is started from
                // permissionTodo.
                checkPermissionNew(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.nick_rl:
                DialogUtil.getInstace().inputDialog(this, member.getNickname(), new DialogUtil.CallBack() {
                    @Override
                    public void succ(String str) {
                        objBeanPresenter.updateMemberNick(str);
                    }

                    @Override
                    public void quit() {

                    }
                }).setTitle("修改昵称").show();
                break;
            case R.id.sex_rl:
                // The initial choice index is 0 when sex is true and 1 otherwise; the chosen label
                // string is passed to the presenter.
                DialogUtil.getInstace().singleChoice(this, new String[]{"男", "女"}, member.isSex() ? 0 : 1, new DialogUtil.CallBack() {
                    @Override
                    public void succ(String str) {
                        objBeanPresenter.updateMemberSex(str);
                    }

                    @Override
                    public void quit() {

                    }
                }).setTitle("修改性别").show();
                break;
            case R.id.sec_rl:
                Intent intent4set = new Intent(this, UpdatePwdActivity.class);
                startActivity(intent4set);
                break;
            case R.id.btn_login_out:
                DialogUtil.getInstace().promptDialog(this, "是否退出当前登录状态？", new DialogUtil.CallBack() {
                    @Override
                    public void succ(String str) {
                        objBeanPresenter.logout();
                    }

                    @Override
                    public void quit() {

                    }
                }).setTitle("提示").show();
                break;
        }
    }

    /**
     * Opens a single-choice picker with a camera option; its result comes back with request code
     * 1115.
     */
    @Override
    protected void permissionTodo() {
        super.permissionTodo();
        MultiImageSelector.create()
                .showCamera(true)
                .count(1)
                .single()
                .start(this, 1115);
    }
}
