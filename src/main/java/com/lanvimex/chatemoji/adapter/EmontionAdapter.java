/*
 * Feeds a list of Emontion items to a grid or list, drawing each as an image whose background is
 * the item's resource id. getView reuses recycled rows through a MyView holder kept as the row's
 * tag. When a FragmentItemClick is supplied, a tap on an image reports that view and its Emontion
 * to it.
 */
package com.lanvimex.chatemoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanvimex.chatemoji.R;
import com.lanvimex.chatemoji.bean.Emontion;

import java.util.ArrayList;
import java.util.List;

public class EmontionAdapter extends BaseAdapter {
    private Context context;
    /** 表情列表 */
    private List<Emontion> emontionList = new ArrayList<>();
    
    private FragmentItemClick fragmentItemClick;

    public EmontionAdapter(Context context, List<Emontion> emontions, FragmentItemClick fragmentItemClick) {
        this.context = context;
        // Keeps the caller's list itself, not a copy, so later changes to that list show after
        // notifyDataSetChanged; a null list fails at the first getCount.
        this.emontionList = emontions;
        this.fragmentItemClick = fragmentItemClick;
    }

    @Override
    public int getCount() {
        return emontionList.size();
    }

    @Override
    public Object getItem(int position) {
        return emontionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids hold only while the list order stays the same.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyView myview = null;
        final Emontion emontion = emontionList.get(position);
        if (convertView == null) {
            myview = new MyView();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_emontion, parent, false);
            myview.imageView = convertView.findViewById(R.id.id_face_img);
            convertView.setTag(myview);
        } else {
            myview = (MyView) convertView.getTag();
        }
        myview.imageView.setBackgroundResource(emontion.getSource());
        if (fragmentItemClick != null) {
            // The listener is set again on every call because a recycled row must report the
            // Emontion at its new position, not the one it was first built for.
            myview.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragmentItemClick.onClickItem(v, emontion);
                }
            });
        }
        return convertView;
    }

    public class MyView {
        ImageView imageView;
    }

    public interface FragmentItemClick{
        public void onClickItem(View view, Emontion e);
    }
}
