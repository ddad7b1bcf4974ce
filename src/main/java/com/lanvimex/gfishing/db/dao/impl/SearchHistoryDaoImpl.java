/*
 * Binds the generic table mapping to SearchHistory; DatabaseManager builds it reflectively through
 * the one-argument public constructor, which takes the shared helper.
 */
package com.lanvimex.gfishing.db.dao.impl;

import android.database.sqlite.SQLiteOpenHelper;

import com.lanvimex.gfishing.bean.entity.SearchHistory;
import com.lanvimex.gfishing.db.dao.SearchHistoryDao;

public class SearchHistoryDaoImpl extends BaseDaoImpl<SearchHistory> implements SearchHistoryDao {

    public SearchHistoryDaoImpl(SQLiteOpenHelper helper) {
        super(helper, SearchHistory.class);
    }
}
