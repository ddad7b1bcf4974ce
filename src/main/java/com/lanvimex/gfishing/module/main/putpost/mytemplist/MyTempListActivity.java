/*
 * Shows the user's templates as a paged list and returns the one tapped to the caller.
 * Pull-to-refresh and load-more both go through TempPresenter.loadDatas, with the page number kept
 * in startNum. The presenter answers through getDataSucc or getDataErr, which decide whether rows
 * replace or extend the adapter and when load-more stops. Tapping a row asks the presenter for
 * that post's detail, and onGetSucc puts it in the result intent under "postItem" with RESULT_OK
 * and closes the screen.
 */
package com.lanvimex.gfishing.module.main.putpost.mytemplist;

import android.app.Activity;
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
import com.lanvimex.gfishing.bean.resp.PostDetail;
import com.lanvimex.gfishing.bean.resp.PostItem;
import com.lanvimex.gfishing.module.base.BaseActivity;
import com.lanvimex.gfishing.module.main.fragment.home.content.PostItemAdapter;
import com.lanvimex.gfishing.ui.custom.HeaderWhiteView;
import com.lanvimex.library.core.view.SystemBarTintManager;

import java.util.List;

public class MyTempListActivity extends BaseActivity<ITempView, TempPresenter>
        implements ITempView, PostItemAdapter.DeleteLinsenter, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.header)
    HeaderWhiteView header;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number of the current request, starting at 1; refresh sets it back to 1, load-more
     * raises it, and a failed later page lowers it again.
     */
    private int startNum = 1;
    @Override
    protected TempPresenter ceatePresenter() {
        return new TempPresenter();
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void onInitLayoutBefore() {
        this.loadUI(this, R.layout.activity_my_temp_list);
    }

    @Override
    protected void onInitLayoutAfter() {
        header.setTitle("我的模板");
        header.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setRecyclerview();
    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Wires the adapter and list, starts a refresh, and sets both gestures to call the presenter
     * after a 2000 ms delay posted on the refresh layout's view.
     */
    private void setRecyclerview() {
        mAdapter= createAdapter();
        mAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to 1 makes getDataSucc replace the rows rather than append
                        // them.
                        startNum = 1;
                        objBeanPresenter.loadDatas(startNum);
                    }
                }, 2000);
            }
        });
        //上拉--加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Raised before the request so the presenter fetches the next page, e.g.
                        // from 1 to 2; getDataErr takes it back on failure.
                        startNum++;
                        objBeanPresenter.loadDatas(startNum);
                    }
                }, 2000);
            }
        });
    }
    private PostItemAdapter mAdapter;


    private PostItemAdapter createAdapter() {
        // Passes this activity as the delete listener, whose onClick is left empty.
        return new PostItemAdapter(1,this);
    }

    @Override
    public void onClick(String commid) {}

    @Override
    public void getDataErr(String msg) {
        showToast(msg);
        refreshLayout.finishRefresh();
        refreshLayout.setLoadmoreFinished(false);
        // A failed later page ends load-more and is asked for again by the next one.
        if (startNum > 1) {
            startNum--;
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void getDataSucc(List<PostItem> list) {
        // Page 1 replaces the rows and re-enables load-more; later pages are appended and only
        // close the load-more spinner.
        if (startNum == 1){
            mAdapter.replaceData(list);
            refreshLayout.finishRefresh();
            refreshLayout.setLoadmoreFinished(false);
        }else{
            mAdapter.addData(list);
            refreshLayout.finishLoadmore();
        }
        // A page shorter than 8 items turns load-more off until a first page or an error turns it
        // back on. For example, 5 items switches it off, while 10 leaves it on.
        if (list.size()<8){
            refreshLayout.setLoadmoreFinished(true);
        }
    }

    @Override
    public void onGetDataErr(String msg) {
        // The server message in msg is ignored in favor of a fixed toast.
        showToast("获取帖子详情失败");
    }

    @Override
    public void onGetSucc(PostDetail response) {
        // Hands the fetched detail back to the caller as a Serializable extra and ends this
        // screen.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("postItem",response);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's listId is the key for the detail request; the screen stays open until
        // onGetSucc closes it, or shows a toast from onGetDataErr.
        PostItem postItem = (PostItem) adapter.getItem(position);
        objBeanPresenter.getdetail(postItem.getListId());
    }
}
