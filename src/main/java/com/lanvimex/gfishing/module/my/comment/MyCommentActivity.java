/*
 * Lists the member's replies with the same paging scheme as the collection screen. Refresh sets
 * startNum to 1 and load-more increments it, each after a 2000 ms delay, and MyCommentPrsenter
 * then fetches that page. onGetPlSucc uses startNum to clear the adapter for page 1 before adding
 * rows, and onGetDataErr rolls startNum back so a failed page is requested again. Item clicks are
 * received but ignored.
 */
package com.lanvimex.gfishing.module.my.comment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.TzHfDetail;
import com.lanvimex.gfishing.module.base.BaseActivity;
import com.lanvimex.gfishing.module.base.BaseRecyclerAdapter;
import com.lanvimex.gfishing.module.postdetails.PostAdapter;
import com.lanvimex.gfishing.ui.custom.HeaderWhiteView;
import com.lanvimex.library.core.view.SystemBarTintManager;

import java.util.ArrayList;

/**
 * 类描述：我的回复
 */
public class MyCommentActivity extends BaseActivity<IMyCommentView, MyCommentPrsenter> implements IMyCommentView, BaseRecyclerAdapter.OnItemClickListener {


    @BindView(R.id.header)
    HeaderWhiteView header;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private PostAdapter mAdapter;

    /**
     * Page last requested, counted from 1; it decides whether onGetPlSucc clears the adapter
     * first.
     */
    private int startNum = 1;

    @Override
    protected MyCommentPrsenter ceatePresenter() {
        return new MyCommentPrsenter();

    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void onInitLayoutBefore() {
        loadUI(this, R.layout.activity_my_comment);
    }

    @Override
    protected void onInitLayoutAfter() {
        header.setTitle("我的回复");
        header.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setRecyclerview();
    }


    private void setRecyclerview() {
        mAdapter = createAdapter();
        // Clicks arrive in onItemClick below, which takes no action.
        mAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startNum = 1;
                        objBeanPresenter.loadDatas(startNum);
                    }
                }, 2000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // The increment happens inside the delayed Runnable, so startNum only advances
                // when the request is sent. onGetDataErr undoes it on failure: a failed page 3
                // leaves startNum at 2, and the next load-more asks for page 3 again.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startNum++;
                        objBeanPresenter.loadDatas(startNum);
                    }
                }, 2000);
            }
        });

    }


    private PostAdapter createAdapter() {
        return new PostAdapter(this, 1);
    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    public void onItemClick(int position, Object data) {
    }

    /**
     * Ends the refresh or load-more and re-enables load-more so the user can retry; a failed later
     * page is given back, so the retry asks for it again.
     */
    @Override
    public void onGetDataErr(String msg) {
        showToast(msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
        // The guard keeps page 1 from dropping to 0 when a refresh fails.
        if (startNum > 1) startNum--;
    }

    @Override
    public void onGetPlSucc(ArrayList<TzHfDetail> data) {
        // Page 1 finishes the refresh, re-enables load-more and clears the old rows before the new
        // ones are added, so a refresh never mixes the old and new lists.
        if (startNum == 1) {
            refreshLayout.finishRefresh();
            refreshLayout.setLoadmoreFinished(false);
            mAdapter.clearDatas();
        }

        // A null or empty page adds nothing, and any page ends the load-more.
        if (data != null && data.size() > 0) {
            mAdapter.addDatas(data);
        }
        refreshLayout.finishLoadmore();

        // A null page, or one shorter than the 10 the presenter asks for, ends paging. For
        // example, page 2 returning 4 items appends them and turns load-more off, while 10 items
        // leave it on.
        if (data == null || data.size() < 10) {
            refreshLayout.setLoadmoreFinished(true);
        }
    }
}
