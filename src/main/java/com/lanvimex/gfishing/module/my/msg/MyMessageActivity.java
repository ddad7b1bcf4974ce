/*
 * Lists the push notifications stored in the local database, twenty per page, with
 * pull-to-refresh, load-more, swipe-to-delete and tap-to-open. Both refresh and load-more query
 * jpushDao through getData using the shared startNum page counter, so a refresh must reset it to 1
 * before reading. Tapping a row marks it read in the database and opens a screen chosen by the
 * row's type. Because onResume triggers a refresh, the new read state shows when the user comes
 * back.
 */
package com.lanvimex.gfishing.module.my.msg;

import android.content.Intent;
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
import com.lanvimex.gfishing.bean.entity.JpushBean;
import com.lanvimex.gfishing.db.dao.DatabaseManager;
import com.lanvimex.gfishing.db.dao.JpushDao;
import com.lanvimex.gfishing.db.dao.impl.JpushDaoImpl;
import com.lanvimex.gfishing.module.base.BaseActivity;
import com.lanvimex.gfishing.module.main.MainActivity;
import com.lanvimex.gfishing.module.main.fragment.coupon.detail.StoreDetailActivity;
import com.lanvimex.gfishing.module.main.fragment.product.detail.ProdectDetailActivity;
import com.lanvimex.gfishing.module.postdetails.PostDetailsActivity;
import com.lanvimex.gfishing.ui.custom.HeaderWhiteView;
import com.lanvimex.library.core.view.SystemBarTintManager;

import java.util.List;

public class MyMessageActivity extends BaseActivity<IMsgView, MyMsgPresenter> implements IMsgView {
    @BindView(R.id.header)
    HeaderWhiteView header;
    @BindView(R.id.recyclerview)
    RecyclerView    recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MyMessageAdapter mAdapter;
    /**
     * Page number handed to the DAO. It starts at 1, is reset to 1 on refresh and goes up by one
     * on each load-more.
     */
    private int startNum = 1;
    private JpushDao jpushDao;

    @Override
    protected MyMsgPresenter ceatePresenter() {
        return new MyMsgPresenter();
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void onInitLayoutBefore() {
        loadUI(this, R.layout.activity_my_message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitLayoutAfter() {
        header.setTitle("用户通知");
        header.setLeftOnClick(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View view) {
                                      onBackPressed();
                                  }
                              }

        );

        // Assigned before setRecyclerview, so the refresh and load-more listeners, which call
        // getData, already have a DAO.
        jpushDao = DatabaseManager.getDatabaseDao(this, "JpushDaoImpl", JpushDaoImpl.class);

        setRecyclerview();
    }

    List<JpushBean> getData() {
        // Passes startNum as the page and 20 as its size. The listeners compare the returned size
        // with the same 20 to decide whether more pages exist.
        return jpushDao.list("", null, startNum, 20, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the list each time the screen becomes visible again, so the read flag set in
        // onItemClick is shown on return.
        refreshLayout.autoRefresh();
    }

    private void setRecyclerview() {
        mAdapter = createAdapter();
        refreshLayout.setEnableHeaderTranslationContent(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The runnable is posted to the layout's view, so it runs on the main thread 500
                // ms later and can touch the adapter directly.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startNum = 1;
                        List<JpushBean> list = getData();
                        mAdapter.replaceData(list);
                        refreshLayout.finishRefresh();
                        // Load-more is re-enabled first and closed again only when the first page
                        // is short. 20 rows leave it open; 7 rows, or a null list, close it.
                        refreshLayout.setLoadmoreFinished(false);
                        if (list == null || list.size() < 20)
                            refreshLayout.setLoadmoreFinished(true);
                    }
                }, 500);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page counter is advanced before the query, so the first load-more
                        // after a refresh reads page 2.
                        startNum++;
                        List<JpushBean> list = getData();
                        mAdapter.addData(list);
                        refreshLayout.finishLoadmore();
                        // A short page, such as 13 rows, means the end was reached. Load-more
                        // stays switched off until the next refresh.
                        if (list == null || list.size() < 20)
                            refreshLayout.setLoadmoreFinished(true);
                    }
                }, 500);
            }
        });

        mAdapter.setOnDelListener(new MyMessageAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) {
                if (pos >= 0) {
                    JpushBean jpushBean = mAdapter.getItem(pos);
                    // The row is removed from the database before it leaves the list, so a later
                    // refresh does not bring it back. The adapter's remove notifies the list itself.
                    jpushDao.remove(jpushBean);
                    mAdapter.remove(pos);
                }
            }

            @Override
            public void onItemClick(int pos) {
                // As in onDel, a row no longer bound (-1) is ignored.
                if (pos < 0) return;
                JpushBean jpushBean = mAdapter.getItem(pos);
                // Saved through update, so the flag survives the reload that onResume triggers.
                jpushBean.setExamine(true);
                jpushDao.update(jpushBean);

                Intent gotoIntent = new Intent();
                if (jpushBean.getType() == 1) { //type, 1=post 2=store 3=product
                    gotoIntent.setClass(MyMessageActivity.this, PostDetailsActivity.class);
                    gotoIntent.putExtra("listId", jpushBean.getItem_id());
                } else if (jpushBean.getType() == 2) {
                    gotoIntent.setClass(MyMessageActivity.this, StoreDetailActivity.class);
                    // For stores, item_id must hold a decimal integer, because Integer.parseInt
                    // throws NumberFormatException otherwise. The other targets receive it as a
                    // string.
                    gotoIntent.putExtra("storeid", Integer.parseInt(jpushBean.getItem_id()));
                } else if (jpushBean.getType() == 3) {
                    gotoIntent.setClass(MyMessageActivity.this, ProdectDetailActivity.class);
                    gotoIntent.putExtra("code", jpushBean.getItem_id());
                } else {
                    // Any other type, including 0, falls back to the main screen with no extras.
                    gotoIntent.setClass(MyMessageActivity.this, MainActivity.class);
                }
                startActivity(gotoIntent);
            }
        });

    }


    private MyMessageAdapter createAdapter() {
        return new MyMessageAdapter();
    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {

    }

}
