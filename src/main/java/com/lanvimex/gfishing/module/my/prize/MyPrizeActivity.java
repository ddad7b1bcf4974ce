/*
 * Shows a paged list of winners with pull-to-refresh and load-more, fed by MyPrizePresenter. Each
 * gesture waits two seconds, then sets the shared startNum page counter (reset to 1 or
 * incremented) and calls loadDatas. The presenter answers through onGetDataSucc or onGetDataErr,
 * which replace or append rows, close the running animation and, on error, roll the counter back.
 * A returned result with request code 1121 starts an expiry call, and when that succeeds,
 * autoRefresh reloads the list from page 1.
 */
package com.lanvimex.gfishing.module.my.prize;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.Winner;
import com.lanvimex.gfishing.module.base.BaseActivity;
import com.lanvimex.gfishing.module.my.score.rule.ScoreRuleActivity;
import com.lanvimex.gfishing.module.score.ScoreRankAdapter;
import com.lanvimex.gfishing.ui.custom.HeaderWhiteView;
import com.lanvimex.gfishing.utils.StrUtil;
import com.lanvimex.library.core.view.SystemBarTintManager;

import java.util.List;

public class MyPrizeActivity extends BaseActivity<IPrizeView, MyPrizePresenter> implements IPrizeView {
    @BindView(R.id.header)
    HeaderWhiteView header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ScoreRankAdapter mAdapter;
    /**
     * Page number of the last request: at 1 the next success replaces all rows, and above 1 it
     * appends them. It is set in the delayed refresh and load-more runnables and decremented in
     * onGetDataErr.
     */
    private int startNum = 1;

    @Override
    protected MyPrizePresenter ceatePresenter() {
        return new MyPrizePresenter();
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void onInitLayoutBefore() {
        loadUI(this, R.layout.activity_my_prize);
    }

    @Override
    protected void onInitLayoutAfter() {
        header.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        header.setTitle("兑奖用户");
        header.setRightTextVisibility(true);
        header.setRightText("兑奖说明");
        header.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyPrizeActivity.this, ScoreRuleActivity.class);
                intent.putExtra("id", "7");
                startActivity(intent);
            }
        });
        setRecyclerview();
    }

    private void setRecyclerview() {
        mAdapter = createAdapter();
        // Keeps the list content still while the refresh header is pulled down.
        refreshLayout.setEnableHeaderTranslationContent(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The request starts 2000 ms after the gesture, and startNum is reset inside the
                // runnable, so the counter only changes when the load actually begins.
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
                        // Example: after page 1, the first load-more raises startNum to 2 and asks
                        // for page 2; if that fails, onGetDataErr brings it back to 1.
                        startNum++;
                        objBeanPresenter.loadDatas(startNum);
                    }
                }, 2000);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1121 with RESULT_OK is handled. The "id" extra is passed to expiry as
        // the address and "winnerId" as the winner id.
        if (requestCode == 1121 && resultCode == Activity.RESULT_OK) {
            String addr = data.getStringExtra("id");
            String winnerId = data.getStringExtra("winnerId");
            objBeanPresenter.expiry(addr, winnerId);
        }
    }

    private ScoreRankAdapter createAdapter() {
        return new ScoreRankAdapter(true, this);
    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the BindView fields; header, recyclerView and refreshLayout stay null until this
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onGetDataErr(String[] strings) {
        showToast(StrUtil.showToast(strings));
        // A failed load-more gives its page back, so the next one asks for it again.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (startNum > 1) startNum--;
    }

    @Override
    public void onGetDataSucc(List<Winner> response) {
        // Page 1 replaces every row with whatever came back and re-enables load-more. Later pages
        // append only when they are non-null and non-empty.
        if (startNum == 1) {
            mAdapter.replaceData(response);
            refreshLayout.finishRefresh();
            refreshLayout.setLoadmoreFinished(false);
        } else if (response != null && response.size() > 0) {
            mAdapter.addData(response);
            refreshLayout.finishLoadmore();
        }
        // A null page or one with fewer than 20 items is treated as the last page, so load-more is
        // ended and switched off.
        if (response == null || response.size() < 20) {
            // For example, a first page of 12 rows is shown and load-more is re-enabled above,
            // then switched off here because 12 is below 20. An empty later page appends nothing
            // and ends paging the same way.
            refreshLayout.finishLoadmore();
            refreshLayout.setLoadmoreFinished(true);
        }
    }

    @Override
    public void onExpirySucc(String response) {
        showToast("兑奖成功");
        // autoRefresh runs the refresh listener, which resets startNum to 1, so the whole list is
        // reloaded rather than extended.
        refreshLayout.autoRefresh();
    }
}
