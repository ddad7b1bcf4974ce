/*
 * Fragment-hosting counterpart of BaseActivity, built on MVPFragmentActivity, with the same early
 * LGApplication field and toast helper.
 */
package com.lanvimex.gfishing.module.base;

import android.os.Bundle;

import com.lanvimex.gfishing.module.LGApplication;
import com.lanvimex.gfishing.utils.TUtil;
import com.lanvimex.library.module.mvp.BasePresenter;
import com.lanvimex.library.module.mvp.MVPFragmentActivity;

public abstract class BaseFragmentActivity<V, T extends BasePresenter<V>> extends MVPFragmentActivity<V, T> {

    protected LGApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that callbacks made during the superclass's creation
        // already see it.
        application = (LGApplication) getApplicationContext();

        super.onCreate(savedInstanceState);
    }

    protected void showToast(String str) {
        TUtil.showShort(this, str);
    }

}
