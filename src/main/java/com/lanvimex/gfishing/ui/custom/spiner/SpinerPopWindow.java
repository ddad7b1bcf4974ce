/*
 * Pops up a ListView of rows from an AbstractSpinerAdapter and forwards taps to an
 * IOnItemSelectListener. setAdapter must run before refreshData, which otherwise does nothing. A
 * tap closes the window before the listener hears the position.
 */
package com.lanvimex.gfishing.ui.custom.spiner;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * Drop-down list under an anchor; a tap dismisses it and reports the position.
 */
public class SpinerPopWindow<T> extends PopupWindow implements AdapterView.OnItemClickListener {
    private ListView mListView;
    private AbstractSpinerAdapter<T> mAdapter;
    private AbstractSpinerAdapter.IOnItemSelectListener mItemSelectListener;

    public SpinerPopWindow(Context context) {
        super(context);
        mListView = new ListView(context);
        mListView.setOnItemClickListener(this);
        setContentView(mListView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the window takes key events such as back; with outside touch on, a tap
        // elsewhere closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener) {
        mItemSelectListener = listener;
    }

    public void setAdapter(AbstractSpinerAdapter<T> adapter) {
        mAdapter = adapter;
        mListView.setAdapter(adapter);
    }

    public void refreshData(List<T> list, int selIndex) {
        if (mAdapter != null) {
            mAdapter.refreshData(list, selIndex);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Dismissing first means a listener that opens another window or reshows this one starts
        // from a closed state.
        dismiss();
        if (mItemSelectListener != null) {
            mItemSelectListener.onItemClick(parent, pos);
        }
    }
}
