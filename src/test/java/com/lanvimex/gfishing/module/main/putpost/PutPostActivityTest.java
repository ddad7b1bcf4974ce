/*
 * Tests PutPostActivity, the post editor opened from the main screen's "+" button. It covers the
 * login gate, checks before release, publishing text with photos or a video, saving a template and
 * loading it back through MyTempListActivity, paging that list, and the agreement page. open()
 * grants the needed permissions and waits for the channel table to have rows. It then starts the
 * editor from the intent that menu_add actually fired. What was published is read back from the
 * server: published() scans a channel's first 100 posts for a title and fetches that post's
 * detail.
 */
package com.lanvimex.gfishing.module.main.putpost;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvimex.gfishing.AppTest;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.entity.Channel;
import com.lanvimex.gfishing.bean.params.PutPost;
import com.lanvimex.gfishing.bean.resp.PostDetail;
import com.lanvimex.gfishing.bean.resp.PostItem;
import com.lanvimex.gfishing.conf.SPConfig;
import com.lanvimex.gfishing.db.dao.DatabaseManager;
import com.lanvimex.gfishing.db.dao.impl.ChannelDaoImpl;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.module.account.login.LoginActivity;
import com.lanvimex.gfishing.module.main.MainActivity;
import com.lanvimex.gfishing.module.main.putpost.mytemplist.MyTempListActivity;
import com.lanvimex.gfishing.module.my.score.rule.ScoreRuleActivity;

import com.lanvimex.library.core.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static android.os.Looper.getMainLooper;
import static com.lanvimex.gfishing.module.main.fragment.StoresProductsTest.failedMore;
import static com.lanvimex.gfishing.module.main.fragment.StoresProductsTest.more;
import static com.lanvimex.gfishing.module.main.fragment.StoresProductsTest.refresh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PutPostActivityTest extends AppTest {
    /**
     * Base64 image bytes, decoded and written to the photo files that the picker result hands
     * back.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /** Opens the screen from the main screen's "+" as the app does. */
    private static PutPostActivity open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The "+" tap waits until the channel table has rows, so channel data is in place when the
        // editor opens.
        waitUntil(() -> DatabaseManager.getDatabaseDao(main, "ChannelDaoImpl", ChannelDaoImpl.class).findAll().size() > 0);
        main.findViewById(R.id.menu_add).performClick();
        return Robolectric.buildActivity(PutPostActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void click(Activity a, int id) {
        // Runs queued main-looper work before each tap, so results or popups from earlier steps
        // are settled.
        shadowOf(getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /**
     * Taps the channel title, then clicks each entry of the newest popup's list whose Channel
     * title matches. The final assertion fails when no entry matched.
     */
    private static void chooseChannel(PutPostActivity a, String name) {
        click(a, R.id.title_ll);
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(((Channel) list.getItemAtPosition(i)).getTitle())) {
                list.performItemClick(null, i, i);
            }
        }
        assertEquals(name, a.titleTv.getText().toString());
    }

    private static File file(String name, byte[] b) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // try-with-resources closes the stream even when the write throws.
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(b);
        }
        return f;
    }

    private static PostDetail published(int navId, String title) throws Exception {
        // Only page 1 with 100 posts per page is scanned, and the first post with a matching title
        // wins; null comes back when none matches.
        for (PostItem p : HttpApiSerive.Api().getBavList(navId, 1, 100).execute().body().response) {
            if (title.equals(p.getTitle())) {
                return HttpApiSerive.Api().getPostDetail(p.getListId(), "").execute().body().response;
            }
        }
        return null;
    }

    @Test
    public void loginGate() {
        PutPostActivity a = open();
        // Opened while logged out, the editor starts LoginActivity straight away.
        Intent toLogin = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        shadowOf(a).receiveResult(toLogin, Activity.RESULT_CANCELED, null);
        // Cancelling the login closes the editor; after a real login with RESULT_OK it stays open
        // and starts nothing further.
        assertTrue(a.isFinishing());

        PutPostActivity b = open();
        toLogin = shadowOf(b).getNextStartedActivity();
        login("13800000000", "123456");
        shadowOf(b).receiveResult(toLogin, Activity.RESULT_OK, null);
        assertFalse(b.isFinishing());
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    @Test
    public void publishesTextAndPhotosInTheChosenChannel() throws Exception {
        login("13800000000", "123456");
        PutPostActivity a = open();
        chooseChannel(a, "渔获");
        // A nanoTime suffix keeps the title unique, so published() finds this post and not one
        // from an earlier run.
        String title = "photos " + System.nanoTime();
        a.title.setText(title);
        a.mEditText.setText("caught two");
        // "caught two" has 10 characters, so the cursor sits at its end. This matches the stored
        // content, where the text entry comes before the image entries.
        a.mEditText.setSelection(10);
        click(a, R.id.tv_choose_photos);
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file("a.png", Base64.decode(PNG, 0)).getPath());
        paths.add(file("b.png", Base64.decode(PNG, 0)).getPath());
        // The picker hands its paths back in the "select_result" string list.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // The agreement box must be ticked or release is refused, as the next test shows.
        a.cbAlreadyRead.setChecked(true);
        click(a, R.id.btn_release);
        waitUntil(a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        PostDetail d = published(2, title);
        // The stored content is a JSON list: one flag-1 entry with the text, then one flag-2 entry
        // per photo whose content starts with "app/".
        assertTrue(d.getContent(), d.getContent().matches("\\[\\{\"flag\":1,\"content\":\"caught two\"},\\{\"flag\":2,\"content\":\"app/.+\"},\\{\"flag\":2,.+]"));
        // Takes the first image's key, from after "app/" up to the closing quote.
        String key = d.getContent().split("\"app/")[1].split("\"")[0];
        String src = "http://" + System.getProperty("server.host") + "/app/" + key;
        assertTrue(d.getHtml_content().startsWith("<p>caught two</p><p><img src=\"" + src));
        HttpURLConnection c = (HttpURLConnection) new URL(src).openConnection();
        // The image URL is fetched from the test server to show that the upload really landed.
        assertEquals(200, c.getResponseCode());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.menu_my);
        // After a publish, the "my" tab of a fresh main screen shows its posting badge.
        waitUntil(() -> main.findViewById(R.id.is_put_post) != null && main.findViewById(R.id.is_put_post).getVisibility() == View.VISIBLE);
    }

    @Test
    public void refusesMissingTitleChannelOrAgreement() {
        login("13800000000", "123456");
        PutPostActivity a = open();
        click(a, R.id.btn_release);
        // Checks run in order: title first, then channel, then the agreement.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        a.title.setText("no channel yet");
        click(a, R.id.btn_release);
        assertEquals("请选择频道", ShadowToast.getTextOfLatestToast());
        chooseChannel(a, "钓技");
        click(a, R.id.btn_release);
        assertEquals("请先阅读并同意发帖协议", ShadowToast.getTextOfLatestToast());
        a.title.setText("");
        // The toast record is cleared, so the wait below can only pass on a toast raised by saving
        // the template.
        ShadowToast.reset();
        click(a, R.id.btn_save_template);
        waitUntil(() -> "请输入标题".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void publishesAVideoAsThePostsPlayNumber() throws Exception {
        login("13800000000", "123456");
        PutPostActivity a = open();
        chooseChannel(a, "视频");
        String title = "video " + System.nanoTime();
        a.title.setText(title);
        a.cbAlreadyRead.setChecked(true);
        // A 300,000-byte file of zeros stands in as the chosen video.
        Uri video = Uri.fromFile(file("v.mp4", new byte[300000]));
        click(a, R.id.tv_video);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(video));
        assertEquals(View.VISIBLE, a.videoViewRl.getVisibility());
        // The editor fetches the stored access token after a pick; replacing it with "expired"
        // then makes the upload on release fail.
        waitUntil(() -> !"".equals(SPUtils.get(a, SPConfig.YOUKU_ACCESS_TOKEN, "")));
        SPUtils.put(a, SPConfig.YOUKU_ACCESS_TOKEN, "expired");
        click(a, R.id.btn_release);
        // On failure the editor stays open and enables release again, so the user can retry.
        waitUntil(() -> "视频上传失败".equals(ShadowToast.getTextOfLatestToast()) && a.btnRelease.isEnabled());
        assertFalse(a.isFinishing());

        click(a, R.id.tv_video);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(video));
        // Picking the video again fetches a fresh token in place of "expired", and the release
        // that follows succeeds.
        waitUntil(() -> !"expired".equals(SPUtils.get(a, SPConfig.YOUKU_ACCESS_TOKEN, "")));
        click(a, R.id.btn_release);
        waitUntil(a::isFinishing);
        // The published post's play number is the uploaded video's id, which starts with "XM".
        assertTrue(published(3, title).getPlayNumber().startsWith("XM"));
    }

    @Test
    public void savesATemplateAndLoadsItBack() throws Exception {
        login("13800000000", "123456");
        PutPostActivity a = open();
        chooseChannel(a, "钓点");
        String title = "template " + System.nanoTime();
        a.title.setText(title);
        a.mEditText.setText("north bank");
        click(a, R.id.btn_save_template);
        // Saving a template keeps the editor open.
        waitUntil(() -> "模板已保存".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        PutPostActivity b = open();
        click(b, R.id.right_tv);
        Intent toList = shadowOf(b).getNextStartedActivity();
        MyTempListActivity list = Robolectric.buildActivity(MyTempListActivity.class, toList).setup().get();
        // Two seconds of looper time let the list screen start its first load.
        shadowOf(getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // The template just saved is expected as the first row of the list.
        assertEquals(title, ((PostItem) ((BaseQuickAdapter) rv.getAdapter()).getItem(0)).getTitle());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil(list::isFinishing);
        // The list screen's own result intent is handed to the second editor, which fills its
        // title, text and channel from it.
        shadowOf(b).receiveResult(toList, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals(title, b.title.getText().toString());
        assertEquals("north bank", b.mEditText.getText().toString());
        assertEquals("钓点", b.titleTv.getText().toString());
    }

    @Test
    public void templateListPagesAfterAFailedPageAndAfterARefresh() throws Exception {
        String userId = login("13800000000", "123456").getLoginId();
        // Eleven templates guarantee more than one page of 10, whatever earlier runs left on the
        // server.
        for (int i = 0; i < 11; i++) {
            PutPost p = new PutPost();
            p.setUserId(userId);
            p.setListTitle("template page " + i);
            HttpApiSerive.Api().templateCommit(p).execute();
        }
        // Fetching with a page size of 100 gives the total that paging must finally reach.
        int all = HttpApiSerive.Api().getTemplateList(userId, 1, 100).execute().body().response.getListings().size();
        MyTempListActivity a = Robolectric.buildActivity(MyTempListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        shadowOf(getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        failedMore(rv, "网络异常，请稍后重试");
        more(rv, all);
        // A refresh drops back to the first page of 10, and paging must then reach the total
        // again.
        refresh(a.findViewById(R.id.refreshLayout));
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        more(rv, all);
    }

    @Test
    public void agreementLinkOpensItsPage() {
        login("13800000000", "123456");
        // The tap's intent is read from the application's shadow rather than from the editor's.
        click(open(), R.id.tv_agreement);
        ScoreRuleActivity page = Robolectric.buildActivity(ScoreRuleActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.web_content);
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The page is loaded as HTML data with a base URL, and its text must contain the agreement
        // phrase "同意本协议".
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("同意本协议"));
    }
}
