/*
 * Drives SearchActivity under Robolectric: search() types a key, checks the header button reads 搜索
 * and waits for the result panel. The first test covers cancel, a blank key, opening and sharing a
 * result, and paging. For paging it creates 11 posts through the API and deletes them afterwards.
 * The second test checks that history is kept newest first, counts repeats, deletes one key and
 * clears all.
 */
package com.lanvimex.gfishing.module.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvimex.gfishing.AppTest;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.params.ParamSc;
import com.lanvimex.gfishing.bean.params.PutPost;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.module.postdetails.PostDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchActivityTest extends AppTest {

    @Test
    public void searchesPagesOpensSharesOrCancels() throws Exception {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // With the field empty the header button reads 取消, and clicking it finishes the activity.
        assertEquals("取消", ((TextView) a.findViewById(R.id.header_right_tv)).getText().toString());
        a.findViewById(R.id.header_right).performClick();
        assertTrue(a.isFinishing());

        a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // a blank word is refused and leaves later searches working
        a.header.getEditText().setText("  ");
        a.findViewById(R.id.header_right).performClick();
        // Input of spaces only gives this toast instead of a search.
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        search(a, "鲫鱼");
        View row = row(a.recyclerView, 0);
        assertEquals("春季钓鲫鱼技巧", text(row, R.id.one_pic_item_title));
        row.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(PostDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The post id goes to PostDetailsActivity as the listId extra.
        assertEquals("20001", open.getStringExtra("listId"));
        row.findViewById(R.id.three_pic_item_share).performClick();
        assertEquals("春季钓鲫鱼技巧", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            PutPost p = new PutPost();
            p.setUserId("10003");
            p.setListTitle("翻页帖" + i);
            // execute() is synchronous; the body's response field is taken as the new post's id
            // and kept for deletion.
            ids.add((String) HttpApiSerive.Api().tieziCommit(p).execute().body().response);
        }
        // Posts are deleted in finally, since 翻页帖 posts left behind by a failed run would push the
        // count past 11.
        try {
            a.header.getEditText().setText("");
            search(a, "翻页帖");
            // 11 matching posts give a first page of 10 rows, leaving one post for the second
            // page.
            assertEquals(10, a.recyclerView.getAdapter().getItemCount());
            a.recyclerView.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(300, EXACTLY));
            a.recyclerView.layout(0, 0, 1080, 300);
            // a is reassigned above, so the lambdas need this effectively final copy.
            SearchActivity b = a;
            // a failed load-more ends, and the next one asks for the same page
            offline(() -> more(b), () -> !b.refreshLayout.isLoading());
            more(a);
            // Exactly 11 means the retried load-more added the single post left after the first
            // page.
            waitUntil(() -> b.recyclerView.getAdapter().getItemCount() == 11);
            assertTrue(text(row(a.recyclerView, 10), R.id.one_pic_item_title).startsWith("翻页帖"));
        } finally {
            for (String id : ids) {
                HttpApiSerive.Api().deleteList(new ParamSc("10003", id)).execute();
            }
        }
    }

    @Test
    public void keepsHistoryNewestFirstDeletesAndClears() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.defLl.getVisibility());
        // Three searches over two keys: the repeated 鲫鱼 moves first and its searchNum becomes 2,
        // instead of it being added again.
        for (String key : new String[]{"鲫鱼", "选竿", "鲫鱼"}) {
            search(a, key);
            a.header.getEditText().setText("");
        }
        assertEquals(View.VISIBLE, a.listHistoryLl.getVisibility());
        // Three rows are the two keys plus one more row, whose first child later clears the
        // history.
        assertEquals(3, a.historyRecyclerview.getAdapter().getItemCount());
        assertEquals("鲫鱼", text(row(a.historyRecyclerview, 0), R.id.search_text));
        assertEquals("选竿", text(row(a.historyRecyclerview, 1), R.id.search_text));
        assertEquals(2, a.objBeanPresenter.searchHistoryDao.get("search_key", "鲫鱼").getSearchNum());

        row(a.historyRecyclerview, 0).findViewById(R.id.search_del).performClick();
        assertEquals("选竿", text(row(a.historyRecyclerview, 0), R.id.search_text));
        ((ViewGroup) row(a.historyRecyclerview, 1)).getChildAt(0).performClick();
        // After the clear, the default panel shows again and the history panel is gone.
        assertEquals(View.VISIBLE, a.defLl.getVisibility());
        assertEquals(View.GONE, a.listHistoryLl.getVisibility());
    }

    /** Scrolls from the top to the list's end and runs the delayed load. */
    private static void more(SearchActivity a) {
        a.recyclerView.scrollToPosition(0);
        a.recyclerView.scrollBy(0, 100000);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    private static void search(SearchActivity a, String key) {
        a.header.getEditText().setText(key);
        // Typing text must switch the header button from 取消 to 搜索 before it is clicked.
        assertEquals("搜索", ((TextView) a.findViewById(R.id.header_right_tv)).getText().toString());
        a.findViewById(R.id.header_right).performClick();
        waitUntil(() -> a.listLl.getVisibility() == View.VISIBLE);
    }

    private static View row(RecyclerView rv, int i) {
        // Measure and layout first so the list has a size; scrollToPosition only records the
        // target, and the second layout places it and creates the holder for i.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.scrollToPosition(i);
        rv.layout(0, 0, 1080, 1920);
        // Throws a NullPointerException when i is beyond the adapter's count, since no holder is
        // found.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
