/*
 * Shows the member's weekly, monthly and yearly score and rank in a list header, above a paged
 * list of score entries that can be filtered by source. A refresh resets the page to 1 and calls
 * loadDatasAndRank. Its success fills the header and then either shows the bundled first page or,
 * when a source is chosen, requests that source's first page. Load-more increments startNum and
 * calls loadDatas with the current eventType, and choosing a source in the header dialog restarts
 * at page 1. startNum and eventType are shared by all these paths, so each callback reads them to
 * decide whether to replace or append rows.
 */
package com.lanvimex.gfishing.module.my.score.b;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.SingleChoiceBean;
import com.lanvimex.gfishing.bean.resp.MyScoreAndRank;
import com.lanvimex.gfishing.module.base.BaseActivity;
import com.lanvimex.gfishing.ui.custom.HeaderWhiteView;
import com.lanvimex.gfishing.utils.DialogUtil;
import com.lanvimex.gfishing.utils.StrUtil;
import com.lanvimex.library.core.view.SystemBarTintManager;

import java.util.List;

public class MyScoreActivity extends BaseActivity<IMyScoreView, MyScorePresenter> implements IMyScoreView {

    private MyScoreAdapter mAdapter;
    @BindView(R.id.header)
    HeaderWhiteView header;
    private int startNum = 1;
    /**
     * The chosen source code; an empty value means all sources, matching the first dialog item.
     */
    private String eventType = "";
    /**
     * eventTypeIndex keeps the dialog's selected position, so the dialog reopens on the current
     * source.
     */
    private int eventTypeIndex = 0, selectType = 0;

    @Override
    public void onGetDataErr(String[] string) {
        showToast(StrUtil.showToast(string));
        // A failed load-more gives its page back, so the next one asks for it again.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (startNum > 1) startNum--;
    }

    /**
     * Header text views looked up in addHeader; onGetPlSucc writes to them, so the header must be
     * built before any rank response arrives.
     */
    private TextView week_num, week_sort, week_last_sort, month_num, month_sort, month_last_sort,
            year_num, year_sort, year_last_sort;

    @Override
    public void onGetPlSucc(MyScoreAndRank response) {
        week_num.setText("本周积分；" + response.getWeek_num());
        week_sort.setText("本周排名：" + response.getWeek_sort());
        // The change line is set only when a previous rank exists (non-zero) and differs from the
        // current one. For example, rank 5 after 8 gives 5 - 8 = -3, shown as 上升3位, while rank 8
        // after 5 shows 下降3位. Otherwise the label keeps whatever it showed before.
        if (response.getWeek_last_sort() != 0 && response.getWeek_sort() - response.getWeek_last_sort() != 0) {
            if (response.getWeek_sort() - response.getWeek_last_sort() > 0) {
                week_last_sort.setText("下降" + (response.getWeek_sort() - response.getWeek_last_sort()) + "位");
            } else {
                week_last_sort.setText("上升" + (response.getWeek_last_sort() - response.getWeek_sort()) + "位");
            }
        }

        month_num.setText("本月积分；" + response.getMonth_num());
        month_sort.setText("本月排名：" + response.getMonth_sort());
        // Same rule as the weekly rank, applied to the monthly pair.
        if (response.getMonth_last_sort() != 0 && response.getMonth_sort() - response.getMonth_last_sort() != 0) {
            if (response.getMonth_sort() - response.getMonth_last_sort() > 0) {
                month_last_sort.setText("下降" + (response.getMonth_sort() - response.getMonth_last_sort()) + "位");
            } else {
                month_last_sort.setText("上升" + (response.getMonth_last_sort() - response.getMonth_sort()) + "位");
            }
        }

        year_num.setText("本年积分；" + response.getYear_num());
        year_sort.setText("本年排名：" + response.getYear_sort());
        // Same rule again, for the yearly pair.
        if (response.getYear_last_sort() != 0 && response.getYear_sort() - response.getYear_last_sort() != 0) {
            if (response.getYear_sort() - response.getYear_last_sort() > 0) {
                year_last_sort.setText("下降" + (response.getYear_sort() - response.getYear_last_sort()) + "位");
            } else {
                year_last_sort.setText("上升" + (response.getYear_last_sort() - response.getYear_sort()) + "位");
            }
        }

        // The rank response also carries the first page of all sources, which goes through the same
        // path as a paged load; with a source chosen, its own first page is asked for instead.
        if (eventType.isEmpty()) onGetListSucc(response.getList());
        else objBeanPresenter.loadDatas(startNum, eventType);
    }

    @Override
    public void onGetListSucc(List<MyScoreAndRank.ListBean> response) {
        // Page 1 comes from a refresh, a source change or the rank response, so it replaces the
        // rows.
        if (startNum == 1) {
            mAdapter.replaceData(response);
            refreshLayout.finishRefresh();
            // Reopens load-more, undoing the end-of-list state left by an earlier short page.
            refreshLayout.setLoadmoreFinished(false);
        } else {
            // Later pages are appended only when they have rows; any page ends the load-more.
            if (response != null && response.size() > 0) {
                mAdapter.addData(response);
            }
            refreshLayout.finishLoadmore();
        }
        // A page with fewer than 20 rows, or no list at all, is taken as the last one and closes
        // load-more. For example, a first page of 20 rows keeps it open, and one of 7 rows closes
        // it.
        if (response == null || response.size() < 20) {
            refreshLayout.setLoadmoreFinished(true);
        }
    }


    @Override
    protected MyScorePresenter ceatePresenter() {
        return new MyScorePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds header, recyclerView and refreshLayout to the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void onInitLayoutBefore() {
        loadUI(this, R.layout.b_act_my_score);
    }

    @Override
    protected void onInitLayoutAfter() {
        header.setTitle("我的积分");
        header.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setRecyclerview();

    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private void setRecyclerview() {
        mAdapter = createAdapter();
        refreshLayout.setEnableHeaderTranslationContent(false);//下拉时列表内容不随Header平移
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        refreshLayout.autoRefresh();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Each request waits two seconds on the layout's handler before it is sent.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startNum = 1;
                        // Refresh fetches the ranks and the first page of entries together (see
                        // onGetPlSucc for a chosen source).
                        objBeanPresenter.loadDatasAndRank(startNum);
                    }
                }, 2000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more always uses the current source filter, so paging continues
                        // within the chosen source.
                        startNum += 1;
                        objBeanPresenter.loadDatas(startNum, eventType);
                    }
                }, 2000);
            }
        });
        //add header
        addHeader();
    }

    /**
     * Builds the rank header and the source picker; it is called from setRecyclerview after the
     * adapter exists, because the header is added to that adapter.
     */
    private void addHeader() {
        // The header is inflated against recyclerView for its layout params but not attached;
        // addHeaderView places it in the list.
        View header = LayoutInflater.from(this).inflate(R.layout.b_layout_my_score_header, recyclerView, false);
        week_num = header.findViewById(R.id.week_num);
        week_sort = header.findViewById(R.id.week_sort);
        week_last_sort = header.findViewById(R.id.week_last_sort);
        month_num = header.findViewById(R.id.month_num);
        month_sort = header.findViewById(R.id.month_sort);
        month_last_sort = header.findViewById(R.id.month_last_sort);
        year_num = header.findViewById(R.id.year_num);
        year_sort = header.findViewById(R.id.year_sort);
        year_last_sort = header.findViewById(R.id.year_last_sort);
        TextView type = header.findViewById(R.id.type);
        type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleChoiceBean bean = new SingleChoiceBean();
                // Each item pairs a label with the event-type code sent to the server; the first
                // item, with an empty code, stands for all sources.
                bean.list.add(new SingleChoiceBean.Item("全部", ""));
                bean.list.add(new SingleChoiceBean.Item("发布帖子", "PUBLISH_LISTING"));
                bean.list.add(new SingleChoiceBean.Item("添加评论", "ADD_COMMENT"));
                bean.list.add(new SingleChoiceBean.Item("分享链接", "SHARE"));
                bean.list.add(new SingleChoiceBean.Item("分享回流", "SHARE_BACK"));
                bean.list.add(new SingleChoiceBean.Item("被评论", "BE_COMMENT"));
                bean.list.add(new SingleChoiceBean.Item("被点赞", "BE_PRAISE"));
                bean.list.add(new SingleChoiceBean.Item("点赞撤消", "BE_PRAISE_CANCEL"));
                bean.list.add(new SingleChoiceBean.Item("发帖撤消", "PUBLISH_LISTING_CANCEL"));
                bean.list.add(new SingleChoiceBean.Item("评论撤消", "ADD_COMMENT_CANCEL"));
                // eventTypeIndex preselects the item chosen last time.
                DialogUtil.getInstace().singleChoice(MyScoreActivity.this, bean, eventTypeIndex, new DialogUtil.CallBack2() {
                    @Override
                    public void succ(SingleChoiceBean.Item item, int index) {
                        // Choosing a source stores its code and position and restarts at page 1,
                        // so the result replaces the list through onGetListSucc.
                        eventType = item.code;
                        eventTypeIndex = index;
                        startNum = 1;
                        type.setText(item.name + ">");
                        objBeanPresenter.loadDatas(startNum, eventType);
                    }

                    @Override
                    public void quit() {

                    }
                }).setTitle("积分来源").show();
            }
        });

        // The header is the adapter's first row and survives replaceData, which swaps only the
        // entries.
        mAdapter.addHeaderView(header);
    }

    private MyScoreAdapter createAdapter() {
        return new MyScoreAdapter();
    }

}
