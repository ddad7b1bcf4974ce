/*
 * Exercises the search-history DAO on the app's database. It saves three rows, finds one by
 * column, reads pages newest first, updates a count, then removes one row and clears the table.
 */
package com.lanvimex.gfishing.db;

import com.lanvimex.gfishing.AppTest;
import com.lanvimex.gfishing.bean.OrderBy;
import com.lanvimex.gfishing.bean.entity.SearchHistory;
import com.lanvimex.gfishing.db.dao.DatabaseManager;
import com.lanvimex.gfishing.db.dao.SearchHistoryDao;
import com.lanvimex.gfishing.db.dao.impl.SearchHistoryDaoImpl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DaoTest extends AppTest {

    @Test
    public void savesFindsPagesOrdersUpdatesAndRemovesRows() {
        SearchHistoryDao dao = (SearchHistoryDao) DatabaseManager.getDatabaseDao(
                RuntimeEnvironment.getApplication(), "SearchHistoryDaoImpl", SearchHistoryDaoImpl.class);
        for (int i = 1; i <= 3; i++) {
            dao.save(new SearchHistory(new Date(i * 1000L), "key" + i));
        }
        SearchHistory second = dao.get("search_key", "key2");
        // Ids follow insertion order from 1, so key2 is id 2; this relies on the table starting
        // empty.
        assertEquals(2, second.getId());

        // With pages of 2 sorted by car_date descending, the dates 3 s, 2 s and 1 s put key3 and
        // key2 on page 1 and key1 alone on page 2.
        List<SearchHistory> page1 = dao.list("", "", 1, 2, OrderBy.budlerOrderByDesc("car_date"));
        List<SearchHistory> page2 = dao.list("", "", 2, 2, OrderBy.budlerOrderByDesc("car_date"));
        assertEquals("key3", page1.get(0).getSearchKey());
        assertEquals("key2", page1.get(1).getSearchKey());
        assertEquals("key1", page2.get(0).getSearchKey());
        assertEquals(1, page2.size());

        second.setSearchNum(5);
        dao.update(second);
        assertEquals(5, dao.get("search_key", "key2").getSearchNum());
        // key1 still has 1, which shows the update changed only the row it was given.
        assertEquals(1, dao.get("search_key", "key1").getSearchNum());

        dao.remove(second);
        assertNull(dao.get("search_key", "key2"));
        assertEquals(2, dao.findAll().size());
        dao.clear();
        assertEquals(0, dao.findAll().size());
    }
}
