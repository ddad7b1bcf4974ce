/*
 * SearchHistory data access; all operations come from BaseDao<SearchHistory>.
 */
package com.lanvimex.gfishing.db.dao;

import com.lanvimex.gfishing.bean.entity.SearchHistory;

public interface SearchHistoryDao extends BaseDao<SearchHistory> {
}
