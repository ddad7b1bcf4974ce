/*
 * Runs the search screen: a header text field drives a presenter that records each keyword in
 * local history and fetches result pages of ten posts. Three panels share the screen (a default
 * view, the history list and the results list), and the presenter's callbacks decide which one is
 * visible. An empty field shows history and turns the right header button into cancel. Typed text
 * turns that button into search, which submits through searchGo2. The flag field blocks a second
 * submission until searchSucc or searchErr arrives, and startNum tracks the page shared by first
 * searches, pull-to-refresh and load-more.
 */
package com.lanvimex.gfishing.module.search;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.entity.SearchHistory;
import com.lanvimex.gfishing.bean.resp.PostItem;
import com.lanvimex.gfishing.module.base.BaseActivity;
import com.lanvimex.gfishing.module.main.fragment.home.content.PostItemAdapter;
import com.lanvimex.gfishing.module.postdetails.PostDetailsActivity;
import com.lanvimex.gfishing.share.ShareMenuUtil;
import com.lanvimex.gfishing.share.adapter.ShareDemo;
import com.lanvimex.gfishing.ui.custom.HeaderSearchWhiteView;
import com.lanvimex.gfishing.utils.LgUmengShareCallback;
import com.lanvimex.library.core.view.SystemBarTintManager;

import java.util.List;

public class SearchActivity extends BaseActivity<ISearchView, SearchPresenter> implements ISearchView, SearchHistoryAdapter.SearchHistoryListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.def_ll)
    LinearLayout defLl;
    @BindView(R.id.header)
    HeaderSearchWhiteView header;
    @BindView(R.id.history_recyclerview)
    RecyclerView historyRecyclerview;
    @BindView(R.id.list_history_ll)
    LinearLayout listHistoryLl;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.list_ll)
    LinearLayout listLl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SearchHistoryAdapter historyAdapter;
    private PostItemAdapter mAdapter;

    /**
     * Set to 1 to 5 by the type buttons in onViewClicked; it starts at 0.
     */
    private int type = 0;//默认
    /**
     * Mode of the right header button: 0 closes the screen and 1 submits a search; onTextChanged
     * switches it depending on whether the field is empty.
     */
    private int searchRT = 0;//0取消1搜索

    /**
     * True while a search submitted by searchGo2 is in flight; searchSucc and searchErr clear it,
     * and searchGo2 ignores taps while it is set.
     */
    private boolean flag = false;
    /**
     * Page number sent to the presenter, starting at 1; searchSucc treats 1 as a fresh result set
     * and anything higher as a page to append.
     */
    private int startNum = 1;
    /**
     * Keyword of the last submitted search, reused by refresh and load-more even if the field has
     * been edited since.
     */
    private String searchKey = "";
    /**
     * Share board opened from a result row, kept so onConfigurationChanged can close it.
     */
    ShareAction mShareAction;

    @Override
    protected void onInitLayoutBefore() {
        loadUI(this, R.layout.activity_search);
    }

    @Override
    protected void onInitLayoutAfter() {

        header.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        header.setRightText("取消", 18);
        header.setRightTextVisibility(true);
        // Acts on searchRT: cancel mode leaves the screen, and search mode submits the field's
        // text.
        header.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchRT == 0) {
                    onBackPressed();
                } else if (searchRT == 1) {
                    searchGo2();
                }
            }
        });
        header.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Emptying the field returns to cancel mode and asks the presenter to show the
                // history panel again; any character switches to search mode.
                if (s.toString().length() < 1) {
                    header.setRightText("取消");
                    searchRT = 0;
                    objBeanPresenter.checkHistory(true);
                } else {
                    header.setRightText("搜索");
                    searchRT = 1;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Only an Enter key event is consumed: it hides the keyboard and submits in search mode.
        // Other editor actions, including ones with a null event, return false so default handling
        // continues.
        header.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean res = true;
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    final InputMethodManager imm = (InputMethodManager) getSystemService(SearchActivity.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }

                    if (searchRT == 1) {
                        searchGo2();
                    }
                } else {
                    res = false;
                }

                return res;
            }
        });

        initHistoryRecyclerview();

        iniListRecyclerview();


        // Initial state: the history list if any entries are stored, otherwise the default panel.
        objBeanPresenter.checkHistory(true);

    }

    private void iniListRecyclerview() {
        // Each result row's share action builds a share item from the post id, title, url and the
        // logged-in id, then opens the board without item background shapes.
        mAdapter = new PostItemAdapter(new PostItemAdapter.ShareLinsenter() {
            @Override
            public void onShare(String portId, String Title, String url) {
                mShareAction = ShareMenuUtil.getIntance().share(SearchActivity.this,
                        new ShareDemo(portId, Title, url, application.getLoginId()), new LgUmengShareCallback());
                ShareBoardConfig config = new ShareBoardConfig();
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);

                mShareAction.open(config);
            }
        });
        mAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));//添加分隔线
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);


        // Pull-to-refresh waits 2000 ms, then reloads page 1 of searchKey; searchSucc ends the
        // refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startNum = 1;
                        objBeanPresenter.search(searchKey, startNum);
                    }
                }, 2000);
            }
        });

        // Load-more waits 2000 ms, then requests the next page; if that fails, searchErr steps
        // startNum back so the same page is asked for again.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startNum++;

                        objBeanPresenter.search(searchKey, startNum);
                    }
                }, 2000);
            }
        });
    }

    /**
     * Sets up the history list with a clear-all footer that wipes every stored keyword through the
     * presenter.
     */
    private void initHistoryRecyclerview() {
        historyRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        historyRecyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));//添加分隔线
        historyRecyclerview.setItemAnimator(new DefaultItemAnimator());
        historyAdapter = new SearchHistoryAdapter(this);
        historyRecyclerview.setAdapter(historyAdapter);

        TextView footer = new TextView(this);
        footer.setText("清除历史记录");
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setPadding(20, 20, 20, 20);
        footer.setTextSize(16);
        footer.setGravity(Gravity.CENTER);
        footer.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        objBeanPresenter.delHistoryAll();
                    }
                }
        );
        // As an adapter footer it stays below the entries when replaceData swaps the list.
        historyAdapter.addFooterView(footer);
    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {

    }

    @Override
    protected SearchPresenter ceatePresenter() {
        return new SearchPresenter();
    }

    @Override
    protected void onListener() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler for the type buttons.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.search_type_1, R.id.search_type_2, R.id.search_type_3, R.id.search_type_4, R.id.search_type_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_type_1:
                type = 1;
                break;
            case R.id.search_type_2:
                type = 2;
                break;
            case R.id.search_type_3:
                type = 3;
                break;
            case R.id.search_type_4:
                type = 4;
                break;
            case R.id.search_type_5:
                type = 5;
                break;
        }




    }


    /**
     * Submits the field's text as a new search. Nothing happens while flag is set or when
     * checkEdit rejects the input. Otherwise flag is raised, the untrimmed text becomes searchKey,
     * the keyboard is hidden and page 1 is requested.
     */
    private void searchGo2() {
        if (!flag) {
            if (checkEdit()) {
                flag = true;
                searchKey = header.getEditText().getText().toString();
                InputMethodManager imm =  (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm != null){
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
                }
                // a new keyword starts again from the first page
                startNum = 1;
                objBeanPresenter.search(searchKey, startNum);


            }
        }


    }

    /**
     * Whitespace-only input such as two spaces trims to length 0, so it shows a toast and returns
     * false.
     */
    private boolean checkEdit() {

        boolean flag = true;
        if (header.getEditText().getText().toString().trim().length() < 1) {
            showToast("请输入搜索关键词");
            flag = false;
        }
        return flag;
    }


    /**
     * Shows the results panel and merges a page. Page 1 replaces the list and re-enables
     * load-more, while later pages are appended. A page shorter than the 10 the presenter requests
     * marks the end: page 3 returning 4 posts appends them and stops further load-more.
     */
    @Override
    public void searchSucc(List<PostItem> dispose) {
        flag = false;

        defLl.setVisibility(View.GONE);
        listLl.setVisibility(View.VISIBLE);
        listHistoryLl.setVisibility(View.GONE);

        if (startNum == 1) {
            mAdapter.replaceData(dispose);
            refreshLayout.finishRefresh();
            refreshLayout.setLoadmoreFinished(false);
        } else  {
            mAdapter.addData(dispose);
            refreshLayout.finishLoadmore();

        }
        if(dispose.size()<10){
            refreshLayout.setLoadmoreFinished(true);
        }
    }

    @Override
    public void searchHistoryNull(boolean show) {
        // With show false, as after a keyword is saved during a search, the visible panel is left
        // as it is.
        if (show) {

            defLl.setVisibility(View.VISIBLE);
            listLl.setVisibility(View.GONE);
            listHistoryLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void searchHistoryList(List<SearchHistory> list, boolean show) {
        if (show) {
            defLl.setVisibility(View.GONE);
            listLl.setVisibility(View.GONE);
            listHistoryLl.setVisibility(View.VISIBLE);
        }

        // The adapter is updated whatever show is, so the history list is current the next time it
        // is displayed.
        historyAdapter.replaceData(list);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void searchErr(String msg) {
        showToast(msg);

        // Clearing flag lets the user submit again after a failure.
        flag = false;
        // A failed refresh or load-more ends its animation; a failed later page goes back a page,
        // so the next load-more asks for it again.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (startNum > 1) {
            startNum--;
        }
    }

    /**
     * Called from a history row's delete icon; the presenter removes the entry and shows the
     * history panel again.
     */
    @Override
    public void del(SearchHistory item) {
        objBeanPresenter.delHistory(item);
    }

    /**
     * Opens the details screen for the tapped post, passing its listId.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PostItem postItem = (PostItem) adapter.getItem(position);

        Intent intent = new Intent(this, PostDetailsActivity.class);
        intent.putExtra("listId", postItem.getListId());
        startActivity(intent);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change closes any open share board.
        if (mShareAction != null) {
            mShareAction.close();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the share SDK gets the outcome of a share it
        // launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }
}
