/*
 * Shows a paged, filterable product list. After layout the fragment sets up the RecyclerView and
 * pull-to-refresh, then asks the presenter for three dropdown lists. Every product request goes
 * through getFoodsList with the search text, the three chosen filter ids and the page number in
 * START_NUM. Results return through the IProductView callbacks, which replace rows when START_NUM
 * is 1 and append them otherwise. Picking a dropdown entry stores its id and reloads page 1, and
 * tapping a row opens the detail screen.
 */
package com.lanvimex.gfishing.module.main.fragment.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.MapBean;
import com.lanvimex.gfishing.bean.resp.Prodect;
import com.lanvimex.gfishing.module.base.BaseFragment;
import com.lanvimex.gfishing.module.main.fragment.coupon.detail.ProdectAdapter;
import com.lanvimex.gfishing.module.main.fragment.product.detail.ProdectDetailActivity;
import com.lanvimex.gfishing.ui.custom.spiner.AbstractSpinerAdapter;
import com.lanvimex.gfishing.ui.custom.spiner.NormalSpinerAdapter;
import com.lanvimex.gfishing.ui.custom.spiner.SpinerPopWindow;
import com.lanvimex.library.core.view.SystemBarTintManager;

import java.util.List;

/**
 * 产品列表界面
 */
public class ProductFragment extends BaseFragment<IProductView, ProductPresenter> implements IProductView, BaseQuickAdapter.OnItemClickListener, AbstractSpinerAdapter.IOnItemSelectListener {

    @BindView(R.id.menu_1_iv)
    ImageView menu1Iv;
    @BindView(R.id.menu_1_tv)
    TextView menu1Tv;
    @BindView(R.id.menu_1_ll)
    LinearLayout menu1Ll;
    @BindView(R.id.menu_2_iv)
    ImageView menu2Iv;
    @BindView(R.id.menu_2_tv)
    TextView menu2Tv;
    @BindView(R.id.menu_2_ll)
    LinearLayout menu2Ll;
    @BindView(R.id.menu_3_iv)
    ImageView menu3Iv;
    @BindView(R.id.menu_3_tv)
    TextView menu3Tv;
    @BindView(R.id.menu_3_ll)
    LinearLayout menu3Ll;
    @BindView(R.id.pop_width)
    LinearLayout popWidth;
    @BindView(R.id.search_content)
    EditText searchContent;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Built in setRecyclerview; both its detail callback and row taps lead to toDetail.
     */
    private ProdectAdapter mAdapter;
    Unbinder unbinder;
    /**
     * Page number of the last request, starting at 1. Refresh, search and a filter choice reset it
     * to 1, load-more increments it, and a failed later page decrements it.
     */
    private int START_NUM = 1;
    /**
     * Dropdown entries, null until the matching presenter callback arrives. A position picked in
     * the popup is looked up in the list of the menu that opened it.
     */
    private List<MapBean> fishspeciesList;
    private List<MapBean> foodspeciesList;
    private List<MapBean> watersList;
    private SpinerPopWindow<MapBean> mSpinerPopWindow;
    /**
     * Records which menu opened the popup (1, 2 or 3), so the single selection callback knows
     * which list and filter to update.
     */
    private int poptype;
    /**
     * Current search text and filter ids, sent with every list request; they stay empty strings
     * until the user searches or picks an entry.
     */
    private String name = "";
    private String fish_species_code = "";
    private String foods_species_code = "";
    private String waters_species = "";

    @Override
    protected ProductPresenter ceatePresenter() {
        return new ProductPresenter();
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onInitLayoutAfter(Bundle savedInstanceState) {
        // setRecyclerview must run first so that mAdapter and the refresh listeners exist before
        // any presenter callback lands; initData only requests the dropdown lists.
        setRecyclerview();
        objBeanPresenter.initData(START_NUM);
    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {

    }

    @Override
    protected int getLayoutResouesId() {
        return R.layout.fragment_product;
    }

    @Override
    public void getErr(String msg, boolean isSH) {
        // Errors with isSH false, which the presenter sends for the dropdown lists, are ignored
        // here: no toast and no change to the refresh state.
        if (isSH) {
            showToast(msg);
            // A failed list page ends the refresh or load-more; a failed later page is asked for
            // again by the next load-more.
            if (START_NUM > 1) {
                START_NUM--;
                refreshLayout.finishLoadmore();
            } else {
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void getfishspeciesSucc(List<MapBean> response) {
        fishspeciesList = response;
    }

    @Override
    public void getfoodspeciesSucc(List<MapBean> response) {
        foodspeciesList = response;
    }

    @Override
    public void getWatersSucc(List<MapBean> response) {
        watersList = response;
    }

    @Override
    public void getListSucc(List<Prodect> list) {
        // START_NUM still holds the page just requested. A value of 1 means a refresh or new
        // search whose rows replace the list; any later page is appended.
        if (START_NUM == 1) {
            mAdapter.replaceData(list);
            refreshLayout.finishRefresh();
            // Re-enabling load-more undoes an earlier end-of-list state, since a new first page
            // may have more pages behind it.
            refreshLayout.setLoadmoreFinished(false);
        } else {
            mAdapter.addData(list);
            refreshLayout.finishLoadmore();
        }
        // The presenter asks for 10 rows per page, so a shorter page marks the end. For example, a
        // first page of 7 rows disables load-more right after it was enabled, while a page of 10
        // rows leaves it on.
        if (list.size() < 10) {
            refreshLayout.setLoadmoreFinished(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates the view, so the @BindView fields are null
        // until this returns.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Wires the list and the pull-to-refresh. Both refresh paths wait 2000 ms before requesting
     * and read the filter fields when the request fires, not when the gesture starts.
     */
    private void setRecyclerview() {
        mAdapter = createAdapter();
        mAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        //初始加载
        refreshLayout.autoRefresh();
        //下拉刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // START_NUM is reset inside the delayed runnable, so page 1 is requested and
                // getListSucc replaces the rows.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新界面
                        START_NUM = 1;
                        objBeanPresenter.getFoodsList(name, fish_species_code, foods_species_code, waters_species, START_NUM);
                    }
                }, 2000);
            }
        });
        //加载更多监听
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //更新数据
                        START_NUM++;
                        // For example, after pages 1 and 2 have loaded, START_NUM becomes 3 and
                        // the request carries 3 and 10.
                        objBeanPresenter.getFoodsList(name, fish_species_code, foods_species_code, waters_species, START_NUM);
                    }
                }, 2000);
            }
        });
        //刷新时内容不随 Header 平移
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Prodect prodect = (Prodect) adapter.getItem(position);
        toDetail(prodect);
    }

    public void toDetail(Prodect prodect) {
        Intent intent = new Intent(context, ProdectDetailActivity.class);
        // Only the product code travels to the detail screen, under the extra key code.
        intent.putExtra("code", prodect.getCode());
        startActivity(intent);
    }

    /**
     * A menu tap opens a dropdown for that menu's list. The search button takes the trimmed text
     * and reloads from page 1 with the current filters.
     */
    @OnClick({R.id.menu_1_ll, R.id.menu_2_ll, R.id.menu_3_ll, R.id.search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu_1_ll:
                // poptype must be set before the popup opens, because the selection callback reads
                // it to pick the list.
                poptype = 1;
                menu1Iv.setImageResource(R.mipmap.ic_xia_jiantou);
                initPopWindown(fishspeciesList);
                break;
            case R.id.menu_2_ll:
                poptype = 2;
                menu2Iv.setImageResource(R.mipmap.ic_xia_jiantou);
                initPopWindown(foodspeciesList);
                break;
            case R.id.menu_3_ll:
                poptype = 3;
                menu3Iv.setImageResource(R.mipmap.ic_xia_jiantou);
                initPopWindown(watersList);
                break;
            case R.id.search_btn:
                name = searchContent.getText().toString().trim();
                // A search starts from page 1 without the refresh animation; getListSucc still
                // calls finishRefresh and replaces the rows.
                START_NUM = 1;
                objBeanPresenter.getFoodsList(name, fish_species_code, foods_species_code, waters_species, START_NUM);
                break;
        }
    }

    private void initPopWindown(List<MapBean> list) {
        // Creates a new window on each tap, sized to popWidth's current width and dropped below
        // it, with this fragment as its selection listener.
        mSpinerPopWindow = new SpinerPopWindow<>(context);
        mSpinerPopWindow.setAdapter(new NormalSpinerAdapter<MapBean>(context));
        mSpinerPopWindow.refreshData(list, 0);
        mSpinerPopWindow.setItemListener(this);
        mSpinerPopWindow.setWidth(popWidth.getWidth());
        mSpinerPopWindow.showAsDropDown(popWidth);
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, int pos) {
        // Any filter change restarts paging. For example, picking position 2 from menu 2 stores
        // that entry's id as a string in foods_species_code, keeps the other filters and the
        // search text, and requests page 1.
        START_NUM = 1;
        //获取选择
        if (poptype == 1) {
            menu1Tv.setText(fishspeciesList.get(pos).getName());
            menu1Iv.setImageResource(R.mipmap.ic_shang_jiantou);
            fish_species_code = fishspeciesList.get(pos).getId() + "";
        } else if (poptype == 2) {
            menu2Tv.setText(foodspeciesList.get(pos).getName());
            menu2Iv.setImageResource(R.mipmap.ic_shang_jiantou);
            foods_species_code = foodspeciesList.get(pos).getId() + "";
        }else if (poptype == 3) {
            menu3Tv.setText(watersList.get(pos).getName());
            menu3Iv.setImageResource(R.mipmap.ic_shang_jiantou);
            waters_species = watersList.get(pos).getId() + "";
        }
        //获取列表
        objBeanPresenter.getFoodsList(name, fish_species_code, foods_species_code, waters_species, START_NUM);
    }
}
