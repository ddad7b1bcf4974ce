/*
 * Base adapter for the drop-down lists shown by SpinerPopWindow. It holds the item list and
 * renders each item as a padded TextView, with the row text chosen by getText.
 */
package com.lanvimex.gfishing.ui.custom.spiner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvimex.gfishing.bean.entity.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a drop-down list, one text line per item.
 */
public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {

    /**
     * Lets SpinerPopWindow report the tapped row's position to its owner.
     */
    public interface IOnItemSelectListener {
        void onItemClick(AdapterView<?> adapter, int pos);
    }

    protected Context mContext;
    protected List<T> mObjects = new ArrayList<>();

    public AbstractSpinerAdapter(Context context) {
        mContext = context;
    }

    public void refreshData(List<T> objects, int selIndex) {
        // A null list becomes empty, so getCount never sees null. A non-null list is kept itself,
        // not copied.
        mObjects = objects == null ? new ArrayList<T>() : objects;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public T getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(mContext);
            // 12 dp of padding, set only when a view is first made; at density 2.0 that is 24 px.
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
        }
        tv.setText(getText(getItem(position)));
        return tv;
    }

    protected String getText(T item) {
        if (item instanceof Channel) {
            return ((Channel) item).getTitle();
        }
        // Items other than Channel show String.valueOf, which is "null" for a null item.
        return String.valueOf(item);
    }
}
