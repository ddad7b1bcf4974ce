/*
 * Shows a given list of Emontion items in a grid and forwards taps to a FragmentItemClick. The
 * list and listener come from the two-argument constructor or setOnFragmentItemClick. Once the
 * activity is created, both are handed to a new EmontionAdapter.
 */
package com.lanvimex.chatemoji.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lanvimex.chatemoji.R;
import com.lanvimex.chatemoji.adapter.EmontionAdapter;
import com.lanvimex.chatemoji.bean.Emontion;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情  Fragment*/
public class EmotionFragment extends Fragment {
    // 表情列表
    private List<Emontion> emontions = new ArrayList<>();
    private GridView gridView1;
    private EmontionAdapter.FragmentItemClick fragmentItemClick;

    /**
     * Leaves the list empty and the listener unset, so a fragment made this way shows an empty
     * grid.
     */
    public EmotionFragment() {
    }

    @SuppressLint("ValidFragment")
    public EmotionFragment(List<Emontion> emontions, EmontionAdapter.FragmentItemClick fragmentItemClick) {
        super();
        this.emontions = emontions;
        this.fragmentItemClick = fragmentItemClick;
    }

    /**
     * Must be called before onActivityCreated; the adapter takes the listener once and is not
     * updated afterwards.
     */
    public void setOnFragmentItemClick(EmontionAdapter.FragmentItemClick fragmentItemClick){
        this.fragmentItemClick = fragmentItemClick;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_emontion, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here because onCreateView has already returned the inflated
        // layout.
        gridView1=getView().findViewById(R.id.gridView1);
        gridView1.setAdapter(new EmontionAdapter(getView().getContext(), emontions, fragmentItemClick));
    }

}
