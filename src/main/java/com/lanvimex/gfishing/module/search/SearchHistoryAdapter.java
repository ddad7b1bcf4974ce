/*
 * Lists stored search keywords, one row each, and reports taps on a row's delete icon to the
 * listener given in the constructor. SearchActivity implements that listener by asking the
 * presenter to remove the entry.
 */
package com.lanvimex.gfishing.module.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.entity.SearchHistory;

class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistory, BaseViewHolder> {
    SearchHistoryListener listener;
    public SearchHistoryAdapter(SearchHistoryListener listener) {
        super(R.layout.adapter_search_history);
        this.listener=listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchHistory item) {
        helper.setText(R.id.search_text, item.getSearchKey());
        helper.getView(R.id.search_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.del(item);
            }
        });
    }

    /**
     * Receives the history entry whose delete icon was tapped.
     */
    interface SearchHistoryListener{
        void del(SearchHistory item);
    }
}
