/*
 * Activity that creates its presenter in onCreate, attaches itself as the view and calls init
 * before onInitLayoutAfter and onListener. onDestroy detaches the view before the superclass
 * teardown. The cast to V is unchecked, so the subclass must implement V.
 */
package com.lanvimex.library.module.mvp;

import android.os.Bundle;

import com.lanvimex.library.module.base.BaseActivity;


public abstract class MVPActivity<V, T extends BasePresenter<V>> extends BaseActivity {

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
        objBeanPresenter.detachView();
        super.onDestroy();
    }

}
