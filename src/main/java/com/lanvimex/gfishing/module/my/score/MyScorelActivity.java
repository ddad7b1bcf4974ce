/*
 * Shows the member's score header (avatar, total, tier name and a progress bar) above a list of
 * score details, backed by MyScorePresenter. After the layout is loaded, the member is read from
 * the application object, the list and SmartRefreshLayout are wired, and an auto refresh is
 * started. Pull-to-refresh and load-more each wait two seconds and then ask the presenter for
 * data. Results come back through the IMyScoreView callbacks, which fill the adapter and close the
 * refresh or load-more indicator.
 */
package com.lanvimex.gfishing.module.my.score;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.entity.Member;
import com.lanvimex.gfishing.bean.resp.ScoreDetailsBean;
import com.lanvimex.gfishing.module.base.BaseActivity;
import com.lanvimex.gfishing.module.my.score.rule.ScoreRuleActivity;
import com.lanvimex.gfishing.utils.ImageProcessUtils;
import com.lanvimex.library.core.view.SystemBarTintManager;

import java.util.List;

public class MyScorelActivity extends BaseActivity<IMyScoreView, MyScorePresenter> implements IMyScoreView, BaseQuickAdapter.OnItemClickListener {

    private ScoreAdapter mAdapter;
    /**
     * Page counter: reset to 1 by refresh and bumped by load-more before each request.
     */
    private int startNum = 1;
    Member member;

    @Override
    protected MyScorePresenter ceatePresenter() {
        return new MyScorePresenter();
    }

    @Override
    protected void onInitLayoutBefore() {
        loadUI(this, R.layout.activity_my_scorel);
    }

    @Override
    protected void onInitLayoutAfter() {
        // The member must be set before setRecyclerview runs, because building the header reads
        // its portrait and total score.
        member = application.getMember();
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
        mAdapter.setOnItemClickListener(this);
        refreshLayout.setEnableHeaderTranslationContent(false);//下拉时列表内容不随Header平移
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        refreshLayout.autoRefresh();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The request is posted to the layout's handler and sent two seconds later, not at
                // once.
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
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startNum += 1;
                        objBeanPresenter.loadDatas(startNum);
                    }
                }, 2000);
            }
        });
        //add header
        View header = LayoutInflater.from(this).inflate(R.layout.layout_my_score_header, recyclerView, false);
        ImageView btn_back = header.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView btn_right = header.findViewById(R.id.btn_right);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyScorelActivity.this, ScoreRuleActivity.class);
                startActivity(intent);
            }
        });
        header_img = header.findViewById(R.id.header_img);
        score_num = header.findViewById(R.id.score_num);
        score_now = header.findViewById(R.id.score_now);
        score_next = header.findViewById(R.id.score_next);
        progressbar = header.findViewById(R.id.progressbar);
        ImageProcessUtils.loadOSSAvatarCircleImage(this, member.getPortrait(), header_img);
        // The total shown here is the one held by the member object, not one taken from the loaded
        // details.
        score_num.setText("积分数 " + member.getTotalScore());

        String score_now_text = "大众会员";
        // The tier comes from integer division of the total by 1000. For example, 2500 / 1000 = 2
        // gives 钻石会员, and 4000 and above gives 皇尊会员. Anything under 1000, including negatives
        // (which divide to 0 or below), keeps 大众会员.
        if (member.getTotalScore() / 1000 >= 4) {
            score_now_text = "皇尊会员";
        } else if (member.getTotalScore() / 1000 == 3) {
            score_now_text = "至尊会员";
        } else if (member.getTotalScore() / 1000 == 2) {
            score_now_text = "钻石会员";
        } else if (member.getTotalScore() / 1000 == 1) {
            score_now_text = "白金会员";
        }

        score_now.setText(score_now_text);
        // The bar spans 0 to 1000 but receives the raw total, so a total above 1000 just fills the
        // bar, because ProgressBar clamps to its max.
        progressbar.setMax(1000);
        progressbar.setProgress(member.getTotalScore());

        // The header becomes the adapter's first row, so it scrolls with the list and stays in
        // place when replaceData swaps the items.
        mAdapter.addHeaderView(header);
    }

    ImageView header_img;
    TextView score_num;
    TextView score_now;
    TextView score_next;
    ProgressBar progressbar;

    private ScoreAdapter createAdapter() {
        return new ScoreAdapter();
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields recyclerView and refreshLayout to the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onGetDataErr(String msg) {
        // One error path closes both indicators, since the view does not know whether a refresh or
        // a load-more failed.
        showToast(msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onGetPlSucc(List<ScoreDetailsBean> scoreDetails) {
        // Every success replaces the whole list and then disables load-more, so the list shows the
        // rows of one response only.
        mAdapter.replaceData(scoreDetails);
        refreshLayout.finishRefresh();
        refreshLayout.setLoadmoreFinished(true);
    }
}
