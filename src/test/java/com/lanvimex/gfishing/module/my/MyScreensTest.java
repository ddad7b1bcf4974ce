/*
 * Robolectric tests for the user's own screens: published posts, collections, replies, messages,
 * feedback and about-us, plus the shared progress dialog. Each test seeds data before building the
 * activity, either through synchronous HttpApiSerive calls or through the JpushDao database, so
 * the screen's first request already sees it. The list helpers give the RecyclerView a fixed
 * layout so that view holders get bound. They scroll it to trigger load-more, idle the main looper
 * past the screens' delays and then poll the adapter's item count against a predicate. login,
 * waitUntil, offline, awaitAnswers and server come from AppTest.
 */
package com.lanvimex.gfishing.module.my;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lanvimex.gfishing.AppTest;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.entity.JpushBean;
import com.lanvimex.gfishing.bean.params.CommentCreateParams;
import com.lanvimex.gfishing.bean.params.ParamSc;
import com.lanvimex.gfishing.bean.params.PutPost;
import com.lanvimex.gfishing.bean.resp.PostItem;
import com.lanvimex.gfishing.db.dao.DatabaseManager;
import com.lanvimex.gfishing.db.dao.JpushDao;
import com.lanvimex.gfishing.db.dao.impl.JpushDaoImpl;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.module.LGApplication;
import com.lanvimex.gfishing.module.main.MainActivity;
import com.lanvimex.gfishing.module.main.fragment.coupon.detail.StoreDetailActivity;
import com.lanvimex.gfishing.module.main.fragment.product.detail.ProdectDetailActivity;
import com.lanvimex.gfishing.module.my.au.AboutUsActivity;
import com.lanvimex.gfishing.module.my.collect.MyCollectActivity;
import com.lanvimex.gfishing.module.my.comment.MyCommentActivity;
import com.lanvimex.gfishing.module.my.feedback.FeedbackActivity;
import com.lanvimex.gfishing.module.my.msg.MyMessageActivity;
import com.lanvimex.gfishing.module.my.publish.MyPublishActivity;
import com.lanvimex.gfishing.module.postdetails.PostDetailsActivity;
import com.lanvimex.gfishing.utils.DialogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.IntPredicate;

import static android.Manifest.permission.*;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MyScreensTest extends AppTest {

    /**
     * Measures and lays out the list at exactly 1080 by 400 on every call, so rows added since the
     * last call get view holders without a real window; row and load call it again after each
     * change for that reason.
     */
    static RecyclerView list(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(400, EXACTLY));
        rv.layout(0, 0, 1080, 400);
        return rv;
    }

    /**
     * The second list call lays out after scrollToPosition, because
     * findViewHolderForAdapterPosition returns null for a position that has not been bound yet,
     * and the dereference would then throw.
     */
    static View row(Activity a, int i) {
        list(a).scrollToPosition(i);
        return list(a).findViewHolderForAdapterPosition(i).itemView;
    }

    /** Lets the screens' 2 s (refresh, load-more) and 500 ms delays pass, then waits for the answer. */
    static void load(Activity a, IntPredicate rows) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitUntil(() -> rows.test(list(a).getAdapter().getItemCount()));
    }

    /**
     * Scrolling by 100000 px overshoots any list length, so the last row becomes visible and the
     * screen's load-more starts; load then waits out its delay.
     */
    static void loadMore(Activity a, IntPredicate rows) {
        list(a).scrollBy(0, 100000);
        load(a, rows);
    }

    /**
     * Assumes every item is a PostItem. That holds on the publish and collection screens, where it
     * is used, and would throw ClassCastException on another list.
     */
    static List<String> ids(Activity a) {
        BaseQuickAdapter ad = (BaseQuickAdapter) list(a).getAdapter();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < ad.getItemCount(); i++) ids.add(((PostItem) ad.getItem(i)).getListId());
        return ids;
    }

    /**
     * Deleting needs two steps, the row's my_delete button and then the positive button of the
     * newest AlertDialog, which that click must have opened.
     */
    static void confirm(Activity a, int i) {
        row(a, i).findViewById(R.id.my_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Publishes ten posts of the user outside the channels; returns their ids. */
    static List<String> tenPosts(String userId, String title) throws java.io.IOException {
        // Ten posts fill one page of ten, so the screen under test also shows a second page after
        // load-more.
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            PutPost p = new PutPost();
            p.setUserId(userId);
            p.setListTitle(title + " " + i);
            p.setNavId(99);
            // execute() is synchronous, so the post exists before the caller builds the screen;
            // the response field is cast to the new post's id string.
            ids.add((String) HttpApiSerive.Api().tieziCommit(p).execute().body().response);
        }
        return ids;
    }

    @Test
    public void myPostsArePagedOpenAndDeleteAfterConfirm() throws Exception {
        login("13800000000", "123456");
        tenPosts("10001", "J60");
        // Built only after the posts are committed, so the first page request includes them.
        Activity a = Robolectric.buildActivity(MyPublishActivity.class).setup().get();
        load(a, n -> n == 10);
        loadMore(a, n -> n > 10);
        // Both seeded posts must appear somewhere across the first two pages.
        assertTrue(ids(a).containsAll(Arrays.asList("20001", "20003")));
        String first = ids(a).get(0);
        row(a, 0).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(PostDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The opened detail screen receives the tapped row's id under the listId extra.
        assertEquals(first, open.getStringExtra("listId"));

        // After a confirmed deletion the screen reloads from page one, which is why the wait below
        // expects exactly ten rows again and no deleted id.
        confirm(a, 0);
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        load(a, n -> n == 10);
        assertFalse(ids(a).contains(first));
        loadMore(a, n -> n > 10);
    }

    @Test
    public void uncollectRemovesTheCollectionAndShowsARefusal() throws Exception {
        LGApplication app = login("13800000000", "123456");
        List<String> collect = tenPosts("10002", "J61");
        // Two seeded posts join the ten new ones, so the collection spans more than one page.
        collect.addAll(Arrays.asList("20002", "20004"));
        for (String id : collect) {
            HttpApiSerive.Api().collect(new ParamSc(app.getLoginId(), id)).execute();
        }
        Activity a = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        load(a, n -> n == 10);
        // The predicate ignores the count and waits until both seeded ids are listed, wherever
        // they land.
        loadMore(a, n -> ids(a).containsAll(Arrays.asList("20002", "20004")));
        // indexOf gives -1 if the id were missing, and row would then fail on a null holder.
        confirm(a, ids(a).indexOf("20002"));
        waitUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling reloads page one: ten rows, without the cancelled id.
        load(a, n -> n == 10 && !ids(a).contains("20002"));
        loadMore(a, n -> ids(a).contains("20004"));
        // uncollected elsewhere meanwhile: the server's refusal is shown
        HttpApiSerive.Api().cancel(new ParamSc(app.getLoginId(), "20004")).execute();
        // The row is still shown, but the server no longer holds the collection, so its refusal
        // message is the expected toast.
        confirm(a, ids(a).indexOf("20004"));
        waitUntil(() -> "尚未收藏".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedLoadMoreEndsAndItsRetryAsksForTheSamePage() throws Exception {
        LGApplication app = login("13800000000", "123456");
        List<String> posts = tenPosts("10001", "J15");
        for (String id : posts) HttpApiSerive.Api().collect(new ParamSc(app.getLoginId(), id)).execute();
        // Adds 20003, so the collection holds at least eleven posts and has a second page.
        HttpApiSerive.Api().collect(new ParamSc(app.getLoginId(), "20003")).execute();
        // Starts at the user's current comment count and stops at the first count of 11 or more
        // that ends in 1. For example, 7 existing comments gives four new ones and a total of 11;
        // 13 gives eight and a total of 21.
        for (int i = HttpApiSerive.Api().commentList("10001", 1, 100).execute().body().response.getComments().size(); i < 11 || i % 10 != 1; i++) {
            HttpApiSerive.Api().commentCreate(new CommentCreateParams(posts.get(0), "10001", "J16 " + i, "成都市")).execute();
        }
        // the second pages' sizes differ from the third ones'
        int[] second = {HttpApiSerive.Api().getUserPublish("10001", 2, 10).execute().body().response.getListings().size(),
                HttpApiSerive.Api().getCollectList("10001", 2, 10).execute().body().response.getCollections().size(),
                HttpApiSerive.Api().commentList("10001", 2, 10).execute().body().response.getComments().size()};
        Class<?>[] screens = {MyPublishActivity.class, MyCollectActivity.class, MyCommentActivity.class};
        for (int i = 0; i < 3; i++) {
            Activity a = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            // Each screen first shows one full page of ten.
            load(a, n -> n == 10);
            // Clears earlier toasts so the wait below can only match the toast from this failed
            // load-more.
            ShadowToast.reset();
            // The load-more is made while the network is down, so it gets no rows, and the wait
            // ends when the network error toast appears.
            offline(() -> loadMore(a, n -> true), () -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            // The retry must ask for page two again. If the failure had advanced the page, the
            // count would be ten plus the third page's size, which the setup makes differ.
            int rows = 10 + second[i];
            loadMore(a, n -> n == rows);
        }
    }

    @Test
    public void myRepliesShowTheRepliedCommentAndTheReply() {
        login("13800000000", "123456");
        Activity a = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        // At least two rows are needed for the seeded reply and the comment it answers.
        load(a, n -> n >= 2);
        boolean found = false;
        for (int i = 0; i < list(a).getAdapter().getItemCount(); i++) {
            // row scrolls each position into view, because with a 400 px list only the visible
            // rows have holders.
            View r = row(a, i);
            // The row with the seeded reply text must show the comment it answers in pl_content.
            if (text(r, R.id.reply_tv).equals("商品饵加红虫")) {
                assertEquals("请问用什么饵？", text(r, R.id.pl_content));
                found = true;
            }
        }
        assertTrue(found);
    }

    @Test
    public void anEmptyLaterPageEndsItsLoadMore() throws Exception {
        login("13800000000", "123456");
        String post = tenPosts("10003", "J35").get(0);
        // my replies up to a multiple of ten: the page after the last full one comes back empty
        int total = HttpApiSerive.Api().commentList("10001", 1, 1000).execute().body().response.getComments().size();
        // Raises the total to the next multiple of ten that is at least ten, e.g. 23 existing
        // comments gives seven more and a total of 30.
        for (; total < 10 || total % 10 != 0; total++) {
            HttpApiSerive.Api().commentCreate(new CommentCreateParams(post, "10001", "J35 " + total, "成都市")).execute();
        }
        MyCommentActivity a = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        load(a, n -> n == 10);
        // Pages in one load-more at a time until every comment is listed; each wait needs the
        // count to grow past the rows shown before it.
        while (list(a).getAdapter().getItemCount() < total) {
            int shown = list(a).getAdapter().getItemCount();
            loadMore(a, n -> n > shown);
        }
        // This load-more gets an empty page, since the total is a multiple of ten.
        loadMore(a, n -> true);
        awaitAnswers();
        // The empty answer must end the load-more, otherwise the refresh layout would stay in its
        // loading state.
        assertFalse(((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).isLoading());
    }

    /** Clicks a ButterKnife-bound view; its debouncer is enabled again by a posted task. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs the posted task, so a following click on a bound view is not dropped.
        shadowOf(a.getMainLooper()).idle();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void messagesArePagedDeletedAndOpenByType() {
        LGApplication app = login("13800000000", "123456");
        JpushDao dao = DatabaseManager.getDatabaseDao(app, "JpushDaoImpl", JpushDaoImpl.class);
        // Each message takes its target from this array by i % 4, with type i % 4 + 1, so the
        // first four rows cover types 1 to 4 in order.
        String[] items = {"20001", "1001", "F1001", "x"};
        // Twenty-one messages: a first page of twenty and one more on load-more.
        for (int i = 0; i < 21; i++) {
            dao.save(new JpushBean("info" + i, "", "10001", "r", "msg" + i, "", "", items[i % 4], i % 4 + 1));
        }
        Activity a = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        load(a, n -> n == 20);
        assertEquals("msg0", text(row(a, 0), R.id.msg_title));
        // A newly saved message is shown as unread.
        assertEquals("未读", text(row(a, 0), R.id.msg_status));
        loadMore(a, n -> n == 21);

        Class<?>[] to = {PostDetailsActivity.class, StoreDetailActivity.class, ProdectDetailActivity.class, MainActivity.class};
        Intent[] open = new Intent[4];
        for (int i = 0; i < 4; i++) {
            // Each type opens its own screen, and the click also marks the stored message as read
            // (isExamine).
            row(a, i).findViewById(R.id.item_sml).performClick();
            open[i] = shadowOf(a).getNextStartedActivity();
            assertEquals(to[i].getName(), open[i].getComponent().getClassName());
            assertTrue(dao.findAll().get(i).isExamine());
        }
        assertEquals("20001", open[0].getStringExtra("listId"));
        // The store id is passed as an int extra, parsed from the stored "1001".
        assertEquals(1001, open[1].getIntExtra("storeid", 0));
        assertEquals("F1001", open[2].getStringExtra("code"));

        // Deleting removes the row at once, with no dialog, and removes the message from the
        // database; both counts go from 21 to 20.
        row(a, 0).findViewById(R.id.btnDelete).performClick();
        assertEquals(20, list(a).getAdapter().getItemCount());
        assertEquals("msg1", text(row(a, 0), R.id.msg_title));
        assertEquals(20, dao.findAll().size());
    }

    @Test
    public void feedbackRefusesEmptyTextThenUploadsThePictureAndSends() throws Exception {
        LGApplication app = login("13800000000", "123456");
        Activity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // With no text the send is refused with a toast and the screen stays open.
        click(a, R.id.ok_btn);
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.content)).setText("浮漂很好用");
        // The counter shows the remaining characters: 140 minus the 5 typed gives 135.
        assertEquals("135/140字", text(a.getWindow().getDecorView(), R.id.text_num));
        ((TextView) a.findViewById(R.id.wechat)).setText("wx-j64");
        offline(() -> click(a, R.id.ok_btn), () -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // A failed send must not leave the progress dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The picture picker needs these permissions before it starts.
        shadowOf(app).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        String host = "http://" + System.getProperty("server.host") + "/sample-bucket/";
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 3 by 2 JPEG, so the shown drawable's width of 3 proves the picked file was decoded
        // into img_1.
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        byte[] image = jpeg.toByteArray();
        File pic = new File(Files.createTempDirectory("pic").toFile(), "fish.jpg");
        Files.write(pic.toPath(), image);
        click(a, R.id.img_1);
        Intent pick = shadowOf(a).getNextStartedActivity();
        // The picker's answer carries the chosen paths in the select_result string list.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(pic.getPath()))));
        assertEquals(3, ((ImageView) a.findViewById(R.id.img_1)).getDrawable().getIntrinsicWidth());
        click(a, R.id.ok_btn);
        waitUntil(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = server.lastFeedback();
        assertEquals("浮漂很好用", sent.get("des").getAsString());
        assertEquals("wx-j64", sent.get("contract").getAsString());
        assertEquals(app.getMember().getNickname(), sent.get("client").getAsString());
        // piclink is a comma-separated list of upload keys; the first key is fetched back from the
        // bucket.
        String key = sent.get("piclink").getAsString().split(",")[0];
        // The downloaded bytes must equal the JPEG written to the temp file.
        assertArrayEquals(image, get(host + key));
    }

    @Test
    public void progressDialogOfAClosedScreenIsNotReused() {
        Activity gone = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Shows a progress dialog bound to the first screen, which is then finished.
        DialogUtil.buildProgressDialog(gone, "正在提交...");
        android.app.Dialog old = ShadowDialog.getLatestDialog();
        gone.finish();
        DialogUtil.buildProgressDialog(Robolectric.buildActivity(FeedbackActivity.class).setup().get(), "正在提交...");
        // Building again for a new screen must create a new dialog, not reuse the one bound to the
        // finished screen.
        assertNotSame(old, ShadowDialog.getLatestDialog());
        DialogUtil.cancelProgressDialog();
        assertFalse(DialogUtil.isShowing());
    }

    /**
     * Plain synchronous OkHttp GET; returns the whole body as bytes.
     */
    static byte[] get(String url) throws java.io.IOException {
        return new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute().body().bytes();
    }

    @Test
    public void aboutUsShowsVersionDialsAndCopies() {
        login("13800000000", "123456");
        Activity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Version label shown from the app's version name.
        assertEquals("当前版本1.0", text(a.getWindow().getDecorView(), R.id.v_code));
        click(a, R.id.app_tel);
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent only fills in the number, so the call itself is left to the user.
        assertEquals("tel:13000000000", dial.getDataString());
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Activity.CLIPBOARD_SERVICE);
        click(a, R.id.weixin1);
        assertEquals("lgfishing01", clip.getText().toString());
        click(a, R.id.weixin2);
        assertEquals("lgfishing02", clip.getText().toString());
        // Each copy shows the same success toast; only the last one is checked.
        assertEquals("成功复制到剪切板", ShadowToast.getTextOfLatestToast());
        click(a, R.id.gw);
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }
}
