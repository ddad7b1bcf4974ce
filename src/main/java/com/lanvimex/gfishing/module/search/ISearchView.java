/*
 * Callbacks through which the search presenter delivers result pages, stored history or errors;
 * show says whether to switch panels.
 */
package com.lanvimex.gfishing.module.search;

import com.lanvimex.gfishing.bean.entity.SearchHistory;
import com.lanvimex.gfishing.bean.resp.PostItem;

import java.util.List;

interface ISearchView {

    void searchSucc(List<PostItem> dispose);
    void searchHistoryNull(boolean show);
    void searchHistoryList( List<SearchHistory> list,boolean show);
    void searchErr(String msg);
}
