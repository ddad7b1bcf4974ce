// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): pull-to-refresh on Android's
// SwipeRefreshLayout, load-more when the list inside is scrolled to its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    // Named in full: SwipeRefreshLayout has a nested OnRefreshListener of its own.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mLoading, mLoadmoreFinished;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                deliverRefresh();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        RecyclerView list = findList(this);
        if (list != null) list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1) && mLoadmoreListener != null
                        && !mLoading && !mLoadmoreFinished && !isRefreshing()) {
                    mLoading = true;
                    mLoadmoreListener.onLoadmore(SmartRefreshLayout.this);
                }
            }
        });
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    private void deliverRefresh() {
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
    }

    /** Shows the refresh state now and calls onRefresh later on the main thread. */
    public boolean autoRefresh() {
        if (isRefreshing()) return false;
        setRefreshing(true);
        post(new Runnable() {
            @Override
            public void run() {
                deliverRefresh();
            }
        });
        return true;
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void finishLoadmore() {
        mLoading = false;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
    }

    /**
     * Empty in this stub, which simply extends SwipeRefreshLayout and never moves the content. In
     * SmartRefreshLayout this switch decides whether the content slides down with the pulled
     * header.
     */
    public void setEnableHeaderTranslationContent(boolean enable) {
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }
}
