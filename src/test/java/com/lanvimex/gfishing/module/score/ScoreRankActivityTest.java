/*
 * Runs ScoreRankActivity under Robolectric against the API reached through HttpApiSerive and
 * checks what it shows and where it navigates. share() posts a credit event first. rows() advances
 * the main looper past the delayed load and lays the list out so view holders exist. click() lets
 * the posted re-enable run after a click. One test covers the banner, the rank lists, the rank
 * arrow on rebinding, a winner row and the login gate; the other covers a failed load-more page.
 */
package com.lanvimex.gfishing.module.score;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvimex.gfishing.AppTest;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.params.ShareAddPoint;
import com.lanvimex.gfishing.bean.resp.RankDetail;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.module.my.prize.MyPrizeActivity;
import com.lanvimex.gfishing.module.my.score.b.MyScoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ScoreRankActivityTest extends AppTest {

    /** A credit event now, so this week's rank has rows on any day. */
    public static void share(String userId) throws Exception {
        ShareAddPoint s = new ShareAddPoint();
        s.setUserId(userId);
        s.setPlatform("WEIXIN");
        HttpApiSerive.Api().shareAddPoint(s).execute();
    }

    /** Runs the 2 s delayed load, waits for rows, lays the list out. */
    public static RecyclerView rows(Activity a, int atLeast) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Moves the main looper clock on by 2 s so the delayed load actually runs; a plain idle()
        // would leave it queued.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The check is strictly greater, so rows(a, 2) returns only once the adapter holds at
        // least 3 items and position 1 can be read.
        waitUntil(() -> rv.getAdapter().getItemCount() > atLeast);
        // RecyclerView creates view holders only in a layout pass; without it
        // findViewHolderForAdapterPosition returns null.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** ButterKnife's @OnClick ignores clicks until its posted re-enable runs. */
    public static void click(View v) {
        v.performClick();
        // Without this idle, a second click() on the same button would be dropped.
        shadowOf(v.getContext().getMainLooper()).idle();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void showsPrizesRanksWinnersAndOpensMyScoreAndMyPrizes() throws Exception {
        share("10003");
        ScoreRankActivity a = Robolectric.buildActivity(ScoreRankActivity.class).setup().get();
        RecyclerView week = a.findViewById(R.id.sub_recyclerView1);
        // Waits on the week list itself, because rows() below waits only on the main recyclerView.
        waitUntil(() -> week.getAdapter().getItemCount() > 0);
        RecyclerView rv = rows(a, 2);
        ViewPager pager = (ViewPager) ((ViewGroup) a.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("￥268", text(pager, R.id.prodect_price));
        for (int id : new int[]{R.id.sub_recyclerView1, R.id.sub_recyclerView2, R.id.sub_recyclerView3}) {
            View top = ((RecyclerView) a.findViewById(id)).findViewHolderForAdapterPosition(0).itemView;
            assertFalse(text(top, R.id.nickname).isEmpty());
        }
        // a rank row bound again for an unchanged rank drops the arrow and count it showed
        ScoreRankPhbApdater phb = (ScoreRankPhbApdater) week.getAdapter();
        // Sort 3 runs first and shows the arrow and count, so the sort 1 pass proves that binding
        // hides them again rather than that they were never shown.
        for (int sort : new int[]{3, 1}) {
            phb.setDatas(new ArrayList<>(Collections.singletonList(new Gson().fromJson("{nick:'甲',sort:" + sort + "}", RankDetail.class))));
            week.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
            week.layout(0, 0, 1080, 1920);
            View top = week.findViewHolderForAdapterPosition(0).itemView;
            assertEquals(sort == 3 ? View.VISIBLE : View.GONE, top.findViewById(R.id.is_up).getVisibility());
            assertEquals(sort == 3 ? View.VISIBLE : View.GONE, top.findViewById(R.id.up_num).getVisibility());
        }
        View winner = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("第1期  碳素台钓竿", text(winner, R.id.periods));
        assertEquals("获奖者：江边老王", text(winner, R.id.prizeman));
        assertEquals(View.GONE, winner.findViewById(R.id.btn_expiry).getVisibility());

        // logged out, both my score and my prizes ask for login first
        ShadowActivity sa = shadowOf(a);
        a.findViewById(R.id.header_right).performClick();
        askedLogin(a);
        click(a.findViewById(R.id.btn_my_prize));
        ShadowActivity.IntentForResult toLogin = askedLogin(a);
        login("13800000000", "123456");
        sa.receiveResult(toLogin.intent, Activity.RESULT_OK, null);
        click(a.findViewById(R.id.btn_my_prize));
        // getNextStartedActivity hands back started intents in order, so the prize screen must
        // start before the score screen.
        assertEquals(MyPrizeActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.header_right).performClick();
        assertEquals(MyScoreActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedWinnerPageEndsAndIsAskedForAgain() {
        ScoreRankActivity a = Robolectric.buildActivity(ScoreRankActivity.class).setup().get();
        RecyclerView rv = rows(a, 20);
        // The first load-more runs through offline() and must end with refreshLayout no longer
        // loading.
        offline(() -> more(a, rv), () -> !a.refreshLayout.isLoading());
        // The retry must bring in the page that failed; the row at position 21 holding period 20
        // checks its content.
        more(a, rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 22);
        rv.scrollToPosition(21);
        assertEquals("第20期  多功能钓箱", text(rows(a, 21).findViewHolderForAdapterPosition(21).itemView, R.id.periods));
    }

    /** Scrolls from the top to the list's end and runs the delayed load. */
    private static void more(Activity a, RecyclerView rv) {
        // Starting from the top means scrollBy really moves the list even when it was left at the
        // end, so the scroll that reaches the end happens again.
        rv.scrollToPosition(0);
        rv.scrollBy(0, 100000);
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
