/*
 * Shows one product's detail (an image slider, name, weight, tag, price, type line and a
 * description page) and below it a paged list of nearby stores, where tapping a store opens that
 * store's detail screen. The product code comes from the launching intent. Each pull-to-refresh or
 * load-more asks the presenter for both the detail and one page of stores. The presenter answers
 * through the view callbacks, which read the shared START_NUM page counter to decide whether to
 * replace or append stores and which refresh state to close.
 */
package com.lanvimex.gfishing.module.main.fragment.product.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.ViewPagerBean;
import com.lanvimex.gfishing.bean.resp.ProdectDetail;
import com.lanvimex.gfishing.bean.resp.Store;
import com.lanvimex.gfishing.module.LGApplication;
import com.lanvimex.gfishing.module.base.BaseActivity;
import com.lanvimex.gfishing.module.main.fragment.coupon.StoreAdapter;
import com.lanvimex.gfishing.module.main.fragment.coupon.detail.StoreDetailActivity;
import com.lanvimex.gfishing.ui.custom.SlideViewPager;
import com.lanvimex.gfishing.utils.StrUtil;
import com.lanvimex.gfishing.utils.WebUtils;
import com.lanvimex.library.core.view.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the presenter's view and as the store list's item click listener.
 */
public class ProdectDetailActivity extends BaseActivity<IProdectDetailView, ProdectDetailPresenter> implements IProdectDetailView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.slide_view_pager)
    SlideViewPager slideViewPager;
    @BindView(R.id.p_title)
    TextView pTitle;
    @BindView(R.id.p_format)
    TextView pFormat;
    @BindView(R.id.p_tag)
    TextView pTag;
    @BindView(R.id.p_price)
    TextView pPrice;
    @BindView(R.id.p_info)
    WebView pInfo;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.p_type)
    TextView pType;
    private StoreAdapter mAdapter;
    /**
     * Product code taken from the "code" intent extra and sent unchanged with every request;
     * getStringExtra gives null when the extra is absent.
     */
    private String code;


    @Override
    protected void onInitLayoutBefore() {
        loadUI(this, R.layout.activity_prodect_detail);
        loadWindow();
    }

    @Override
    protected void onInitLayoutAfter() {
        code = getIntent().getStringExtra("code");

        setRecyclerview();
    }

    @Override
    public boolean startImmersiveStatus() {
        return true;
    }

    @Override
    protected int getColorResourceId() {
        return R.color.x0F;
    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {

    }

    /**
     * Page counter shared by both listeners and by the callbacks. Page 1 means the list is being
     * replaced, and any higher value means a page is being appended.
     */
    private int START_NUM = 1;

    private void setRecyclerview() {
        mAdapter = createAdapter();
        mAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        // Requests load only from the listeners set below, so this auto refresh is what starts the
        // first load.
        refreshLayout.autoRefresh();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The request starts 2000 ms after the gesture and runs on the layout's view, so
                // the refresh indicator stays visible at least that long.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to 1 before the call makes getNearSucc replace the list and
                        // close the refresh rather than load-more.
                        START_NUM = 1;
                        objBeanPresenter.getDetail(LGApplication.city, code, START_NUM);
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
                        // The counter moves up before the request. If that page fails, getNearErr
                        // steps it back, so the next load-more asks for the same page again.
                        START_NUM++;
                        objBeanPresenter.getDetail(LGApplication.city, code, START_NUM);
                    }
                }, 2000);
            }
        });
        // Stops the pulled header from pushing the content down while refreshing.
        refreshLayout.setEnableHeaderTranslationContent(false);
    }

    private StoreAdapter createAdapter() {
        return new StoreAdapter();
    }


    @Override
    protected ProdectDetailPresenter ceatePresenter() {
        return new ProdectDetailPresenter();
    }

    @Override
    protected void onListener() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, StoreDetailActivity.class);
        // The item is cast to Store, and its code is passed to the store screen under the
        // "storeid" key.
        intent.putExtra("storeid", ((Store) adapter.getItem(position)).getCode());
        startActivity(intent);
    }

    @Override
    public void getErr(String msg) {
        showToast(msg);
        // Called for failures of both the detail and the store requests, so a refresh is closed
        // whichever one fails.
        refreshLayout.finishRefresh();
    }

    @Override
    public void getNearErr(String msg) {
        // A failed later page ends load-more and is asked for again by the next one.
        getErr(msg);
        if (START_NUM > 1) {
            START_NUM--;
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void getDetailSucc(ProdectDetail prodectDetail) {
        // The image field is a comma-separated list: "a.jpg,b.jpg" gives two slider pages tagged
        // "0" and "1".
        String[] imgs = prodectDetail.getImage().split(",");
        List<ViewPagerBean> list = new ArrayList<>();
        for (int i = 0; i < imgs.length; i++) {
            ViewPagerBean viewPagerBean = new ViewPagerBean(imgs[i], i + "");
            list.add(viewPagerBean);
        }
        slideViewPager.setImages(list, false);
        // Sets the slide interval before the slider starts.
        slideViewPager.setTime(5000);
        slideViewPager.startSlide();

        pFormat.setText("重量：" + prodectDetail.getFormat() + "kg");
        pTitle.setText(prodectDetail.getName());
        pTag.setText(prodectDetail.getFoods_tag_code());
        pPrice.setText("￥" + prodectDetail.getPrice());
        // The three species and water fields are joined with commas, for example "x,y,z".
        pType.setText(prodectDetail.getFoods_species() + "," + prodectDetail.getFish_species() + "," + prodectDetail.getWaters());
        // Prefer the HTML content; fall back to the plain description
        if (StrUtil.isNotEmpty(prodectDetail.getHtml_content()))
            pInfo.loadDataWithBaseURL("", WebUtils.formatWebContent(prodectDetail.getHtml_content()), "text/html", "utf-8", null);
        else
            pInfo.loadDataWithBaseURL("", WebUtils.formatWebContent(StrUtil.getHtml(prodectDetail.getDesc())), "text/html", "utf-8", null);

    }

    @Override
    public void getNearSucc(List<Store> list) {
        // On page 1 the new stores replace the list: after a refresh, 12 old rows become the 10
        // returned. On later pages the stores are appended and load-more is closed.
        if (START_NUM == 1) {
            mAdapter.replaceData(list);
            refreshLayout.finishRefresh();
        } else {
            mAdapter.addData(list);
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }
}
