/*
 * Robolectric tests for the user's score screen: weekly total and rank, a paged list of score
 * events, and a type filter. Score events are created through the shared share helper before the
 * activity is built. The list is then driven by scrolling and by advancing the main looper past
 * the two-second load delay.
 */
package com.lanvimex.gfishing.module.my.score.b;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvimex.gfishing.AppTest;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.lanvimex.gfishing.module.score.ScoreRankActivityTest.rows;
import static com.lanvimex.gfishing.module.score.ScoreRankActivityTest.share;
import static com.lanvimex.gfishing.module.score.ScoreRankActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyScoreActivityTest extends AppTest {

    @Test
    public void showsTotalsRanksAndEventsPaged() throws Exception {
        // Twenty-one shares give user 10002 more events than one page holds.
        for (int i = 0; i < 21; i++) share("10002");
        login("13900000000", "654321");
        MyScoreActivity a = Robolectric.buildActivity(MyScoreActivity.class).setup().get();
        RecyclerView rv = rows(a, 20);
        View v = a.getWindow().getDecorView();
        // The first load shows 21 items.
        assertEquals(21, rv.getAdapter().getItemCount());
        int week = Integer.parseInt(text(v, R.id.week_num).replace("本周积分；", ""));
        // Twenty-one shares at +5 each give at least 105 points this week.
        assertTrue(week >= 105);
        // The rank must be a positive integer with no leading zero.
        assertTrue(text(v, R.id.week_sort).matches("本周排名：[1-9]\\d*"));
        assertTrue(text(rv.findViewHolderForAdapterPosition(1).itemView, R.id.name).startsWith("分享链接：WEIXIN +5"));
        // a failed second page ends its load-more and is asked for again
        ShadowToast.reset();
        offline(() -> more(a, rv), () -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the second page's size straight from the server to predict the count after a
        // retry.
        int second = HttpApiSerive.Api().getMyScoreList("10002", 2, "").execute().body().response.getList().size();
        more(a, rv);
        // The retry must ask for page two again, so exactly its rows are added to the 21.
        waitUntil(() -> rv.getAdapter().getItemCount() == 21 + second);
    }

    /** Scrolls to the list's end and lets the 2 s load-more delay pass. */
    private static void more(MyScoreActivity a, RecyclerView rv) {
        // rows() laid the list out 1920 px high, where all 20 rows fit: back to the screen's size so it scrolls
        rv.requestLayout();
        // Runs the new layout before scrolling.
        shadowOf(a.getMainLooper()).idle();
        // Scrolling to the top and back down makes the end of the list newly reached, which
        // triggers load-more.
        rv.scrollBy(0, -100000);
        rv.scrollBy(0, 100000);
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void filtersEventsByType() throws Exception {
        share("10001");
        login("13800000000", "123456");
        MyScoreActivity a = Robolectric.buildActivity(MyScoreActivity.class).setup().get();
        RecyclerView rv = rows(a, 1);
        a.findViewById(R.id.type).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 3 in the type dialog is the share filter, whose label is checked below.
        d.getListView().performItemClick(null, 3, 3);
        waitUntil(() -> text(a.getWindow().getDecorView(), R.id.type).equals("分享链接>"));
        MyScoreAdapter adapter = (MyScoreAdapter) rv.getAdapter();
        // getItem(0) must be non-null first, because shares is true for an empty list.
        waitUntil(() -> adapter.getItem(0) != null && shares(adapter));
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        shadowOf(a.getMainLooper()).idle();
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A pull-to-refresh must keep the chosen filter; the check after the wait proves it.
        waitUntil(() -> !refresh.isRefreshing());
        assertTrue(shares(adapter));
    }

    private static boolean shares(MyScoreAdapter adapter) {
        // Walks items until getItem returns null, which it treats as the end of the list; any item
        // whose info doesn't start with the share prefix gives false.
        for (int i = 0; adapter.getItem(i) != null; i++) {
            if (!adapter.getItem(i).getInfo().startsWith("分享链接")) return false;
        }
        return true;
    }
}
