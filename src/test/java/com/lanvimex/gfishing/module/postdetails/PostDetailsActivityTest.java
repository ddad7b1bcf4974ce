/*
 * Robolectric tests for the post detail screen: how the post is shown, comment floors and paging,
 * commenting and replying, emoji, likes, collecting and sharing. open builds the activity with a
 * listId extra and waits for the post, and by default its comments, to load. Adapter position 0 is
 * the post header, so row maps comment i to position i + 1 and lays the list out at 1080 by 1920
 * so holders exist. click idles the main looper before each tap because bound views drop a quick
 * second click.
 */
package com.lanvimex.gfishing.module.postdetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Display;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvimex.gfishing.AppTest;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.params.CommentCreateParams;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.module.account.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostDetailsActivityTest extends AppTest {

    @Test
    public void readsPostFromContentListHtmlOrVideo() {
        PostDetailsActivity a = open("20001");
        assertEquals("春季钓鲫鱼技巧", a.title.getText().toString());
        assertEquals("钓鱼达人", a.username.getText().toString());
        assertEquals("成都市", a.addr.getText().toString());
        // The date is shown as two digits, a dash and two digits.
        assertTrue(a.time.getText().toString().matches("\\d\\d-\\d\\d"));
        // the header spans the list, the page body too, and the date stands apart from the name
        layout(a.recyclerView);
        // Width 1080 means the header spans the whole laid-out list.
        assertEquals(1080, a.recyclerView.findViewHolderForAdapterPosition(0).itemView.getWidth());
        assertEquals(1080, a.web_content.getMeasuredWidth());
        assertTrue(a.time.getLeft() > a.username.getRight());
        String html = shadowOf(a.web_content).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<p>春季水温回升") && html.contains("app/p1.jpg"));
        assertEquals(View.GONE, a.findViewById(R.id.video_rl).getVisibility());
        // Post 20003's body is also HTML, and post 20004 has a video; both are opened without
        // waiting for comments.
        assertTrue(shadowOf(open("20003", false).web_content).getLastLoadDataWithBaseURL().data.contains("<p>新手先选"));
        a = open("20004", false);
        assertEquals(View.VISIBLE, a.findViewById(R.id.video_rl).getVisibility());
        a.findViewById(R.id.video_start).performClick();
        // The play button hands the post's video id to the player view.
        assertEquals("XMjc5NzM3MjI4OA==", a.youkuPlayerView.getVid());
    }

    @Test
    public void listsCommentsWithFloorsRepliesLikesAndLoadsMore() throws Exception {
        PostDetailsActivity a = open("20001");
        View reply = row(a, 2);
        // Floors count from one, so the third comment is floor 3.
        assertEquals("3楼", text(reply, R.id.pl_layer));
        assertEquals("小鱼儿", text(reply, R.id.pl_username));
        assertEquals("请问用什么饵？", text(reply, R.id.pl_content));
        assertEquals("商品饵加红虫", text(reply, R.id.reply_tv));
        assertEquals("1", text(row(a, 0), R.id.hf_zan_num));
        // Eleven new comments ensure post 20003 has more than one page of ten.
        for (int i = 0; i < 11; i++) {
            HttpApiSerive.Api().commentCreate(new CommentCreateParams("20003", "10003", "第" + i, "成都市")).execute();
        }
        login("13800000000", "123456");
        a = open("20003");
        int first = a.mAdapter.getItemCount() - 1;
        // Ten comments on the first page, not counting the header.
        assertEquals(10, first);
        // An effectively final copy, because a is reassigned and the lambdas need a fixed
        // reference.
        PostDetailsActivity b = a;
        // a failed load-more ends, and the next one asks for the same page
        offline(() -> more(b), () -> !b.refreshLayout.isLoading());
        more(a);
        waitUntil(() -> b.mAdapter.getItemCount() > 11);
        // The first comment of page two, at index 10, is floor 11: first + 1 is added as ints
        // before the string is appended.
        assertEquals(first + 1 + "楼", text(row(a, first), R.id.pl_layer));
        // a comment sent after paging reloads page 1 instead of appending page 2 again
        a.etToPl.setText("翻页后评论");
        click(a.tv_send);
        // Any count other than 12 ends the wait; the assertion then requires the header plus a
        // reloaded page of ten.
        waitUntil(() -> b.mAdapter.getItemCount() != 12);
        assertEquals(11, a.mAdapter.getItemCount());
    }

    /** Scrolls from the top to the list's end and runs the delayed load. */
    private static void more(PostDetailsActivity a) {
        // Starting at the top makes the scroll reach the end anew, so the load-more starts even if
        // the list already sat at its end.
        a.recyclerView.scrollToPosition(0);
        a.recyclerView.scrollBy(0, 100000);
        // Passes the screen's one-second delay before loading.
        shadowOf(a.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    @Test
    public void commentsOnlyWhenLoggedInAndNotEmpty() {
        PostDetailsActivity a = open("20002");
        click(a.tv_send);
        // A send while logged out opens the login screen.
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        login("13800000000", "123456");
        // Returning OK from login lets the screen go on with the logged-in user.
        shadowOf(a).receiveResult(login, Activity.RESULT_OK, null);
        a.etToPl.setText("  ");
        click(a.tv_send);
        // Blank text is refused as empty.
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
        int before = a.mAdapter.getItemCount();
        a.etToPl.setText("钓到大鲤鱼");
        click(a.tv_send);
        waitUntil(() -> a.mAdapter.getItemCount() > before);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The new comment is appended last: comment index before - 1 maps to adapter position
        // before.
        assertEquals("钓到大鲤鱼", text(row(a, before - 1), R.id.pl_content));
    }

    @Test
    public void repliesUnderTappedComment() {
        login("13800000000", "123456");
        PostDetailsActivity a = open("20002");
        int before = a.mAdapter.getItemCount();
        row(a, 0).performClick();
        // Tapping a comment fills the input with a reply prefix naming its author.
        assertEquals("回复 钓鱼达人:", a.etToPl.getText().toString());
        a.etToPl.append("谢谢");
        click(a.tv_send);
        waitUntil(() -> a.mAdapter.getItemCount() > before);
        View r = row(a, before - 1);
        assertEquals("钓鱼达人:", text(r, R.id.reply_name));
        assertEquals("谢谢", text(r, R.id.reply_tv));
        // a reply prefix erased in part leaves an ordinary comment
        int now = a.mAdapter.getItemCount();
        row(a, 0).performClick();
        // Removing the prefix's last character breaks it, so the send is a plain comment.
        a.etToPl.getText().delete(a.etToPl.length() - 1, a.etToPl.length());
        a.etToPl.append("新评论");
        click(a.tv_send);
        waitUntil(() -> a.mAdapter.getItemCount() > now);
        assertEquals("新评论", text(row(a, now - 1), R.id.pl_content));
        // closing the keyboard under a reply takes its prefix out with its target
        row(a, 0).performClick();
        a.etToPl.append("好");
        View d = a.getWindow().getDecorView();
        // The first dispatch is made at the current height, the second after the display grows by
        // 300 px, which the screen reads as the keyboard closing.
        d.getViewTreeObserver().dispatchOnGlobalLayout();
        Display display = a.getWindowManager().getDefaultDisplay();
        shadowOf(display).setHeight(display.getHeight() + 300);
        d.getViewTreeObserver().dispatchOnGlobalLayout();
        // Only the text typed after the prefix is kept.
        assertEquals("好", a.etToPl.getText().toString());
    }

    @Test
    public void emojiPanelInsertsAndCommentsShowImages() {
        login("13800000000", "123456");
        PostDetailsActivity a = open("20002");
        click(a.llScrollToLiske);
        assertEquals(View.VISIBLE, a.llBiaoqing.getVisibility());
        // The emoji panel has three pages.
        assertEquals(3, a.llBiaoqingVPager.getAdapter().getCount());
        // Laying out the pager creates its pages, so the first grid can be found.
        layout(a.llBiaoqingVPager);
        GridView grid = a.llBiaoqingVPager.findViewById(R.id.gridView1);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.id_face_img).performClick();
        // A face is inserted as its code text with one ImageSpan drawn over it.
        assertEquals("[!1]", a.etToPl.getText().toString());
        assertEquals(1, a.etToPl.getText().getSpans(0, 4, ImageSpan.class).length);
        int before = a.mAdapter.getItemCount();
        click(a.tv_send);
        waitUntil(() -> a.mAdapter.getItemCount() > before);
        CharSequence shown = ((TextView) row(a, before - 1).findViewById(R.id.pl_content)).getText();
        // The sent comment is shown with the face as an image span.
        assertEquals(1, ((Spanned) shown).getSpans(0, shown.length(), ImageSpan.class).length);
    }

    @Test
    public void likesAndUnlikesComment() {
        PostDetailsActivity a = open("20001");
        View r = row(a, 1);
        // logged out, a tap asks for login first
        r.findViewById(R.id.hf_zan).performClick();
        // A like tap while logged out asks for login for result first.
        ShadowActivity.IntentForResult toLogin = askedLogin(a);
        login("13800000000", "123456");
        shadowOf(a).receiveResult(toLogin.intent, Activity.RESULT_OK, null);
        // The current count is read after login, so the checks below only rely on the change by
        // one.
        int n = Integer.parseInt(text(r, R.id.hf_zan_num));
        r.findViewById(R.id.hf_zan).performClick();
        waitUntil(() -> text(r, R.id.hf_zan_num).equals(n + 1 + ""));
        // The liked icon replaces the gray one; a second tap restores both count and icon.
        assertEquals(R.mipmap.dianzan, icon(r.findViewById(R.id.hf_zan)));
        r.findViewById(R.id.hf_zan).performClick();
        waitUntil(() -> text(r, R.id.hf_zan_num).equals(n + ""));
        assertEquals(R.mipmap.dianzan_gray, icon(r.findViewById(R.id.hf_zan)));
    }

    @Test
    public void collectsAndLikesPostOnServer() {
        PostDetailsActivity out = open("20002");
        click(out.ll_scroll_to_see);
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        login("13800000000", "123456");
        // Two rounds toggle each state from whatever the server holds and back again.
        for (int k = 0; k < 2; k++) {
            PostDetailsActivity a = open("20002");
            // The current state is read from the icons, so the expected icons are their opposites.
            boolean sc = icon(a.ll_scroll_to_pl_img) == R.mipmap.shoucang, zan = icon(a.ll_scroll_to_see_img) == R.mipmap.dianzan;
            click(a.ll_scroll_to_pl);
            click(a.ll_scroll_to_see);
            int scIcon = sc ? R.mipmap.shoucang_gray : R.mipmap.shoucang, zanIcon = zan ? R.mipmap.dianzan_gray : R.mipmap.dianzan;
            waitUntil(() -> icon(a.ll_scroll_to_pl_img) == scIcon && icon(a.ll_scroll_to_see_img) == zanIcon);
            // A newly opened screen must show the toggled state, proving it was stored on the
            // server.
            PostDetailsActivity again = open("20002");
            assertEquals(scIcon, icon(again.ll_scroll_to_pl_img));
            assertEquals(zanIcon, icon(again.ll_scroll_to_see_img));
        }
    }

    @Test
    public void sharesFromHeader() throws Exception {
        login("13800000000", "123456");
        // while the details are missing (here they failed), share, collect and like do nothing
        PostDetailsActivity[] early = new PostDetailsActivity[1];
        // The activity is built while offline, and the wait ends on the first toast, the load
        // failure.
        offline(() -> early[0] = Robolectric.buildActivity(PostDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PostDetailsActivity.class).putExtra("listId", "20001")).setup().get(), () -> ShadowToast.getTextOfLatestToast() != null);
        early[0].header.findViewById(R.id.header_right).performClick();
        click(early[0].ll_scroll_to_pl);
        click(early[0].ll_scroll_to_see);
        // With the details missing none of the three taps opens a dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Counts share events before sharing, so only the increase is checked.
        int before = shares();
        PostDetailsActivity a = open("20001");
        a.header.findViewById(R.id.header_right).performClick();
        ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("春季钓鲫鱼技巧", board.getTitle().toString());
        // Picking the first target records a share event on the server.
        board.clickOnItem(0);
        waitUntil(() -> shares() > before);
    }

    private static int shares() {
        try {
            // Counts user 10001's score events whose info starts with the share prefix.
            return (int) HttpApiSerive.Api().getScoreList("10001").execute().body().response.getScoreDetails()
                    .stream().filter(d -> d.getInfo().startsWith("分享")).count();
        } catch (java.io.IOException e) {
            // Rethrown unchecked, because shares is called inside waitUntil's lambda, which cannot
            // throw IOException.
            throw new AssertionError(e);
        }
    }

    private static PostDetailsActivity open(String listId) {
        return open(listId, true);
    }

    private static PostDetailsActivity open(String listId, boolean comments) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailsActivity.class).putExtra("listId", listId);
        PostDetailsActivity a = Robolectric.buildActivity(PostDetailsActivity.class, intent).setup().get();
        // Waits for a non-empty title and, when comments are wanted, more than the header row.
        waitUntil(() -> a.title.length() > 0 && (!comments || a.mAdapter.getItemCount() > 1));
        return a;
    }

    /** ButterKnife drops a second click until the looper runs. */
    private static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    private static void layout(View v) {
        v.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    private static View row(PostDetailsActivity a, int i) {
        layout(a.recyclerView);
        // Position i + 1 skips the header at adapter position 0; the list is laid out again so the
        // scrolled-to holder is bound.
        a.recyclerView.scrollToPosition(i + 1);
        layout(a.recyclerView);
        return a.recyclerView.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(ImageView v) {
        // Returns the resource id the drawable was created from, which the icon checks compare
        // against mipmap ids.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }
}
