/*
 * Activity base that builds its presenter in onCreate, attaches itself as the view and initializes
 * it. It then runs onInitLayoutAfter and onListener, in that order. ceatePresenter must not return
 * null, because the presenter is used without a null check here and in onDestroy.
 */
package com.lanvimex.library.module.mvp;

import android.os.Bundle;

import com.lanvimex.library.module.base.BaseFragmentActivity;


public abstract class MVPFragmentActivity<V, T extends BasePresenter<V>> extends BaseFragmentActivity {

    public T objBeanPresenter;

    protected abstract T ceatePresenter();

    protected abstract void onListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        objBeanPresenter = ceatePresenter();
        objBeanPresenter.attachView((V) this);
        objBeanPresenter.init(this);
        onInitLayoutAfter();
        onListener();
    }

    protected V getView(){
        return (V)this;
    }

    @Override
    protected void onDestroy() {
        // The view is detached before the base class tears down the activity.
        objBeanPresenter.detachView();
        super.onDestroy();

    }

}
