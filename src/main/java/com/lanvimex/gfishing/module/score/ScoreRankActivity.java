/*
 * Shows the points leaderboard screen: a prize banner, the week, month and year rank lists that
 * RankAll supplies, and a paged list of winners below them. onInitLayoutAfter sets up the header
 * buttons, asks the presenter for banner and rank data, then builds the main list. The banner and
 * the three rank lists are added to that list as header views. The presenter answers through the
 * IScoreRankView callbacks. startNum is the page number shared by the refresh, load-more and error
 * callbacks. The member field decides whether the my-points and my-prize buttons open their
 * screens or send the user to login with request code 1111.
 */
package com.lanvimex.gfishing.module.score;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.entity.Member;
import com.lanvimex.gfishing.bean.resp.Prize;
import com.lanvimex.gfishing.bean.resp.RankAll;
import com.lanvimex.gfishing.bean.resp.Winner;
import com.lanvimex.gfishing.module.account.login.LoginActivity;
import com.lanvimex.gfishing.module.base.BaseFragmentActivity;
import com.lanvimex.gfishing.module.my.prize.MyPrizeActivity;
import com.lanvimex.gfishing.module.my.score.b.MyScoreActivity;
import com.lanvimex.gfishing.ui.custom.HeaderWhiteView;
import com.lanvimex.library.core.view.SystemBarTintManager;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class ScoreRankActivity extends BaseFragmentActivity<IScoreRankView, ScoreRankPresenter> implements IScoreRankView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.header)
    HeaderWhiteView header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Stays null until addHeader runs; setBanners, onResume and onPause all use it without a null
     * check.
     */
    private MZBannerView banner;

    /**
     * Prizes for the banner; onGetBannerSucc replaces the whole list with the response and then
     * rebuilds the pages.
     */
    private List<Prize> list = new ArrayList<>();
    private ScoreRankAdapter mAdapter;
    private ScoreRankPhbApdater weekApdater;
    private ScoreRankPhbApdater monthApdater;
    private ScoreRankPhbApdater yearApdater;
    private RecyclerView week;
    private RecyclerView month;
    private RecyclerView year;

    @Override
    protected ScoreRankPresenter ceatePresenter() {
        return new ScoreRankPresenter();
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void onInitLayoutBefore() {
        loadUI(this, R.layout.activity_score_rank);
    }

    /**
     * Page number for loadDatas, starting at 1. Refresh resets it, load-more raises it, and a
     * failed load-more lowers it again.
     */
    private int startNum = 1;
    /**
     * A null member, or one whose getLoginId is null, counts as not logged in for both buttons.
     */
    Member member;

    @Override
    protected void onInitLayoutAfter() {
        // Read once here; after that it only changes when a login started with request code 1111
        // returns RESULT_OK.
        member=application.getMember();
        header.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        header.setTitle("积分排行榜");
        header.setRightTextVisibility(true);
        header.setRightText("我的积分");
        header.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the prize button, a visitor is sent to login (1111) first.
                if (member==null||member.getLoginId() == null){
                    startActivityForResult(new Intent(ScoreRankActivity.this, LoginActivity.class),1111);
                    return;
                }
                Intent intent = new Intent(ScoreRankActivity.this, MyScoreActivity.class);
                startActivity(intent);
            }
        });

        // Both requests are started before setRecyclerview creates the banner and the rank
        // adapters. Their callbacks use those objects, so the responses must arrive after this
        // method has returned.
        objBeanPresenter.loadBanner();
        objBeanPresenter.loadRank();

        setRecyclerview();
    }

    @OnClick({R.id.btn_my_prize})
    public void click(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_my_prize:
                // Same login gate as the my-points button: a visitor goes to login first and must
                // tap again after logging in.
                if (member==null||member.getLoginId() == null){
                    intent =new Intent(this, LoginActivity.class);
                    startActivityForResult(intent,1111);
                }else {
                    intent = new Intent(ScoreRankActivity.this,MyPrizeActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    private void setRecyclerview() {
        //创建Adapter
        mAdapter =createAdapter();
        mAdapter.setOnItemClickListener(this);

        //下拉刷新
        refreshLayout.setEnableHeaderTranslationContent(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        //设置默认动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置Adapter
        recyclerView.setAdapter(mAdapter);
        refreshLayout.autoRefresh();
        // 设置下拉搜索的监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Each pull waits 2000 ms before it asks for data. startNum is set back to 1
                // inside the delayed task, just before page 1 is requested.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startNum = 1;
                        objBeanPresenter.loadDatas(startNum);
                    }
                }, 2000);
            }
        });

        // 设置加载更多的监听
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is raised before the request is sent. If that page fails,
                        // onGetDataErr lowers it again, so the next load-more asks for the same
                        // page.
                        startNum++;
                        objBeanPresenter.loadDatas(startNum);
                    }
                }, 2000);
            }
        });

        addHeader();
    }

    private ScoreRankAdapter createAdapter() {
        return new ScoreRankAdapter();
    }

    private void addHeader() {
        // Passing recyclerView with attachToRoot false gives the header the list's layout params
        // without attaching it. The adapter adds it as a header below.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_score_rank_header, recyclerView, false);
        banner = headerView.findViewById(R.id.banner);
        // Tapping a banner page does nothing.
        banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
            }
        });
        // Headers appear in the order they are added: banner first, then the three rank lists.
        mAdapter.addHeaderView(headerView);


        // A single header layout holds all three rank lists. Each one gets its own vertical layout
        // manager and its own ScoreRankPhbApdater.
        View headerView1 = LayoutInflater.from(this).inflate(R.layout.layout_score_rank_phb, recyclerView, false);
        week=headerView1.findViewById(R.id.sub_recyclerView1);
        week.setLayoutManager(new LinearLayoutManager(this));
        weekApdater = new ScoreRankPhbApdater(this);
        week.setAdapter(weekApdater);

        month=headerView1.findViewById(R.id.sub_recyclerView2);
        month.setLayoutManager(new LinearLayoutManager(this));
        monthApdater = new ScoreRankPhbApdater(this);
        month.setAdapter(monthApdater);

        year=headerView1.findViewById(R.id.sub_recyclerView3);
        year.setLayoutManager(new LinearLayoutManager(this));
        yearApdater = new ScoreRankPhbApdater(this);
        year.setAdapter(yearApdater);
        mAdapter.addHeaderView(headerView1);
    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
    }

    //设置数据
    private void setBanners() {
        //banner设置方法全部调用完毕时最后调用
        banner.setPages(list, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onGetDataErr(String[] message) {
        refreshLayout.finishRefresh();
        // A failed later page also ends load-more and goes back a page, so the next load-more
        // asks for it again.
        if (refreshLayout.isLoading()) {
            startNum--;
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onGetBannerSucc(List<Prize> response) {
        // Keeps the response list itself, so setBanners shows exactly what the server returned.
        list=response;
        setBanners();
    }

    @Override
    public void onGetDataSucc(List<Winner> response) {
        // Page 1 replaces the data and reopens load-more. Later pages append only if they are
        // non-empty, and end load-more either way.
        if (startNum == 1) {
            mAdapter.replaceData(response);
            refreshLayout.finishRefresh();
            refreshLayout.setLoadmoreFinished(false);
        } else {
            if (response != null && response.size() > 0) {
                mAdapter.addData(response);
            }
            refreshLayout.finishLoadmore();
        }
        // A short page means there are no more pages. For example, if page 1 returns 12 winners,
        // the data is replaced, load-more is reopened, and then this line closes it again because
        // 12 < 20.
        if (response == null || response.size() < 20)
            refreshLayout.setLoadmoreFinished(true);
    }

    @Override
    public void onGetRankSucc(RankAll response) {
        // A null list leaves that adapter's current rows unchanged.
        if (response.getWeek()!=null){
            weekApdater.setDatas(response.getWeek());
            weekApdater.notifyDataSetChanged();
        }
        if (response.getMonth()!=null){
            monthApdater.setDatas(response.getMonth());
        }
        if (response.getYear()!=null){
            yearApdater.setDatas(response.getYear());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        banner.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        //暂停轮播
        banner.pause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a login that returns RESULT_OK refreshes member. If the user cancels, member stays
        // as it was, and the next tap sends them to login again.
        if (requestCode==1111&&resultCode== Activity.RESULT_OK){//登录
            member=application.getMember();
        }
    }
}
