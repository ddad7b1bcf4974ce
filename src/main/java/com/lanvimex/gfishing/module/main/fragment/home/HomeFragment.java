/*
 * Runs the home screen: a search row, a share row, a button to ScoreRankActivity, a city label and
 * a pager with one tab per channel. On layout it checks phone, location and storage permissions.
 * permissionTodo then starts repeating location fixes that fill the city label, cityName, cityCode
 * and application.city. Tapping the city label instead re-checks storage permissions and opens a
 * city picker, with PERMISSION_TYPE telling permissionTodo which of the two to run. Channels
 * arrive from HomePresenter through updateData, and the pager's scroll listener saves the current
 * channel index to shared preferences, where the share action reads it.
 */
package com.lanvimex.gfishing.module.main.fragment.home;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.desmond.citypicker.bean.BaseCity;
import com.desmond.citypicker.bin.CityPicker;
import com.desmond.citypicker.callback.IOnCityPickerCheckedCallBack;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.baidu.MyLocationListener;
import com.lanvimex.gfishing.bean.CityBean;
import com.lanvimex.gfishing.bean.entity.Channel;
import com.lanvimex.gfishing.conf.SPConfig;
import com.lanvimex.gfishing.module.base.BaseFragment;
import com.lanvimex.gfishing.module.main.fragment.home.adapter.PagerTabAdapter;
import com.lanvimex.gfishing.module.score.ScoreRankActivity;
import com.lanvimex.gfishing.module.search.SearchActivity;
import com.lanvimex.gfishing.share.ShareMenuUtil;
import com.lanvimex.gfishing.share.adapter.ShareDemo;
import com.lanvimex.gfishing.utils.LgUmengShareCallback;
import com.lanvimex.library.core.utils.SPUtils;
import com.lanvimex.library.core.view.SystemBarTintManager;
import com.lanvimex.library.module.custom.view.CustomViewPager;
import com.lanvimex.library.module.custom.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<IHomeView, HomePresenter> implements IHomeView {
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.layout_search_input)
    RelativeLayout layoutSearchInput;
    @BindView(R.id.layout_scan)
    RelativeLayout layoutScan;

    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    @BindView(R.id.tab_strip)
    PagerSlidingTabStrip tabStrip;
    @BindView(R.id.tab_content)
    RelativeLayout tabContent;
    @BindView(R.id.tab_container)
    RelativeLayout tabContainer;
    @BindView(R.id.fragment_tab_content)
    LinearLayout fragmentTabContent;
    Unbinder unbinder;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.layout_location)
    RelativeLayout layoutLocation;
    @BindView(R.id.home_edit_now)
    ImageView homeEditNow;

    private PagerTabAdapter mPagerTabAdapter;
    private List<Channel> mChannels = new ArrayList<>();
    /**
     * Chooses what permissionTodo runs after a permission check: 0 starts location and 1 opens the
     * city picker; it is set right before each checkPermissionNew call.
     */
    private int PERMISSION_TYPE = 0;
    private String cityCode;
    private String cityName;
    private ShareAction mShareAction;
    /**
     * Created only on the location path, so it stays null otherwise; onDestroy checks for that.
     */
    public LocationClient mLocationClient = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views bound in onCreateView must not be used after this.
        unbinder.unbind();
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
        // Reset to 0 so this check leads to location, not to the city picker.
        PERMISSION_TYPE = 0;
        checkPermissionNew(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        );
        // The pager starts on the empty mChannels list; tabs appear once updateData supplies
        // channels.
        initTabPagers();
        // Type 0 lets the presenter use stored channels; updateData then asks for type 1 to fetch
        // from the server.
        objBeanPresenter.loadData(0);
    }

    /**
     * Rebuilt each time location starts; its callback writes cityCode, cityName and
     * application.city, and updates the label only for a non-empty name.
     */
    public MyLocationListener myListener;

    //百度获取
    private void initListener() {
        myListener = new MyLocationListener(new MyLocationListener.CallBack() {
            @Override
            public void locationCity(CityBean city) {
                if (city != null) {
                    // Shared through the application object, which the city picker callback also
                    // writes.
                    application.city = city;
                    cityCode = city.getCityId();
                    cityName = city.getCityName();
                    if (cityName != null && !cityName.equals("")) {
                        tvLocation.setText(cityName);
                    }
                }
            }
        });
    }

    private void initBaidu() {
        mLocationClient = new LocationClient(context.getApplicationContext());      //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);    //注册监听函数

        initLocation();
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // A fix with address details is requested every 1000 ms, so the callback keeps firing
        // until onDestroy stops the client.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @OnClick({R.id.score_rank_img, R.id.layout_location, R.id.layout_scan})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.score_rank_img:
                Intent intent = new Intent(context, ScoreRankActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_location:
                // Makes permissionTodo open the city picker once storage permissions are checked.
                PERMISSION_TYPE = 1;
                checkPermissionNew(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                );
                break;
            case R.id.layout_scan://分享
                // NAV_ID holds the channel index last saved by the pager listener, or 0 when none
                // is stored.
                int navId = (int) SPUtils.get(getActivity(), SPConfig.NAV_ID, 0);
                // Index 4 is shared as 3; every other value passes through unchanged.
                if (navId == 4) {
                    navId = 3;
                }
                // The ShareAction is kept in a field so onConfigurationChanged can close the
                // board.
                mShareAction = ShareMenuUtil.getIntance().share(getActivity(),
                        new ShareDemo(navId + "", "老G钓鱼", "https://assets.example/app/default.png",
                                "MAIN", application.getLoginId()), new LgUmengShareCallback());
                ShareBoardConfig config = new ShareBoardConfig();
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                mShareAction.open(config);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //一定要调用这句
        if (mShareAction != null) {
            mShareAction.close();
        }
    }

    @Override
    protected void permissionTodo() {
        // Any other PERMISSION_TYPE value does nothing.
        if (PERMISSION_TYPE == 0) {
            //百度定位
            initListener();
            // Must follow initListener, because initBaidu registers myListener with the client.
            initBaidu();
        } else if (PERMISSION_TYPE == 1) {
            //百度切换城市
            GoCityPicker();
        }
    }

    //百度切换城市
    public void GoCityPicker() {
//  设置跳转依赖
        CityPicker.with(getContext())
                .setMaxHistory(6)
//  设置标题背景图片，可不调用
                .setTitleBarDrawable(R.color.colorPrimary)
//   是否使用沉浸式状态栏
                .setUseImmerseBar(true)
//  设置选中的监听，会返回选中的城市
                .setOnCityPickerCallBack(new IOnCityPickerCheckedCallBack() {
                    @Override
                    public void onCityPickerChecked(BaseCity baseCity) {
                        baseCity.getCodeByBaidu();//城市编号
                        baseCity.getCityName();//城市名字
                        baseCity.getCityPinYin();//城市拼音
                        baseCity.getCityPYFirst();//城市首拼音
                        // The label keeps its old text when the picked city has no name.
                        if (baseCity.getCityName() != null && !baseCity.getCityName().equals("")) {
                            tvLocation.setText(baseCity.getCityName()); //设置城市名
                        }
                        // Creates the shared CityBean when location has not set one; otherwise it
                        // stores back what setCityNameAndCode returns for the existing bean.
                        application.city = application.city == null ?
                                new CityBean(baseCity.getCodeByBaidu(), baseCity.getCityName()) : application.city.setCityNameAndCode(baseCity.getCodeByBaidu(), baseCity.getCityName());
                    }
                })
//   开启这个Activity
                .open();
        // Hands the located city to the picker; both values are still null if no location fix has
        // arrived.
        CityPicker.setGpsCityByBaidu(cityName, cityCode);
    }


    //分类
    private void initTabPagers() {
        // Built on the child fragment manager and the still-empty mChannels list.
        mPagerTabAdapter = new PagerTabAdapter(context, this.getChildFragmentManager(), mChannels);
        viewPager.setAdapter(mPagerTabAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires repeatedly while swiping, with position as the leftmost visible page, so
                // NAV_ID can name the page being left until the scroll settles.
                SPUtils.put(context, SPConfig.NAV_ID, mChannels.get(position).getIndex());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabStrip.setSmoothScrollWhenClickTab(true);
        tabStrip.setFadeEnabled(true);
        tabStrip.setViewPager(viewPager);
    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
    }


    @Override
    protected int getLayoutResouesId() {
        return R.layout.fragment_home;
    }

    @Override
    protected HomePresenter ceatePresenter() {
        return new HomePresenter();
    }

    // 方法回调 channel
    @Override
    public void updateData(List<Channel> mChannels, int type) {
        // Replaced along with the adapter's data, so the page listener indexes the same list the
        // tabs show.
        this.mChannels = mChannels;
        mPagerTabAdapter.setDatas(mChannels);
        mPagerTabAdapter.notifyDataSetChanged();
        // Stretches the tabs to fill the strip width.
        tabStrip.setShouldExpand(true);
        // Only a type 0 delivery asks for a type 1 reload, so the chain stops after one extra
        // round.
        if (type == 0) {
            objBeanPresenter.loadData(1);
        }
    }

    @Override
    public void onGetDataErr(String msg) {
        showToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the repeating location fixes started by initLocation.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    @OnClick({R.id.layout_search_input})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.layout_search_input:
                // 搜索页面
                Intent intent = new Intent(context, SearchActivity.class);
                startActivity(intent);
                break;
        }
    }

}
