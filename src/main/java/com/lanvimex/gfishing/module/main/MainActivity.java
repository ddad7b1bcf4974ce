/*
 * Main screen with a frame that shows one tab fragment at a time and a bottom menu. Tab indexes 0,
 * 1, 3 and 4 map to the home, coupon, product and "my" fragments, and the add button opens
 * PutPostActivity instead. Fragments are found by a tag equal to their index, created on first
 * use, and afterwards hidden and shown rather than replaced. mCurrentIndex records the visible
 * tab, lastBackPress times the double-press exit, and updateFileUrl holds the file that
 * permissionTodo opens.
 */
package com.lanvimex.gfishing.module.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.module.main.fragment.coupon.CouponFragment;
import com.lanvimex.gfishing.module.main.fragment.home.HomeFragment;
import com.lanvimex.gfishing.module.main.fragment.my.MyFragment;
import com.lanvimex.gfishing.module.main.fragment.product.ProductFragment;
import com.lanvimex.gfishing.module.main.putpost.PutPostActivity;
import com.lanvimex.gfishing.utils.MyUpdateUtil;
import com.lanvimex.gfishing.utils.TUtil;
import com.lanvimex.library.core.utils.BackHandlerHelper;
import com.lanvimex.library.core.view.SystemBarTintManager;
import com.lanvimex.library.module.base.BaseFragmentActivity;

import java.io.File;

public class MainActivity extends BaseFragmentActivity {


    @BindView(R.id.main_tab_content)
    FrameLayout mainTabContent;
    @BindView(R.id.prj_layout_reload)
    RelativeLayout prjLayoutReload;
    @BindView(R.id.menu_home_iv)
    ImageView menuHomeIv;
    @BindView(R.id.menu_home_tv)
    TextView menuHomeTv;
    @BindView(R.id.menu_home)
    LinearLayout menuHome;
    @BindView(R.id.menu_my_iv)
    ImageView menuMyIv;
    @BindView(R.id.menu_my_tv)
    TextView menuMyTv;
    @BindView(R.id.menu_my)
    LinearLayout menuMy;
    @BindView(R.id.menu_store_iv)
    ImageView menuStoreIv;
    @BindView(R.id.menu_store_tv)
    TextView menuStoreTv;
    @BindView(R.id.menu_store)
    LinearLayout menuStore;
    @BindView(R.id.menu_product_iv)
    ImageView menuProductIv;
    @BindView(R.id.menu_product_tv)
    TextView menuProductTv;
    @BindView(R.id.menu_product)
    LinearLayout menuProduct;


    /**
     * Index of the visible tab. It is also the "from" fragment that switchContentFragment hides.
     */
    private int mCurrentIndex = 0;


    private FragmentManager mFragmentManager;
    /**
     * Time in milliseconds of the last back press that only showed the exit hint; it is 0 until
     * the first one.
     */
    private long lastBackPress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitLayoutBefore() {
        loadUI(this, R.layout.activity_main);
        onInitLayoutAfter();
    }

    @Override
    protected void onInitLayoutAfter() {
        // Must be assigned before selectNav, because FindCreateFragment looks fragments up through
        // it.
        mFragmentManager = getSupportFragmentManager();
        selectNav(mCurrentIndex);
        MyUpdateUtil.getInstace().update(this);
    }

    /**
     * Shows the fragment for _index and marks its menu item selected. It does not clear the other
     * items, so onViewClicked clears them first through setReMenuStatus.
     */
    public void selectNav(int _index) {
        switchContentFragment(_index);
        switch (_index) {
            case 0:
                menuHome.setSelected(true);
                break;
            case 1:
                menuStore.setSelected(true);
                break;

            case 3:
                menuProduct.setSelected(true);
                break;

            case 4:
                menuMy.setSelected(true);
                break;

            default:
                break;
        }
    }


    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig config) {

    }


    @Override
    protected void permissionTodo() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The authority must match a FileProvider declared for the app. updateFileUrl must already
        // be set through setUpdateFileUrl, since new File(null) throws a NullPointerException.
        Uri uri = FileProvider.getUriForFile(activity,
                "com.lanvimex.gfishing.fileProvider",
                new File(updateFileUrl));
        // The grants let the app handling the intent read the file through the content URI. The
        // MIME type marks the file as an Android package.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivityForResult(intent, 1120);
    }

    @OnClick({R.id.menu_home, R.id.menu_my, R.id.menu_store, R.id.menu_product, R.id.menu_add})
    public void onViewClicked(View view) {
        // All four tab items are deselected first, so only the one chosen by selectNav ends up
        // selected.
        setReMenuStatus();
        switch (view.getId()) {
            case R.id.menu_home:
                selectNav(0);
                break;
            case R.id.menu_my:
                selectNav(4);
                break;
            case R.id.menu_store:
                selectNav(1);
                break;
            case R.id.menu_product:
                selectNav(3);
                break;
            // Opens a new screen; mCurrentIndex and the visible fragment stay as they were.
            case R.id.menu_add:
                Intent intent = new Intent(MainActivity.this, PutPostActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 切换Fragment
     *
     * @param index
     */
    private void switchContentFragment(int index) {
        // The tag is the index as text, for example "3" for the product tab, and matches the
        // lookup in FindCreateFragment.
        String indexTag = Integer.toString(index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment from = FindCreateFragment(mCurrentIndex);
        Fragment to = FindCreateFragment(index);
        // On the first visit the fragment is added to main_tab_content under its tag. Later visits
        // only show it again, so each tab's fragment survives switching.
        if (!to.isAdded()) {
            transaction.hide(from).add(R.id.main_tab_content, to, indexTag);
            transaction.commit();
        } else {
            transaction.hide(from).show(to);
            transaction.commit();
        }
        mCurrentIndex = index;

    }


    private Fragment FindCreateFragment(int index) {
        String indexTag = Integer.toString(index);
        // A fragment already registered under the tag is reused. Otherwise one is created for
        // indexes 0, 1, 3 and 4; any other index leaves f null.
        Fragment f = mFragmentManager.findFragmentByTag(indexTag);
        if (f == null) {
            switch (index) {
                case 0:
                    f = new HomeFragment();
                    break;
                case 1:
                    f = new CouponFragment();
                    break;
                case 3:
                    f = new ProductFragment();
                    break;
                case 4:
                    f = new MyFragment();

                    break;
                default:
                    break;
            }
        }
        return f;
    }


    public void setReMenuStatus() {
        menuHome.setSelected(false);
        menuMy.setSelected(false);
        menuProduct.setSelected(false);
        menuStore.setSelected(false);
    }


    @Override
    public void onBackPressed() {
        // The double-press check runs only when handleBackPress returns false. For example, a
        // press at 5000 ms shows the hint and stores 5000. A press at 5600 ms is 600 ms later,
        // under 1000, so the activity exits. A press at 6200 ms would show the hint again instead.
        if (!BackHandlerHelper.handleBackPress(this)) {
            if (System.currentTimeMillis() - lastBackPress < 1000) {
                super.onBackPressed();
            } else {
                lastBackPress = System.currentTimeMillis();
                TUtil.showShort(this, "再按一次退出");
            }

        }

    }

    private String updateFileUrl;

    /**
     * Public so other code can supply the path of the file that permissionTodo opens.
     */
    public void setUpdateFileUrl(String updateFileUrl) {
        this.updateFileUrl = updateFileUrl;
    }
}
