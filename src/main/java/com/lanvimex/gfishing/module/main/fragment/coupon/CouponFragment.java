/*
 * Shows a paged list of stores near the user's city, with pull-to-refresh, load-more, a name
 * search and a tap that opens the store's detail screen. Requests go through objBeanPresenter,
 * whose replies come back in loadDataSucc or loadDataErr. The fields startNum and searchName are
 * the state all paths share. Refresh resets to the nearby list at page 1, the search button sets
 * page 1 with a word, and load-more raises the page and keeps whichever mode is active. Views
 * bound by ButterKnife in onCreateView are released in onDestroyView.
 */
package com.lanvimex.gfishing.module.main.fragment.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.Store;
import com.lanvimex.gfishing.module.LGApplication;
import com.lanvimex.gfishing.module.base.BaseFragment;
import com.lanvimex.gfishing.module.main.fragment.coupon.detail.StoreDetailActivity;
import com.lanvimex.library.core.view.SystemBarTintManager;

import java.util.List;

public class CouponFragment extends BaseFragment<ICouponView, CouponPresenter> implements ICouponView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tt1)
    TextView tt1;
    @BindView(R.id.search_content)
    EditText searchContent;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    Unbinder unbinder;


    private StoreAdapter mAdapter;

    /**
     * Page to request next. 1 means the reply replaces the list, and higher values append to it;
     * the presenter asks for 10 stores per page.
     */
    private int startNum = 1;
    /**
     * The word of the search on show, or null while the nearby list is shown.
     */
    private String searchName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root view that super.onCreateView inflates, so it must come after that
        // call.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onInitLayoutAfter(Bundle savedInstanceState) {
        searchContent.setHint(R.string.search_hint);
        setRecyclerview();
    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {

    }

    private void setRecyclerview() {
        // The adapter must exist before any reply arrives, because loadDataSucc writes into
        // mAdapter.
        mAdapter = createAdapter();
        mAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        refreshLayout.autoRefresh();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新数据
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh always returns to the nearby list. Clearing searchName is what
                        // makes later load-mores call loadData instead of searchByName.
                        startNum = 1;
                        searchName = null;
                        objBeanPresenter.loadData(startNum, LGApplication.city);
                    }
                }, 2000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is raised before the request. If the request fails, loadDataErr
                        // steps it back, so page 3 failing leaves startNum at 2 and the next
                        // load-more asks for 3 again.
                        startNum++;
                        // Load-more continues whichever list is on show: search results while a
                        // word is set, otherwise nearby stores.
                        if (searchName != null) {
                            objBeanPresenter.searchByName(startNum, LGApplication.city, searchName);
                        } else {
                            objBeanPresenter.loadData(startNum, LGApplication.city);
                        }
                    }
                }, 2000);
            }
        });
    }

    private StoreAdapter createAdapter() {
        return new StoreAdapter(

        );
    }

    @Override
    protected int getLayoutResouesId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected CouponPresenter ceatePresenter() {
        return new CouponPresenter();
    }


    @Override
    public void loadDataSucc(List<Store> response) {
        // Page 1 covers both refresh and a new search. Replacing the data drops the previous list,
        // and load-more is switched back on in case a short page had turned it off.
        if (startNum == 1) {
            mAdapter.replaceData(response);
            refreshLayout.finishRefresh();
            refreshLayout.setLoadmoreFinished(false);
        } else {
            mAdapter.addData(response);
            refreshLayout.finishLoadmore();
        }
        // A page with fewer than the 10 items requested means there are no more pages. For
        // example, 7 stores on page 2 turn load-more off until a refresh or search sets page 1
        // again.
        if (response.size() < 10) {  //如果没数据，就置位无数据模式
            refreshLayout.setLoadmoreFinished(true);
        }
    }

    @Override
    public void loadDataErr(String message) {
        showToast(message);
        // Ends the refresh or load-more; a failed later page is asked for again by the next
        // load-more.
        if (startNum > 1) {
            startNum--;
            refreshLayout.finishLoadmore();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped store's code is passed to the detail screen as the "storeid" extra.
        Store data = (Store) adapter.getItem(position);
        Intent intent = new Intent(context, StoreDetailActivity.class);
        intent.putExtra("storeid", data.getCode());
        startActivity(intent);
    }

    @OnClick({R.id.search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
                // Blank input shows a toast and sends nothing, so the current page and search word
                // stay as they were.
                if(checkSearchText()){
                    startNum = 1;
                    searchName = getSearchText();
                    // startNum is 1, so the reply replaces the list. Later load-mores keep
                    // searching with the same word.
                    objBeanPresenter.searchByName(startNum,LGApplication.city,searchName);
                }

                break;
        }
    }

    private boolean checkSearchText() {
        // Trimming makes input of only spaces count as empty.
        if (searchContent.getText().toString().trim().length() < 1) {
            showToast("请输入搜索关键词");
            return false;
        }
        return true;
    }

    private String getSearchText() {
        return searchContent.getText().toString().trim();
    }

}
