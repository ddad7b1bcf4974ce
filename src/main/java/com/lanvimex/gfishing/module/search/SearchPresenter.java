/*
 * Sits between the search screen and two data sources: the local search-history table and the
 * remote search API. Every search call first records the keyword in history, then requests a page
 * of ten posts and reports either results or a no-result message to the view. History reads are
 * routed to searchHistoryNull or searchHistoryList, and each deletion reloads the list. The DAO is
 * obtained in init, so the other methods depend on init having run.
 */
package com.lanvimex.gfishing.module.search;

import android.content.Context;

import com.lanvimex.gfishing.bean.OrderBy;
import com.lanvimex.gfishing.bean.entity.SearchHistory;
import com.lanvimex.gfishing.bean.resp.PostItem;
import com.lanvimex.gfishing.conf.HttpsValues;
import com.lanvimex.gfishing.db.dao.DatabaseManager;
import com.lanvimex.gfishing.db.dao.SearchHistoryDao;
import com.lanvimex.gfishing.db.dao.impl.SearchHistoryDaoImpl;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.module.base.IBasePresenter;
import com.lanvimex.library.retrofit.BaseCallBack;
import com.lanvimex.library.retrofit.Resps;

import java.util.Date;
import java.util.List;

class SearchPresenter extends IBasePresenter<ISearchView> {
    SearchHistoryDao searchHistoryDao;


    @Override
    protected void init(Context context) {
        super.init(context);
        this.searchHistoryDao= DatabaseManager.getDatabaseDao(context, "SearchHistoryDaoImpl", SearchHistoryDaoImpl.class);

    }

    /**
     * Each call, including refresh and load-more pages, saves or bumps the keyword before the
     * request goes out. A detached view drops the response, and a null result or a code other than
     * REQ_SUCCESS becomes searchErr.
     */
    public void search( String search, int startNum){
        saveSearchHistory(search);

        HttpApiSerive.Api().search(search, startNum, 10).enqueue(new BaseCallBack<Resps<List<PostItem>>>() {
            @Override
            public void onNext(Resps<List<PostItem>> result) {
                ISearchView view=getView();
                if (view != null) {
                    if(result==null){
                        view.searchErr("未搜索到结果");
                    }else {
                        if (result.code.equals(HttpsValues.REQ_SUCCESS)) {
                            view.searchSucc(dispose(result.response));
                        } else {
                            view.searchErr("未搜索到结果");
                        }
                    }
                }
            }
        });
    }

    private void saveSearchHistory(String search) {
        // A known keyword gets its date and count bumped; an unknown one is saved as a new entry.
        SearchHistory searchHistory=searchHistoryDao.get("search_key",search);
        if(searchHistory!=null){
            searchHistory.setCarDate(new Date());
            searchHistory.setSearchNum(searchHistory.getSearchNum()+1);
            searchHistoryDao.update(searchHistory);

        }else {
            searchHistoryDao.save(new SearchHistory(new Date(), search));
        }


        // Passing false refreshes the history adapter without hiding the results panel.
        checkHistory(false);

    }

    public void checkHistory(boolean show) {
        // Reads page 1 with a page size of 10000, ordered by car_date descending, so the most
        // recently used keywords come first.
        List<SearchHistory> list = searchHistoryDao.list("", "",1,10000,OrderBy.budlerOrderByDesc("car_date"));
        ISearchView view = getView();
        if(view!=null){
            if (list == null || list.size() < 1) {
                view.searchHistoryNull(show);
            } else {
                view.searchHistoryList(list,show);
            }
        }


    }

    public void delHistory(SearchHistory item) {
        searchHistoryDao.remove(item);
        // Removes the entry, then reloads and shows the history panel, or the default panel once
        // nothing is left.
        checkHistory(true);
    }

    public void delHistoryAll() {
        searchHistoryDao.clear();
        checkHistory(true);
    }
}
