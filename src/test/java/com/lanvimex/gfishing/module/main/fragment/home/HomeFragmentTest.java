/*
 * Drives the home tab of MainActivity under Robolectric against the test server behind
 * HttpApiSerive. It covers the channel tabs and their cache, each channel's post list with paging
 * and sharing, the video channel's players, the location label, the city picker, and the search
 * and ranking links. home() builds a fresh MainActivity and sets the main and controller fields
 * that every other helper and shadowOf(main) call reads, so it has to run first in each test.
 * channel() builds on it: it waits for the four server tabs, switches to one, and waits until the
 * list's first page has landed twice. Only then does it lay the list out, so row() can reach view
 * holders. Shares are checked on the server by counting score records whose info names what was
 * shared.
 */
package com.lanvimex.gfishing.module.main.fragment.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.desmond.citypicker.ui.CityPickerActivity;
import com.lanvimex.gfishing.AppTest;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.ScoreDetailsBean;
import com.lanvimex.gfishing.conf.SPConfig;
import com.lanvimex.gfishing.db.dao.DatabaseManager;
import com.lanvimex.gfishing.db.dao.impl.ChannelDaoImpl;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.module.LGApplication;
import com.lanvimex.gfishing.module.main.MainActivity;
import com.lanvimex.gfishing.module.postdetails.PostDetailsActivity;
import com.lanvimex.gfishing.module.score.ScoreRankActivity;
import com.lanvimex.gfishing.module.search.SearchActivity;
import com.lanvimex.library.core.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youku.cloud.player.YoukuPlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static com.lanvimex.gfishing.module.main.fragment.StoresProductsTest.failedMore;
import static com.lanvimex.gfishing.module.main.fragment.StoresProductsTest.more;
import static com.lanvimex.gfishing.module.main.fragment.StoresProductsTest.refresh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTest {
    private MainActivity main;
    /**
     * Kept so a test can walk the activity through pause, stop, restart, start and resume after
     * setup.
     */
    private ActivityController<MainActivity> controller;

    private View home() {
        // setup() takes the activity through create, start and resume, so the fragment tagged "0"
        // already has a view when it is looked up.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        return main.getSupportFragmentManager().findFragmentByTag("0").getView();
    }

    private static ViewGroup tabs(View home) {
        // The strip's first child holds one view per tab, in tab order, so child i is tab i.
        return (ViewGroup) ((ViewGroup) home.findViewById(R.id.tab_strip)).getChildAt(0);
    }

    private static String tab(View home, int i) {
        return ((TextView) tabs(home).getChildAt(i)).getText().toString();
    }

    /** Opens the channel at position i and returns its list, laid out, once its first page is in. */
    private RecyclerView channel(View home, int i, int rows) {
        // The tabs arrive from the server, so clicking before all four exist could hit a missing
        // child.
        waitUntil(() -> tabs(home).getChildCount() == 4);
        tabs(home).getChildAt(i).performClick();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // finds the fragment of the tab just clicked by its pager position.
        RecyclerView rv = main.getSupportFragmentManager().findFragmentByTag("0").getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i).getView().findViewById(R.id.recyclerview);
        // A one-element array lets the anonymous observer count changes while the local stays
        // effectively final.
        int[] pages = {0};
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                pages[0]++;
            }
        });
        // the first page is asked for on resume and again by the automatic refresh, 2 s after the
        // frame that shows the list
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Two onChanged calls stand for the two loads of the first page described above; waiting
        // for just one could measure the list before the second load replaces it.
        waitUntil(() -> pages[0] == 2);
        // The expected row count is the size of that channel's first page, for example 8 for tab 3
        // and 3 for tab 2.
        assertEquals(rows, rv.getAdapter().getItemCount());
        // Measuring and laying out at a 1080×1920 screen size is what makes RecyclerView create
        // view holders; without it findViewHolderForAdapterPosition returns null.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static View row(RecyclerView rv, int i, int id) {
        // Works only for positions that are laid out at the moment, since it goes through the
        // bound view holder.
        return rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    @Test
    public void channelTabsComeFromTheServerAreCachedAndRememberThePosition() {
        View home = home();
        // Waiting for four children means the server's channel list has been turned into tabs.
        waitUntil(() -> tabs(home).getChildCount() == 4);
        assertEquals("视频", tab(home, 2));
        Context app = RuntimeEnvironment.getApplication();
        // The same four channels are written to the channel table, which later serves the tabs
        // when the server is held back.
        assertEquals(4, DatabaseManager.getDatabaseDao(app, "ChannelDaoImpl", ChannelDaoImpl.class).findAll().size());
        tabs(home).getChildAt(3).performClick();
        // the pager scrolls as frames are drawn
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = main.getWindow().getDecorView();
        // Drawing the whole decor view into a bitmap pushes a frame through, so the pager finishes
        // its scroll and the selection is saved.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        // Picking the tab at index 3 stores 4, so the saved value is not the tab index itself.
        assertEquals(4, SPUtils.get(app, SPConfig.NAV_ID, 0));
        // Holding the server object's lock keeps the server from answering for as long as this
        // block runs.
        synchronized (server) {
            // the server cannot answer yet: the tabs shown come from the channel table
            View again = home();
            assertEquals("钓点", tab(again, 3));
            // back while the shown list loads only stops its loading
            SwipeRefreshLayout list = again.findViewById(R.id.refreshLayout);
            // The fourth channel's list is still refreshing because its request cannot be answered
            // inside the block.
            assertTrue(list.isRefreshing());
            main.onBackPressed();
            assertFalse(list.isRefreshing());
            assertNull(ShadowToast.getTextOfLatestToast());
            // With nothing loading any more, the second back press shows the exit prompt instead
            // of finishing.
            main.onBackPressed();
            assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void channelListLaysOutPostsLoadsMoreAndOpensAndSharesAPost() {
        // Logging in first means the share is credited to this login id, which shares() then reads
        // back.
        String loginId = login("13800000000", "123456").getLoginId();
        // Opens the fourth channel, whose first page has 8 posts.
        RecyclerView rv = channel(home(), 3, 8);
        // three pictures, none, one
        assertEquals(View.VISIBLE, row(rv, 0, R.id.type1).getVisibility());
        assertEquals(View.GONE, row(rv, 0, R.id.type2).getVisibility());
        assertEquals("钓位1", ((TextView) row(rv, 0, R.id.title_1)).getText().toString());
        assertEquals(View.VISIBLE, row(rv, 1, R.id.type2).getVisibility());
        assertEquals("钓位3", ((TextView) row(rv, 2, R.id.one_pic_item_title)).getText().toString());
        assertEquals("小鱼儿", ((TextView) row(rv, 2, R.id.three_pic_item_user_name)).getText().toString());

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(PostDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the tapped post's id as the "listId" extra, here "20006" for the
        // first row.
        assertEquals("20006", detail.getStringExtra("listId"));

        // The count is taken before the share, so the wait below needs exactly one new score
        // record and does not depend on earlier runs.
        int before = shares(loginId, "钓位1");
        row(rv, 0, R.id.three_pic_item_share).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(board.isShowing());
        // Item 0 is the first share target on the board dialog.
        shadowOf(board).clickOnItem(0);
        waitUntil(() -> shares(loginId, "钓位1") == before + 1);
        // The shared paging helpers check the failure message of a load-more first. They then
        // check a load that brings the list from the first page's 8 rows to 9.
        failedMore(rv, "数据加载失败");
        more(rv, 9);
        // scrolled back up, only the video post (钓位2) carries the badge
        for (int i = 8; i >= 0; i--) {
            rv.scrollToPosition(i);
            // A short 300 px viewport leaves only a few rows laid out at once, so rows scrolled
            // back into view are bound again and the badge has to follow the row's data.
            rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(300, EXACTLY));
            rv.layout(0, 0, 1080, 300);
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, row(rv, i, R.id.video_player).getVisibility());
        }
        // back from a post's detail, the list stays as it was
        controller.pause().stop().restart().start().resume();
        // A real second gives any reload started by the resume time to land before the count is
        // checked.
        long until = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > until);
        assertEquals(9, rv.getAdapter().getItemCount());
        // a refresh after the last page pages again
        refresh((SmartRefreshLayout) rv.getParent());
        waitUntil(() -> rv.getAdapter().getItemCount() == 8);
        more(rv, 9);
    }

    private static int shares(String loginId, String about) {
        // Used inside waitUntil lambdas, which cannot throw checked exceptions, so an IOException
        // is rethrown as an AssertionError that fails the test.
        try {
            int n = 0;
            for (ScoreDetailsBean b : HttpApiSerive.Api().getScoreList(loginId).execute().body().response.getScoreDetails()) {
                // Only records whose info is exactly "分享链接：" followed by the shared item count.
                // For example, sharing "钓位1" adds one record "分享链接：钓位1".
                if (b.getInfo().equals("分享链接：" + about)) n++;
            }
            return n;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void videoChannelPlaysOneVideoAtATimeAndBackLeavesFullScreen() {
        // Opens the third channel, whose first page has 3 video posts.
        RecyclerView rv = channel(home(), 2, 3);
        YoukuPlayerView first = (YoukuPlayerView) row(rv, 0, R.id.youkuplayerview);
        YoukuPlayerView second = (YoukuPlayerView) row(rv, 1, R.id.youkuplayerview);
        row(rv, 0, R.id.player_cover).performClick();
        assertEquals("XMjc5NzM3MjI4OA==", first.getVid());
        assertEquals(View.VISIBLE, first.getVisibility());
        // Starting the second video must clear the first player's vid and hide it, so only one
        // plays at a time.
        row(rv, 1, R.id.player_cover).performClick();
        assertNull(first.getVid());
        assertEquals(View.GONE, first.getVisibility());
        assertEquals("XMTQ3NDAyNzExNg==", second.getVid());
        second.performClick();
        assertTrue(second.isFullScreen());
        // Back first leaves full screen and must not finish the activity.
        main.onBackPressed();
        assertFalse(second.isFullScreen());
        assertFalse(main.isFinishing());
    }

    @Test
    public void scanIconSharesTheApp() {
        String loginId = login("13800000000", "123456").getLoginId();
        View home = home();
        // The app share is counted under the text "WEIXIN" after the fixed prefix, the same way
        // shares() counts posts.
        int before = shares(loginId, "WEIXIN");
        home.findViewById(R.id.layout_scan).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitUntil(() -> shares(loginId, "WEIXIN") == before + 1);
    }

    @Test
    public void locationFixBecomesTheCityAndTheLabel() {
        // Permissions are granted before the activity starts, so the location path runs instead of
        // asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        // The fix is stamped with the current time so it counts as a recent last known location.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        View home = home();
        // A second of main-looper time lets the location result be handled before the city is
        // checked.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("北京市", LGApplication.city.getCityName());
        assertEquals(39.9, LGApplication.city.getLatitude(), 0.001);
        assertEquals("北京市", ((TextView) home.findViewById(R.id.tv_location)).getText().toString());
    }

    @Test
    public void cityPickerSetsTheCityAndTheLabel() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        View home = home();
        home.findViewById(R.id.layout_location).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(CityPickerActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is built from the very intent main started, so it sees the same extras as in
        // the app.
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class, pick).setup().get();
        // The picker's list is the first child of its content frame.
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, 2, 2); // 广州市
        // No result is handed back to main here, so the label and LGApplication.city change as a
        // direct effect of the pick.
        assertEquals("广州市", ((TextView) home.findViewById(R.id.tv_location)).getText().toString());
        assertEquals("257", LGApplication.city.getCityId());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void searchAndRankingOpenTheirScreens() {
        View home = home();
        home.findViewById(R.id.layout_search_input).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Pending main-looper tasks run between the two clicks, so the second click is not handled
        // while work from the first is still queued.
        shadowOf(main.getMainLooper()).idle();
        home.findViewById(R.id.score_rank_img).performClick();
        assertEquals(ScoreRankActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
