/*
 * Exercises the stores tab, store detail, the products tab and product detail against the server,
 * checking list contents, paging, search, filters and the intents that taps start. Lists are
 * RecyclerViews read row by row through rows(), which lays them out tall enough to bind every
 * holder. more() and failedMore() scroll to the end to trigger the next page, either online or
 * inside offline(). Screens delay their requests, so tests idle the main looper for a while before
 * polling with waitUntil.
 */
package com.lanvimex.gfishing.module.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvimex.gfishing.AppTest;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.CityBean;
import com.lanvimex.gfishing.module.LGApplication;
import com.lanvimex.gfishing.module.main.MainActivity;
import com.lanvimex.gfishing.module.main.fragment.coupon.detail.StoreDetailActivity;
import com.lanvimex.gfishing.module.main.fragment.product.detail.ProdectDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: stores tab, store detail, products tab, product detail. */
public class StoresProductsTest extends AppTest {

    /** J26-J28: nearest stores to the location fix first; search by name, paged; a row opens its store. */
    @Test
    public void nearbyStoresSearchAndOpen() {
        // before any fix, the default city's centre
        RecyclerView first = tab(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.menu_store, "1")
                .findViewById(R.id.recyclerview);
        waitUntil(() -> first.getAdapter().getItemCount() > 0);
        // Before any location fix, distances are measured from the default city's centre, so the
        // nearest store reads 1.0km.
        assertEquals("1.0km", rows(first, R.id.store_distance).get(0));
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions are granted only now, so the first MainActivity above ran without a
        // fix.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.55);
        fix.setLongitude(104.07);
        fix.setTime(System.currentTimeMillis());
        // Feeds the fix to the location manager; the new MainActivity below must then move
        // LGApplication.city to it.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> LGApplication.city.getLatitude() == 30.55);
        View tab = tab(main, R.id.menu_store, "1");
        RecyclerView list = tab.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("天府钓鱼用品", "武侯渔具批发", "锦江渔具店", "青羊钓具行"),
                rows(list, R.id.store_name).subList(0, 4));
        // The fix lies on the first store, so its distance is 0.0m.
        assertEquals("0.0m", rows(list, R.id.store_distance).get(0));
        assertEquals("9.1km", rows(list, R.id.store_distance).get(1));
        // A failed page must leave the row count unchanged; the following more() then fills the
        // list to 13 rows.
        failedMore(list, "网络异常，请稍后重试");
        more(list, 13);

        ((EditText) tab.findViewById(R.id.search_content)).setText("渔具");
        click(tab.findViewById(R.id.search_btn));
        // A name search starts again from a first page of 10 rows; one more page brings the
        // eleventh, and every row must contain the keyword.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        more(list, 11);
        for (String name : rows(list, R.id.store_name)) {
            assertTrue(name, name.contains("渔具"));
        }
        ((EditText) tab.findViewById(R.id.search_content)).setText("");
        click(tab.findViewById(R.id.search_btn));
        // An empty keyword is refused with a toast.
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        ((EditText) tab.findViewById(R.id.search_content)).setText(" 青羊 ");
        // The surrounding spaces must not prevent the match, so the search finds exactly that one
        // store.
        click(tab.findViewById(R.id.search_btn));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("青羊钓具行", rows(list, R.id.store_name).get(0));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a row starts StoreDetailActivity with the store's id under the storeid extra.
        assertEquals(1002, shadowOf(main).getNextStartedActivity().getIntExtra("storeid", 0));
    }

    /** J29-J33: store detail, its products, directions, dialling, a product opens its detail. */
    @Test
    public void storeDetail() {
        StoreDetailActivity a;
        synchronized (server) {
            // taps before the store info arrives do nothing
            a = Robolectric.buildActivity(StoreDetailActivity.class, new Intent().putExtra("storeid", 1001)).setup().get();
            click(a.findViewById(R.id.store_addr_ll));
            click(a.findViewById(R.id.store_tel));
            // Neither tap started an activity.
            assertNull(next(a));
        }
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Two idle seconds let the screen's delayed requests go out before polling begins.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitUntil(() -> list.getAdapter().getItemCount() > 0 && text(a, R.id.store_name).length() > 0);
        assertEquals("锦江渔具店", text(a, R.id.store_name));
        assertEquals("渔具 饵料", text(a, R.id.store_tagid));
        assertEquals("成都市锦江区春熙路 1 号", text(a, R.id.store_addr));
        assertTrue(html(a, R.id.store_info).contains("锦江老店"));
        assertEquals(Arrays.asList("野战蓝鲫饵料", "碳素台钓竿 4.5 米", "路亚假饵套装"), rows(list, R.id.prodect_name));
        assertEquals("￥268.00", rows(list, R.id.prodect_price).get(1));
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.prodect_detail));
        // prodect_detail on the second row starts product detail with that product's code, F1002.
        assertEquals("F1002", next(a).getStringExtra("code"));


        click(a.findViewById(R.id.store_addr_ll));
        // Directions use a geo URI that gives the store's coordinates both as the centre and as
        // the query.
        assertEquals("geo:30.657,104.08?q=30.657,104.08", next(a).getDataString());
        click(a.findViewById(R.id.store_tel));
        Intent dial = next(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02888880001", dial.getDataString());
    }

    /** J30: the products of a store come page after page; a store without a phone dials nothing. */
    @Test
    public void storeProductsPagedAndNoPhone() {
        StoreDetailActivity a = Robolectric.buildActivity(StoreDetailActivity.class,
                new Intent().putExtra("storeid", 1005)).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitUntil(() -> list.getAdapter().getItemCount() == 10 && text(a, R.id.store_name).length() > 0);
        failedMore(list, "网络异常，请稍后重试");
        more(list, 11);
        // The eleventh row can only come from page two.
        assertEquals("伊势尼鱼钩 7 号", rows(list, R.id.prodect_name).get(10));
        // a refresh after the last page pages again
        refresh(a.findViewById(R.id.refreshLayout));
        // The refresh goes back to the first 10 rows, and more() again reaches 11.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        more(list, 11);
        click(a.findViewById(R.id.store_tel));
        // Store 1005 has no phone, so the dial intent carries a bare tel: URI.
        assertEquals("tel:", next(a).getDataString());
    }

    /** J34-J35: the three filter lists; browsing paged; filters and name search narrow the list. */
    @Test
    public void productFiltersAndSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = tab(main, R.id.menu_product, "3");
        RecyclerView list = tab.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        failedMore(list, "网络异常，请稍后重试");
        // With no filter set, the products come to 14 rows over two pages.
        more(list, 14);

        // a kind with one product more than a page, after the last page was reached
        assertEquals(Arrays.asList("饵料", "鱼竿", "路亚", "鱼线"), pick(tab, R.id.menu_2_ll, 2));
        // Choosing a kind starts again from a first page of 10.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        more(list, 11);
        // A pos of -1 only reads the fish options and chooses none.
        assertEquals(Arrays.asList("鲫鱼", "鲤鱼", "鳜鱼"), pick(tab, R.id.menu_1_ll, -1));
        assertEquals(Arrays.asList("野河", "水库", "黑坑"), pick(tab, R.id.menu_3_ll, 0));
        // Choosing 野河 in the third menu, on top of 路亚, leaves a single product.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("野河", text(tab, R.id.menu_3_tv));
        assertEquals("路亚假饵套装", rows(list, R.id.prodect_name).get(0));
        ((EditText) tab.findViewById(R.id.search_content)).setText(" 碳素 ");
        click(tab.findViewById(R.id.search_btn));
        // The name search keeps the chosen filters, so 碳素 finds nothing within them.
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
    }

    /** J36-J37: product detail with sliding pictures; the nearest stores selling it open their store. */
    @Test
    public void productDetailAndStoresSellingIt() {
        // Places the city at the first listed store's coordinates, so the stores selling the
        // product come sorted by their distance from there.
        LGApplication.city = new CityBean("75", "成都市", 30.657, 104.08);
        ProdectDetailActivity a = Robolectric.buildActivity(ProdectDetailActivity.class,
                new Intent().putExtra("code", "F1001")).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitUntil(() -> list.getAdapter().getItemCount() > 0 && text(a, R.id.p_title).length() > 0);
        assertEquals("重量：0.5kg", text(a, R.id.p_format));
        assertEquals("饵料", text(a, R.id.p_tag));
        assertEquals("￥18.00", text(a, R.id.p_price));
        assertEquals("饵料,鲫鱼,野河", text(a, R.id.p_type));
        assertTrue(html(a, R.id.p_info).contains("腥香型"));
        ViewPager slides = a.findViewById(R.id.slide_view_pager);
        assertEquals(2, slides.getAdapter().getCount());
        // Five idle seconds let the slider move on by itself from picture 0 to picture 1.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, slides.getCurrentItem());

        assertEquals(Arrays.asList("锦江渔具店", "青羊钓具行", "天府钓鱼用品", "上海渔具城"), rows(list, R.id.store_name));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1002, next(a).getIntExtra("storeid", 0));
        // a failed page leaves load-more working
        failedMore(list, "获取附近失败");
        failedMore(list, "获取附近失败");
    }

    /** A store or product the server does not know shows its message. */
    @Test
    public void unknownStoreOrProduct() {
        // Started without a storeid extra, so the screen asks the server for a store that does not
        // exist.
        Robolectric.buildActivity(StoreDetailActivity.class).setup();
        waitUntil(() -> ShadowToast.showedToast("店铺不存在"));
        Robolectric.buildActivity(ProdectDetailActivity.class, new Intent().putExtra("code", "F0")).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitUntil(() -> ShadowToast.showedToast("商品不存在"));
    }

    static View tab(MainActivity main, int menu, String tag) {
        main.findViewById(menu).performClick();
        // Five idle seconds let the tab's fragment appear and its delayed first request go out.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Opens a filter menu, reads its rows and picks one. */
    static List<String> pick(View tab, int menu, int pos) {
        click(tab.findViewById(menu));
        // The filter menu opens as a popup whose content view is the ListView of options.
        ListView lv = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Each option's text is read from the view the adapter builds for that position.
            out.add(((TextView) lv.getAdapter().getView(i, null, lv)).getText().toString());
        }
        // A negative pos only reads the options and does not choose one.
        if (pos >= 0) {
            lv.performItemClick(null, pos, pos);
        }
        return out;
    }

    /** Scrolls a list from its top to its end and waits for the next page. */
    public static void more(RecyclerView list, int rows) {
        list.scrollToPosition(0);
        // A 1080 by 300 layout shows only a few rows; going back to the top and then scrolling by
        // 100000 reaches the end and triggers loading the next page.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(300, EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.scrollBy(0, 100000);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // rows is the expected total after the page arrives, not the size of the page.
        waitUntil(() -> list.getAdapter().getItemCount() == rows);
    }

    /** Scrolls a list to its end with the server out of reach; the page fails with that toast. */
    public static void failedMore(RecyclerView list, String toast) {
        // The reset keeps showedToast from matching a toast left by an earlier step; the current
        // count is passed to more() because a failed page adds no rows.
        ShadowToast.reset();
        int rows = list.getAdapter().getItemCount();
        offline(() -> more(list, rows), () -> ShadowToast.showedToast(toast));
    }

    /** Pulls the list's layout down and lets the 2 s before its request pass. */
    public static void refresh(SmartRefreshLayout layout) {
        layout.autoRefresh();
        // The first idle runs the refresh start that was posted; the second lets the two-second
        // delay before the request pass.
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static String text(Object in, int id) {
        // Takes either an activity or a view, so the same helper reads screens and list rows.
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    static String html(Activity a, int id) {
        // WebView content is checked through the data passed to the last loadDataWithBaseURL call.
        return shadowOf((WebView) a.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    static List<String> rows(RecyclerView list, int id) {
        // The 5000-pixel height makes every row these lists hold get laid out, since
        // findViewHolderForAdapterPosition only returns holders for rows that are laid out.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(5000, EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(text(list.findViewHolderForAdapterPosition(i).itemView, id));
        }
        return out;
    }
}
