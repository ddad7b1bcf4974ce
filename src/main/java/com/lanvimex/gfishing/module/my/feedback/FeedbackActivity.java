/*
 * Feedback form with free text, a live character counter, an optional contact field and up to
 * three images, each picked one at a time. Tapping an image slot records the slot in imgType and
 * asks for camera and storage permissions; permissionTodo then opens the picker, and
 * onActivityResult stores the chosen path into that slot. Submitting shows a progress dialog and
 * hands the text, contact and three paths to FbPresenter. Its reply arrives in commSucc or
 * commErr; both close the dialog, and only success leaves the page.
 */
package com.lanvimex.gfishing.module.my.feedback;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.module.base.BaseActivity;
import com.lanvimex.gfishing.ui.custom.HeaderWhiteView;
import com.lanvimex.gfishing.utils.DialogUtil;
import com.lanvimex.library.core.view.SystemBarTintManager;

import java.io.File;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 意见反馈页
 */
public class FeedbackActivity extends BaseActivity<IFbView, FbPresenter> implements IFbView {

    @BindView(R.id.header)
    HeaderWhiteView header;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.img_3)
    ImageView img3;
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.ok_btn)
    Button okBtn;
    @BindView(R.id.wechat)
    TextView wechat;

    static final int CHANGE_PROFILE = 8;
    /**
     * Local file paths of the picked images, null until a slot is filled. The presenter skips null
     * slots.
     */
    private String img1Str;
    private String img2Str;
    private String img3Str;
    /**
     * Slot (1 to 3) that the next picker result belongs to, and 0 until a slot is tapped. It must
     * be set before the picker opens, because onActivityResult reads it to choose the ImageView.
     */
    private int imgType;

    @Override
    protected void onInitLayoutBefore() {
        loadUI(this, R.layout.activity_feedback);
    }

    @Override
    protected void onInitLayoutAfter() {
        header.setTitle("意见反馈");
        header.setLeftOnClick(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View view) {
                                      onBackPressed();
                                  }
                              }

        );
        content.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Shows the characters left out of 140; after 12 characters are typed it reads
            // "128/140字".
            textNum.setText((140 - s.toString().length()) + "/140字");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {

    }

    @Override
    protected FbPresenter ceatePresenter() {
        return new FbPresenter();
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_1, R.id.img_2, R.id.img_3, R.id.ok_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.img_1:
                imgType = 1;
                checkPermissionNew(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.img_2:
                imgType = 2;
                checkPermissionNew(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.img_3:
                imgType = 3;
                checkPermissionNew(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.ok_btn:
                String cont = content.getText().toString();
                // Submitting is blocked only when there is neither text nor any image. One image
                // alone is enough, and a single space counts as text.
                if (cont.length() == 0 && img1Str == null && img2Str == null && img3Str == null) {
                    showToast("请填写反馈内容");
                    return;
                }
                // This dialog is closed again by commSucc or commErr, whichever the presenter
                // reports.
                DialogUtil.buildProgressDialog(this, "正在提交...");
                String wechatStr = wechat.getText().toString();

                objBeanPresenter.feedBackcommit(wechatStr,cont,img1Str,img2Str,img3Str);

                break;
        }
    }

    @Override
    protected void permissionTodo() {
        super.permissionTodo();
        // Single selection with the camera entry hidden, so each result carries one path. 1115 is
        // the request code matched in onActivityResult.
        MultiImageSelector.create()
                .showCamera(false) // 不显示相机
                .count(1) // 最大选择图片数量
                .single() // 单选模式
                .start(this, 1115);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data and its list are read only when the picker returned RESULT_OK, so a cancelled pick
        // leaves the slot as it was. Picking again for a slot replaces its earlier path.
        if (requestCode == 1115) {
            if (resultCode == RESULT_OK) {
                // 选中的图片放到当前点击的位置
                List<String> path = data.getStringArrayListExtra("select_result");
                if (imgType == 1) {
                    // path.get(0) relies on the single-selection mode set in permissionTodo.
                    img1Str = path.get(0);
                    img1.setImageURI(Uri.fromFile(new File(img1Str)));

                } else if (imgType == 2) {
                    img2Str = path.get(0);
                    img2.setImageURI(Uri.fromFile(new File(img2Str)));

                } else if (imgType == 3) {
                    img3Str = path.get(0);
                    img3.setImageURI(Uri.fromFile(new File(img3Str)));
                }
            }
        }
    }

    @Override
    public void commSucc(String message) {
        showToast(message);
        DialogUtil.cancelProgressDialog();
        // On success the form closes. On error (commErr) it stays open with its input, so the user
        // can submit again.
        finish();
    }

    @Override
    public void commErr(String message) {
        showToast(message);
        DialogUtil.cancelProgressDialog();
    }


}
