/*
 * Shows one store's details and a paged list of its products. onInitLayoutAfter reads the store id
 * from the intent, asks the DetailPresenter for the store info and sets up the list. The list's
 * pull-to-refresh and load-more each post a product-page request two seconds later. The presenter
 * answers through the IDetailView methods: getStoreInfoSucc fills the header views and the
 * WebView, while getFoods4StoreSucc and getFoodsErr use the shared startNum page counter to choose
 * between replacing and appending rows. Tapping a product opens its detail screen, and the address
 * and phone rows open a map or the dialer once the store info has arrived.
 */
package com.lanvimex.gfishing.module.main.fragment.coupon.detail;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lanvimex.gfishing.bean.resp.Prodect;
import com.lanvimex.gfishing.bean.resp.Store;
import com.lanvimex.gfishing.module.base.BaseActivity;
import com.lanvimex.gfishing.module.main.fragment.product.detail.ProdectDetailActivity;
import com.lanvimex.gfishing.ui.custom.HeaderWhiteView;
import com.lanvimex.gfishing.utils.ImageProcessUtils;
import com.lanvimex.gfishing.utils.MapUtil;
import com.lanvimex.gfishing.utils.StrUtil;
import com.lanvimex.gfishing.utils.WebUtils;
import com.lanvimex.library.core.view.SystemBarTintManager;

import java.util.List;

/**
 * 首页--》店铺详情
 */
public class StoreDetailActivity extends BaseActivity<IDetailView, DetailPresenter> implements IDetailView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.header)
    HeaderWhiteView header;
    @BindView(R.id.store_img)
    ImageView storeImg;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.store_tagid)
    TextView storeTagid;
    @BindView(R.id.store_addr)
    TextView storeAddr;
    @BindView(R.id.store_distance)
    TextView storeDistance;
    @BindView(R.id.store_info)
    WebView storeInfo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.store_tel)
    LinearLayout storeTel;
    @BindView(R.id.store_tel_tv)
    TextView storeTtelTv;
    @BindView(R.id.warn_content)
    TextView warnContent;
    /**
     * Set on warnContent through Html.fromHtml, so the font tag shows the contact number in a
     * highlight colour.
     */
    private static final String WARN_CONTENT="1.如果您也在售卖我们产品，且你目前在你店铺50公里以内，但在这列表中没有，请联系我们工作人员微信：" +
            "<font color='#d43d3d'>13000000000</font>为您加上！\n2.如果您想售卖我们产品，也请加他！\n" +
            "3.欢迎广大钓友向周边渔具店推荐下我们产品！";
    @BindView(R.id.tv2)
    TextView tv2;
    /**
     * Set on tv2 the same way, also through Html.fromHtml.
     */
    private static final String WARN_TV2 ="(如此商店有售商品不符，请联系微信<font color='#d43d3d'>13000000000</font>修改)";

    /**
     * Null until getStoreInfoSucc runs; onViewClicked reads its coordinates and contact string
     * from it.
     */
    private Store store;
    /**
     * Taken from the "storeid" intent extra, 0 when absent, and sent with both the store-info
     * request and the product-page requests.
     */
    private int storeId;
    private ProdectAdapter mAdapter;
    /**
     * Page number of the latest product request: refresh sets it to 1, load-more adds 1 before
     * asking, and a failed later page takes 1 back.
     */
    private int startNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitLayoutBefore() {
        loadUI(this, R.layout.activity_store_detail);
    }

    @Override
    protected void onInitLayoutAfter() {
        storeId = getIntent().getIntExtra("storeid", 0);
        header.setTitle("渔具店详情");
        header.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Underlines the phone text. setFlags replaces the paint's existing flags instead of adding
        // to them.
        storeTtelTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        warnContent.setText(Html.fromHtml(WARN_CONTENT));
        tv2.setText(Html.fromHtml(WARN_TV2));
        objBeanPresenter.loadStoreInfo(storeId);
        setRecyclerview();
    }

    //初始化列表
    private void setRecyclerview() {
        // The adapter's CallBack and the item-click listener both lead to toDetail.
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
                // Posted 2000 ms later on the layout's handler, so the refresh animation runs at
                // least that long before page 1 is requested.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 is what tells getFoods4StoreSucc to replace the rows instead of
                        // appending.
                        startNum = 1;
                        objBeanPresenter.getfoodsofstore(storeId, startNum);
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
                        // Raised before the request, e.g. from 1 to 2, so the reply is appended;
                        // getFoodsErr lowers it again if the page fails.
                        startNum++;
                        objBeanPresenter.getfoodsofstore(storeId, startNum);
                    }
                }, 2000);
            }
        });
        // Keeps the list in place while the refresh header is pulled down.
        refreshLayout.setEnableHeaderTranslationContent(false);
    }

    private ProdectAdapter createAdapter() {
        return new ProdectAdapter(new ProdectAdapter.CallBack() {
            @Override
            public void detail(Prodect item) {
                toDetail(item);
            }
        });
    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {

    }

    @Override
    protected DetailPresenter ceatePresenter() {
        return new DetailPresenter();
    }

    @Override
    protected void onListener() {

    }

    @Override
    public void getStoreInfoSucc(Store store) {
        this.store = store;
        // The query asks the image host for a 100-pixel-wide version, and R.mipmap.default_shop is
        // passed along as the default image.
        ImageProcessUtils.loadNormalImage(this, store.getPicture() + "?x-oss-process=image/resize,w_100", storeImg, R.mipmap.default_shop);
        storeName.setText(store.getName());
        storeTagid.setText(store.getTagid());
        storeAddr.setText(store.getStreet());
        // HTML content wins when present; otherwise the plain description is turned into HTML by
        // StrUtil.getHtml. Either way the result goes through WebUtils.formatWebContent and loads
        // with an empty base URL.
        if (StrUtil.isNotEmpty(store.getHtml_content())) {
            storeInfo.loadDataWithBaseURL("", WebUtils.formatWebContent(store.getHtml_content()), "text/html", "utf-8", null);
        } else {
            storeInfo.loadDataWithBaseURL("", WebUtils.formatWebContent(StrUtil.getHtml(store.getDesc())), "text/html", "utf-8", null);
        }
    }

    @Override
    public void getDataErr(String message) {
        showToast(message);
    }

    @Override
    public void getFoods4StoreSucc(List<Prodect> list) {
        // Page 1 comes from a refresh, so the rows are replaced and load-more is re-enabled in
        // case a short earlier page had switched it off.
        if (startNum == 1) {
            mAdapter.replaceData(list);
            refreshLayout.finishRefresh();
            refreshLayout.setLoadmoreFinished(false);
        } else {
            mAdapter.addData(list);
            refreshLayout.finishLoadmore();
        }
        // A page with fewer than 10 items is taken as the last one; e.g. a refresh returning 7
        // products re-enables load-more above and then disables it again here.
        if (list.size() < 10) {
            refreshLayout.setLoadmoreFinished(true);
        }
    }

    @Override
    public void getFoodsErr(String message) {
        // Ends the refresh or load-more; a failed later page is asked for again by the next
        // load-more.
        showToast(message);
        if (startNum > 1) {
            startNum--;
            refreshLayout.finishLoadmore();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Prodect prodect = (Prodect) adapter.getItem(position);
        toDetail(prodect);
    }

    //跳详情
    public void toDetail(Prodect prodect) {
        Intent intent = new Intent(this, ProdectDetailActivity.class);
        // The detail screen gets only the product's code, under the "code" extra.
        intent.putExtra("code", prodect.getCode());
        startActivity(intent);
    }


    @OnClick({R.id.store_addr_ll, R.id.store_tel})
    public void onViewClicked(View view) {
        // Both rows need the store info, which may not have arrived yet.
        if (store == null) return;
        switch (view.getId()) {
            case R.id.store_addr_ll:
                //定位
                MapUtil.toMap(this, store.getLat() + "", store.getLng() + "");
                break;
            case R.id.store_tel:
                // Stays empty when no entry matches, and the dialer then opens with a bare tel:
                // URI.
                String tel="";
                // connection_method is read as comma-separated entries; the first entry containing
                // "phone" supplies the text after its first colon, e.g. "wx:a,phone:b" gives "b".
                String[] strings = store.getConnection_method().split(",");
                for (String s : strings) {
                    if(s.indexOf("phone")>=0){
                        tel=s.split(":")[1];
                        break;
                    }
                }
                // 跳转到拨号界面，同时传递电话号码
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dialIntent);
                break;
        }
    }
}
