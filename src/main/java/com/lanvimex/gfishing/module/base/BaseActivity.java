/*
 * Base for MVP activities that keeps the application object as LGApplication and offers a short
 * toast helper.
 */
package com.lanvimex.gfishing.module.base;

import android.os.Bundle;

import com.lanvimex.gfishing.module.LGApplication;
import com.lanvimex.gfishing.utils.TUtil;
import com.lanvimex.library.module.mvp.BasePresenter;
import com.lanvimex.library.module.mvp.MVPActivity;

public abstract class BaseActivity<V, T extends BasePresenter<V>> extends MVPActivity<V, T> {

    protected LGApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that any callback the superclass makes already sees it. The
        // cast fails unless the application class is LGApplication.
        application = (LGApplication) getApplicationContext();

        super.onCreate(savedInstanceState);
    }

    protected void showToast(String str) {
        TUtil.showShort(this, str);
    }

}
