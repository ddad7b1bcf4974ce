/*
 * Lists the member's own posts with pull-to-refresh and load-more through PubPresenter. Each
 * gesture waits two seconds, then sets the shared startNum counter and calls loadDatas, and
 * getDataSucc or getDataErr replace, append or roll back. Tapping a row opens its details. The
 * adapter's delete callback asks for confirmation before deleteList runs, and delListSucc then
 * resets to page 1 and reloads.
 */
package com.lanvimex.gfishing.module.my.publish;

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

public class MyPublishActivity extends BaseActivity<IPubView, PubPresenter> implements IPubView, BaseQuickAdapter.OnItemClickListener, PostItemAdapter.DeleteLinsenter {
    @BindView(R.id.header)
    HeaderWhiteView header;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Last page requested: at 1 a success replaces the rows, and above 1 it appends them.
     */
    private int startNum = 1;
    private PostItemAdapter mAdapter;

    @Override
    protected PubPresenter ceatePresenter() {
        return new PubPresenter();
    }

    @Override
    protected void onListener() {

    }


    @Override
    protected void onInitLayoutBefore() {
        loadUI(this, R.layout.activity_my_publish);
    }

    @Override
    protected void onInitLayoutAfter() {
        header.setTitle("我的发布");
        header.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // Loading starts 2000 ms after the gesture, and startNum is reset only when the
                // runnable runs.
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
                        // Example: after page 1, load-more asks for page 2; a failure rolls
                        // startNum back to 1 in getDataErr.
                        startNum++;
                        objBeanPresenter.loadDatas(startNum);
                    }
                }, 2000);
            }
        });
    }


    private PostItemAdapter createAdapter() {
        // The activity is passed in; it implements PostItemAdapter.DeleteLinsenter, whose onClick
        // below confirms deletes.
        return new PostItemAdapter(1, this);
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
        // The cast relies on the adapter holding PostItem rows; the post's listId is the only
        // extra the details screen receives.
        PostItem postItem = (PostItem) adapter.getItem(position);
        Intent intent = new Intent(this, PostDetailsActivity.class);
        intent.putExtra("listId", postItem.getListId());
        startActivity(intent);
    }

    @Override
    public void getDataSucc(List<PostItem> list) {
        // Page 1 replaces all rows and re-enables load-more; later pages append even when they are
        // empty.
        if (startNum == 1) {
            mAdapter.replaceData(list);
            refreshLayout.finishRefresh();
            refreshLayout.setLoadmoreFinished(false);
        } else {
            mAdapter.addData(list);
            refreshLayout.finishLoadmore();
        }
        // The list must not be null here. A page under 8 rows ends paging: a first page of 5 rows
        // is shown, load-more is re-enabled above, then switched off here.
        if (list.size() < 8) {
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
        // startNum is set to 1 here and again in the refresh runnable that autoRefresh triggers.
        startNum = 1;
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(final String commId) {
        // Only confirming through succ deletes, and its string argument is ignored. quit does
        // nothing, so cancelling leaves the list unchanged.
        DialogUtil.getInstace().promptDialog(MyPublishActivity.this, "删除当前发布信息后无法恢复", new DialogUtil.CallBack() {
            @Override
            public void succ(String nick) {
                objBeanPresenter.deleteList(commId);
            }

            @Override
            public void quit() {

            }
        }).setTitle("提示").show();
    }
}
