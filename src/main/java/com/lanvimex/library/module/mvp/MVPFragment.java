/*
 * Fragment base that creates a presenter, attaches itself as the view and initializes the
 * presenter with the context. A null presenter from ceatePresenter is tolerated on every path.
 * Each time the fragment becomes visible after its content view exists, a new presenter replaces
 * the current one and onUserVisible runs. onDestroyView detaches whichever presenter is current.
 */
package com.lanvimex.library.module.mvp;

import android.os.Bundle;

import com.lanvimex.library.module.base.BaseFragment;


public abstract class MVPFragment<V, T extends BasePresenter<V>> extends BaseFragment {

    public T objBeanPresenter;

    protected abstract T ceatePresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (objBeanPresenter == null) {
            objBeanPresenter = ceatePresenter();

            if (objBeanPresenter != null) {
                // Unchecked cast: the subclass must implement V itself, or code that uses the view
                // as V will fail.
                objBeanPresenter.attachView((V) this);
                objBeanPresenter.init(context);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mContentView != null){
            // Each visible call builds a new presenter, so state held by the previous one is not
            // carried over.
            objBeanPresenter = ceatePresenter();
            context = getActivity();
            if (objBeanPresenter != null) {
                objBeanPresenter.attachView((V) this);
                objBeanPresenter.init(context);
            }
            onUserVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (objBeanPresenter != null) {
            objBeanPresenter.detachView();
        }
    }

}
