/*
 * Shared base for paged post lists. It binds a RecyclerView and a SmartRefreshLayout, takes the
 * adapter from createAdapter, and asks HomeListPresenter for pages of posts for the tab's navid.
 * Pull-to-refresh resets startNum to 1, and load-more increments it. updateDatas and onGetDataErr
 * read that same startNum to decide whether a reply replaces the list or is appended, and which
 * spinner to stop.
 */
package com.lanvimex.gfishing.module.main.fragment.home.listbase;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.PostItem;
import com.lanvimex.gfishing.module.base.BaseFragment;
import com.lanvimex.library.core.view.SystemBarTintManager;

import java.util.List;

/**
 * 描述 帖子列表基类
 */
public abstract class HomeListBaseFragment extends BaseFragment<IHomeListView, HomeListPresenter> implements IHomeListView, BaseQuickAdapter.OnItemClickListener {

    @Override
    protected HomeListPresenter ceatePresenter() {
        return new HomeListPresenter();
    }

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    protected BaseQuickAdapter mAdapter;

    Unbinder unbinder;

    /**
     * Tab id read from the "navid" argument that the pager adapter sets; it is sent with every
     * page request.
     */
    protected int navId;

    /**
     * One-based page number of the latest request; 1 means the list shows only its first page.
     */
    protected int startNum = 1;

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onInitLayoutAfter(Bundle savedInstanceState) {
        // Needs the "navid" int argument set by PagerTabAdapter; without arguments or without that
        // key this line throws.
        navId = (Integer) getArguments().get("navid");

        setRecyclerview();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume asks for the first page again only while no later page is shown; a later page
        // asked for again would be appended a second time.
        if (startNum == 1) {
            objBeanPresenter.loadDatas(navId, startNum);
        }
    }

    private void setRecyclerview() {

        // The subclass's adapter has to exist before the list is wired, since both the click
        // listener and the RecyclerView take this instance.
        mAdapter = createAdapter();

        mAdapter.setOnItemClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this.context, OrientationHelper.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh waits two seconds before the request; resetting startNum to 1 inside the
                // delay makes the reply replace the list.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startNum = 1;
                        objBeanPresenter.loadDatas(navId, startNum);
                    }
                }, 2000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented before the request so that updateDatas takes its append
                        // branch for the reply, and onGetDataErr steps it back if this page fails.
                        startNum++;
                        objBeanPresenter.loadDatas(navId, startNum);
                    }
                }, 2000);
            }
        });
    }


    protected abstract BaseQuickAdapter createAdapter();

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig config) {

    }

    @Override
    protected int getLayoutResouesId() {
        return R.layout.fragment_home_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void updateDatas(List<PostItem> datas) {
        // Example: a refresh returning 8 posts replaces the list and re-enables load-more; page 3
        // returning 5 posts is appended and, being under 8, turns load-more off.
        if (startNum == 1) {
            mAdapter.replaceData(datas);
            refreshLayout.finishRefresh();
            refreshLayout.setLoadmoreFinished(false);
        } else {
            mAdapter.addData(datas);
            refreshLayout.finishLoadmore();
        }
        // Eight matches the page size HomeListPresenter requests, so a shorter page is taken as
        // the last one.
        if (datas.size() < 8) {
            refreshLayout.setLoadmoreFinished(true);
        }
    }

    @Override
    public void onGetDataErr(String msg) {
        showToast(msg);
        // The refresh indicator is stopped for any failure, whichever request it was.
        refreshLayout.finishRefresh();
        // A failed later page ends load-more and is asked for again by the next one.
        if (startNum > 1) {
            startNum--;
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean isFinish = false;
        // Returns true only when a refresh was in progress, after stopping its indicator;
        // otherwise it returns false.
        if(refreshLayout.isRefreshing()){
            refreshLayout.finishRefresh();
            objBeanPresenter.clone("getBavList");
            isFinish = true;
        }
        return isFinish;
    }
}
