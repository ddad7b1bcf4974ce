/*
 * Feeds a ViewPager with one fragment per Channel, using each channel's title as its tab title.
 * getItem picks a video list or a post list fragment and passes the channel's url and index as the
 * arguments "url" and "navid". setDatas can swap the channel list, and getCount treats a null list
 * as zero pages.
 */
package com.lanvimex.gfishing.module.main.fragment.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvimex.gfishing.bean.entity.Channel;
import com.lanvimex.gfishing.module.main.fragment.home.content.HomeListFragment;
import com.lanvimex.gfishing.module.main.fragment.home.video.VideoListFragment;

import java.util.List;

public class PagerTabAdapter extends FragmentPagerAdapter {

    private  List<Channel> channels;

    public PagerTabAdapter(Context context, FragmentManager fm, List<Channel> datas) {
        super(fm);
        channels = datas;
        this.context = context;
    }

    /**
     * Only the list reference is replaced; nothing here calls notifyDataSetChanged, so the caller
     * has to do that before new pages appear.
     */
    public void setDatas(List<Channel> datas) {
        this.channels = datas;
    }

    private Context context;

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getTitle();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Only a title equal to this exact literal gets the video list; every other title falls
        // back to the post list.
        if(channels.get(position).getTitle().equals("视频")){
            fragment = new VideoListFragment();
        }else{
            fragment = new HomeListFragment();
        }

        // Any arguments the new fragment already set are kept, and the keys are added to them;
        // HomeListBaseFragment reads "navid" back when its layout is built.
        Bundle args = fragment.getArguments();
        if (args == null)
            args = new Bundle();
        args.putString("url", channels.get(position).getUrl());
        args.putInt("navid", channels.get(position).getIndex());

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }
}
