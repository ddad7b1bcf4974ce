/*
 * Base for MVP fragments that holds the LGApplication reference and shows short toasts on the host
 * activity.
 */
package com.lanvimex.gfishing.module.base;

import android.os.Bundle;

import com.lanvimex.gfishing.module.LGApplication;
import com.lanvimex.gfishing.utils.TUtil;
import com.lanvimex.library.module.mvp.BasePresenter;
import com.lanvimex.library.module.mvp.MVPFragment;

public abstract class BaseFragment<V, T extends BasePresenter<V>> extends MVPFragment<V, T> {

    protected LGApplication application;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate from the inherited context, so the field is still null during
        // the superclass's onCreate.
        application = (LGApplication) context.getApplicationContext();
    }
    protected void showToast(String str) {
        TUtil.showShort(getActivity(), str);
    }
}
