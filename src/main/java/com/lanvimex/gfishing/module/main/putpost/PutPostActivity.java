/*
 * Collects a post and hands it to the presenter: a title, a channel picked from the locally stored
 * Channel rows, the editor's text and image parts, and an optional video. On start the presenter
 * checks the member; memberLogin and updateView4Login are its view callbacks, and a refused login
 * closes the screen. Release validates the input, builds the post, and when a video is chosen
 * uploads it first, committing only on success. A template save commits through createCommit
 * instead, and the savingTemplate flag tells commitSucc which of the two a reply answers.
 */
package com.lanvimex.gfishing.module.main.putpost;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvimex.android.youkuplayer.upload.IUploadResponseHandler;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.YoukuUploadInfo;
import com.lanvimex.gfishing.bean.entity.Channel;
import com.lanvimex.gfishing.bean.entity.Member;
import com.lanvimex.gfishing.bean.params.ContentBean;
import com.lanvimex.gfishing.bean.params.PutPost;
import com.lanvimex.gfishing.bean.resp.PostDetail;
import com.lanvimex.gfishing.conf.SPConfig;
import com.lanvimex.gfishing.db.dao.ChannelDao;
import com.lanvimex.gfishing.db.dao.DatabaseManager;
import com.lanvimex.gfishing.db.dao.impl.ChannelDaoImpl;
import com.lanvimex.gfishing.module.LGApplication;
import com.lanvimex.gfishing.module.account.login.LoginActivity;
import com.lanvimex.gfishing.module.base.BaseActivity;
import com.lanvimex.gfishing.module.main.putpost.mytemplist.MyTempListActivity;
import com.lanvimex.gfishing.module.main.putpost.spiner.NormalSpinerAdapter;
import com.lanvimex.gfishing.module.my.score.rule.ScoreRuleActivity;
import com.lanvimex.gfishing.ui.custom.FllScreenVideoView;
import com.lanvimex.gfishing.ui.custom.PictureAndTextEditorView;
import com.lanvimex.gfishing.ui.custom.spiner.AbstractSpinerAdapter;
import com.lanvimex.gfishing.ui.custom.spiner.SpinerPopWindow;
import com.lanvimex.gfishing.utils.OSSUtils;
import com.lanvimex.gfishing.utils.WebUtils;
import com.lanvimex.gfishing.utils.YoukuUploadUtils;
import com.lanvimex.library.core.utils.SPUtils;
import com.lanvimex.library.core.view.SystemBarTintManager;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 发帖: title, channel, text with photos, an optional video; views bound by PutPostActivity_ViewBinding.
 */
public class PutPostActivity extends BaseActivity<IPutPostView, PutpPostresenter> implements IPutPostView {
    PictureAndTextEditorView mEditText;
    CheckBox cbAlreadyRead;
    TextView tvRead;
    TextView tvAgreement;
    RelativeLayout layoutAgreement;
    Button btnRelease;
    Button btnSaveTemplate;
    EditText title;
    RelativeLayout prjReleaseBottomBar;
    TextView tvChooseTakePic;
    TextView tvChoosePhotos;
    TextView tvVideo;
    TextView tvCloseSoftboard;
    LinearLayout prjReleaseChooseLayout;
    TextView quit;
    TextView titleTv;
    LinearLayout title_ll;
    TextView rightTv;
    View vLine;
    LinearLayout include;
    ImageView titleIv;
    FllScreenVideoView mVideoView;
    ImageView videoViewImg;
    ImageView videoViewDel;
    RelativeLayout videoViewRl;

    /**
     * Set by updateView4Login; buildPost reads its loginId, so it must be set before either
     * commit.
     */
    private Member member;
    /**
     * Null until a channel is picked; release refuses to post without one, and a template save
     * falls back to nav id 1.
     */
    private Channel channel;
    /**
     * Non-null means a video is uploaded on release; the delete button clears it.
     */
    private String videoPath;
    /**
     * Remembers which photo button started the permission check, so permissionTodo can read it.
     */
    private boolean withCamera;
    /**
     * Tells commitSucc whether a reply is for a template save or for a release.
     */
    private boolean savingTemplate;

    @Override
    protected PutpPostresenter ceatePresenter() {
        return new PutpPostresenter();
    }

    @Override
    protected void onInitLayoutBefore() {
        loadUI(this, R.layout.activity_put_post);
    }

    @Override
    protected void onInitLayoutAfter() {
        objBeanPresenter.checkMember();
    }

    @Override
    protected void onListener() {
        videoViewImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoViewImg.setVisibility(View.GONE);
                mVideoView.start();
            }
        });
        videoViewDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoView.stopPlayback();
                // Clearing videoPath makes release send the post without a video.
                videoPath = null;
                videoViewRl.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig config) {

    }

    @Override
    public void memberLogin() {
        // Request 1111; a cancelled login finishes this screen in onActivityResult.
        startActivityForResult(new Intent(this, LoginActivity.class), 1111);
    }

    @Override
    public void updateView4Login(Member member) {
        this.member = member;
    }

    @Override
    public void commitSucc(String id, int type) {
        // A template save only shows a toast and keeps the screen open.
        if (savingTemplate) {
            showToast("模板已保存");
            return;
        }
        // Records that this user has posted, then returns RESULT_OK to the caller.
        SPUtils.put(this, SPConfig.USER_PUT_POST, true);
        showToast("发布成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void commitErr(String msg) {
        showToast(msg);
    }

    void headerClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                Intent intent = new Intent(this, ScoreRuleActivity.class);
                intent.putExtra("id", "6");
                startActivity(intent);
                break;
            case R.id.quit:
                finish();
                break;
            case R.id.title_ll:
                showChannels();
                break;
            case R.id.right_tv:
                // The chosen template comes back as request 1117.
                startActivityForResult(new Intent(this, MyTempListActivity.class), 1117);
                break;
            case R.id.put_post_rl:
                hideKeyboard();
                break;
        }
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_release:
                release();
                break;
            case R.id.btn_save_template:
                // Set before the commit so that commitSucc reads the reply as a template save.
                savingTemplate = true;
                objBeanPresenter.createCommit(buildPost(channel == null ? 1 : channel.getIndex()));
                break;
            case R.id.tv_choose_take_pic:
            case R.id.tv_choose_photos:
                // The picker opens from permissionTodo, which does not receive the tapped view, so
                // the choice is kept in a field.
                withCamera = view.getId() == R.id.tv_choose_take_pic;
                checkPermissionNew(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.tv_video:
                // The chosen video comes back as request 1116.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), 1116);
                break;
            case R.id.tv_close_softboard:
                hideKeyboard();
                break;
        }
    }

    @Override
    protected void permissionTodo() {
        super.permissionTodo();
        // Allows up to 9 images, with the camera tile only for the take-picture button; the paths
        // come back as request 1115.
        MultiImageSelector.create()
                .showCamera(withCamera)
                .count(9)
                .start(this, 1115);
    }

    private List<Channel> channels() {
        ChannelDao channelDao = DatabaseManager.getDatabaseDao(this, "ChannelDaoImpl", ChannelDaoImpl.class);
        // Rows come back in id order, which is insertion order.
        return channelDao.findAll();
    }

    private void showChannels() {
        final List<Channel> channels = channels();
        SpinerPopWindow<Channel> popWindow = new SpinerPopWindow<>(this);
        popWindow.setAdapter(new NormalSpinerAdapter(this));
        popWindow.refreshData(channels, 0);
        popWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, int pos) {
                // pos indexes the same list that was given to refreshData.
                setChannel(channels.get(pos));
            }
        });
        // The drop-down is as wide as the title bar it hangs from.
        popWindow.setWidth(title_ll.getWidth());
        popWindow.showAsDropDown(title_ll);
    }

    private void setChannel(Channel channel) {
        this.channel = channel;
        // Also shows the channel name in the title bar.
        titleTv.setText(channel.getTitle());
    }

    private void release() {
        // The checks run in order: title, then channel, then agreement; the first failure shows a
        // toast and stops.
        final String titleText = title.getText().toString().trim();
        if (titleText.isEmpty()) {
            showToast("请输入标题");
            return;
        }
        if (channel == null) {
            showToast("请选择频道");
            return;
        }
        if (!cbAlreadyRead.isChecked()) {
            showToast("请先阅读并同意发帖协议");
            return;
        }
        // An earlier template save leaves the flag set, so it is cleared here to make commitSucc
        // finish the screen.
        savingTemplate = false;
        // Photos are uploaded here, before any video upload begins.
        final PutPost put = buildPost(channel.getIndex());
        if (videoPath == null) {
            objBeanPresenter.saveCommit(put);
            return;
        }
        YoukuUploadUtils utils = YoukuUploadUtils.getInstace();
        utils.upload(this, utils.getYoukuUploader(this), new YoukuUploadInfo(titleText, channel.getTitle(), videoPath), new IUploadResponseHandler() {
            @Override
            public void onStart() {
                // Disabled during the upload so that a second release cannot start.
                btnRelease.setEnabled(false);
            }

            @Override
            public void onProgressUpdate(int percent) {
                btnRelease.setText("视频上传中 " + percent + "%");
            }

            @Override
            public void onSuccess(JSONObject response) {
                // The returned video_id is sent as the post's play number.
                put.setPlayNumber(response.optString("video_id"));
                objBeanPresenter.saveCommit(put);
            }

            @Override
            public void onFailure(JSONObject error) {
                // On failure there is no commit, so the post is not sent.
                showToast("视频上传失败");
            }

            @Override
            public void onFinished() {
                // Re-enables the button and restores its label.
                btnRelease.setEnabled(true);
                btnRelease.setText("发布");
            }
        });
    }

    /** Uploads the local photos and builds the post from the editor's parts. */
    private PutPost buildPost(int navId) {
        List<ContentBean> parts = mEditText.getContents();
        List<String> files = new ArrayList<>();
        for (ContentBean c : parts) {
            // Parts with flag 2 are images; content starting with "/" is a local file path, and
            // anything else is taken as an already uploaded key, such as one from a template.
            if (c.getFlag() == 2 && c.getContent().startsWith("/")) {
                files.add(new File(c.getContent()).toURI().toString());
            }
        }
        // keys are consumed in the same order as files, so the n-th local image gets the n-th key.
        List<String> keys = OSSUtils.updateImgs(this, files);
        List<ContentBean> contents = new ArrayList<>();
        List<String> imgs = new ArrayList<>();
        int k = 0;
        for (ContentBean c : parts) {
            if (c.getFlag() == 2) {
                // Example: parts [text, /a.jpg, k9, /b.jpg] give files [a, b] and keys [k0, k1];
                // the images become k0, k9 and k1, and smallImg is "k0,k9,k1".
                String key = c.getContent().startsWith("/") ? keys.get(k++) : c.getContent();
                imgs.add(key);
                // A new part is built, so the original part object is not modified.
                c = new ContentBean(2, key);
            }
            contents.add(c);
        }
        PutPost put = new PutPost();
        put.setUserId(member.getLoginId());
        put.setListTitle(title.getText().toString().trim());
        // The same parts go out twice: once as a Gson JSON list and once rendered to HTML.
        put.setListContent(new Gson().toJson(contents));
        put.setHtml_content(WebUtils.content2Html(contents));
        put.setSmallImg(TextUtils.join(",", imgs));
        put.setNavId(navId);
        put.setCityName(LGApplication.city.getCityName());
        return put;
    }

    private String pathOf(Uri uri) {
        // A file: URI already holds the path; other URIs are resolved through MediaStore's DATA
        // column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        // Null when the provider returns no cursor or no row; the caller then shows a toast.
        return path;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The decor view's token hides the keyboard whichever view has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login is handled before the result check, because a cancelled login must close the
        // screen.
        if (requestCode == 1111) {
            if (resultCode == RESULT_OK) {
                objBeanPresenter.checkMember();
            } else {
                finish();
            }
            return;
        }
        // All other requests ignore cancelled or empty results.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 1115) {
            List<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null) {
                for (String path : paths) {
                    mEditText.insertImage(path);
                }
            }
        } else if (requestCode == 1116 && data.getData() != null) {
            // A failed lookup also sets videoPath to null, so release then posts without a video.
            videoPath = pathOf(data.getData());
            if (videoPath == null) {
                showToast("无法读取该视频");
                return;
            }
            videoViewRl.setVisibility(View.VISIBLE);
            videoViewImg.setVisibility(View.VISIBLE);
            // The preview plays the content URI, while the upload uses the file path.
            mVideoView.setVideoURI(data.getData());
            objBeanPresenter.getYoukuAccessToken();
        } else if (requestCode == 1117) {
            PostDetail detail = (PostDetail) data.getSerializableExtra("postItem");
            title.setText(detail.getTitle());
            // Template content is parsed as a JSON list of ContentBean; a null result leaves the
            // editor as it was.
            List<ContentBean> contents = new Gson().fromJson(detail.getContent(), new TypeToken<List<ContentBean>>() {
            }.getType());
            if (contents != null) {
                mEditText.setContents(contents);
            }
            // Selects the channel whose index equals the template's navId; with no match the
            // current channel stays.
            for (Channel c : channels()) {
                if (c.getIndex() == detail.getNavId()) {
                    setChannel(c);
                }
            }
        }
    }
}
