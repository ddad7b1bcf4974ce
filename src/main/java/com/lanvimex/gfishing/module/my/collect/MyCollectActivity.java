/*
 * Lists the member's collected posts with pull-to-refresh and load-more paging. startNum is the
 * one piece of state shared by the refresh and load-more handlers, the presenter callbacks and the
 * delete flow. The handlers set it before calling loadDatas, and getDataSucc reads it to decide
 * between replacing and appending. Cancelling a collection goes through a confirmation dialog,
 * then CollectPresenter.deleteCollect, and on success delListSucc restarts from page 1.
 */
package com.lanvimex.gfishing.module.my.collect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.PostItem;
import com.lanvimex.gfishing.module.base.BaseActivity;
import com.lanvimex.gfishing.module.main.fragment.home.content.PostItemAdapter;
import com.lanvimex.gfishing.module.postdetails.PostDetailsActivity;
import com.lanvimex.gfishing.ui.custom.HeaderWhiteView;
import com.lanvimex.gfishing.utils.DialogUtil;
import com.lanvimex.library.core.view.SystemBarTintManager;

import java.util.List;

/**
 * 类描述：我的收藏
 */
public class MyCollectActivity extends BaseActivity<ICollectView, CollectPresenter> implements ICollectView, BaseQuickAdapter.OnItemClickListener, PostItemAdapter.DeleteLinsenter {


    @BindView(R.id.header)
    HeaderWhiteView header;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private PostItemAdapter mAdapter;

    /**
     * Page last requested, counted from 1; 1 means the next result replaces the list, anything
     * higher means it is appended.
     */
    private int startNum = 1;

    @Override
    protected CollectPresenter ceatePresenter() {
        return new CollectPresenter();

    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void onInitLayoutBefore() {
        // The bound ids header, recyclerview and refreshLayout must exist in this layout.
        loadUI(this, R.layout.activity_my_publish);
    }

    @Override
    protected void onInitLayoutAfter() {
        header.setTitle("我的收藏");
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
        mAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Each request waits 2000 ms after the gesture; startNum is set inside the
                // Runnable, so it changes only when the request is actually sent.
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


    private PostItemAdapter createAdapter() {
        // this is passed as the DeleteLinsenter, so the adapter's delete action lands in
        // onClick(String) below.
        return new PostItemAdapter(1,this);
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is cast to PostItem, so the adapter has to hold PostItem objects; its listId is
        // the extra that PostDetailsActivity receives.
        PostItem postItem = (PostItem) adapter.getItem(position);
        Intent intent = new Intent(this, PostDetailsActivity.class);
        intent.putExtra("listId", postItem.getListId());
        startActivity(intent);
    }


    @Override
    public void getDataSucc(List<PostItem> data) {
        // Page 1 replaces the list and re-enables load-more, which an earlier short page may have
        // turned off; later pages are appended.
        if (startNum == 1) {
            mAdapter.replaceData(data);
            refreshLayout.finishRefresh();
            refreshLayout.setLoadmoreFinished(false);
        } else {
            mAdapter.addData(data);
            refreshLayout.finishLoadmore();
        }

        // A page with fewer than 8 items ends paging: with the page size of 10 sent by the
        // presenter, a page of 10 keeps load-more on, while a page of 5 turns it off.
        if (data.size() < 8) {
            refreshLayout.setLoadmoreFinished(true);
        }

    }

    @Override
    public void getDataErr(String err) {
        showToast(err);
        // A failed load-more gives its page back, so the next one asks for it again.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (startNum > 1) startNum--;
    }

    @Override
    public void delListSucc(String message) {
        showToast(message);
        // Resetting to 1 before autoRefresh makes the reloaded first page replace the list, so the
        // list is rebuilt from the first page after the cancel.
        startNum = 1;
        refreshLayout.autoRefresh();
    }


    @Override
    public void onClick(final String commId) {
        // Nothing is sent until the dialog's succ callback runs; quit leaves the list as it is.
        DialogUtil.getInstace().promptDialog(this, "是否取消收藏", new DialogUtil.CallBack() {
            @Override
            public void succ(String nick) {
                objBeanPresenter.deleteCollect(commId);
            }

            @Override
            public void quit() {
            }
        }).setTitle("提示").show();
    }
}
