/*
 * Home list fragment for videos that feeds pages of posts into a ListPlayerAdapter. It passes
 * pause, resume and destroy to the adapter's current player, and uses the back key to leave full
 * screen.
 */
package com.lanvimex.gfishing.module.main.fragment.home.video;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvimex.gfishing.bean.resp.PostItem;
import com.lanvimex.gfishing.module.main.fragment.home.listbase.HomeListBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Video list played with the Youku cloud player.
 */

public class VideoListFragment extends HomeListBaseFragment {

    /**
     * Set only in createAdapter; until then it is null, which the lifecycle methods check.
     */
    ListPlayerAdapter mAdapter;

    @Override
    protected BaseQuickAdapter createAdapter() {
        mAdapter = new ListPlayerAdapter(getActivity());
        return mAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void updateDatas(List<PostItem> list) {
        // A startNum of 1 replaces the data, ends the refresh and reopens load-more; any other
        // value appends and ends load-more.
        if (startNum == 1) {
            mAdapter.replaceData(list);
            refreshLayout.finishRefresh();
            refreshLayout.setLoadmoreFinished(false);
        } else {
            mAdapter.addData(list);
            refreshLayout.finishLoadmore();
        }
        // A batch of fewer than 8 items closes load-more. An empty batch or one of 5 closes it,
        // while a full batch of 8 keeps it open.
        if (list.size() < 8) {
            refreshLayout.setLoadmoreFinished(true);
        }
    }


    /**
     * Builds seven fixed items, each with a play number and a small image URL.
     */
    private List<PostItem> getList() {
        List<PostItem> list = new ArrayList<>();
        PostItem postItem = new PostItem();
        postItem.setPlayNumber("XMjc5NzM3MjI4OA==");
        postItem.setSmallImg("http://cdn.example/banner0.jpg");
        list.add(postItem);

        PostItem postItem1 = new PostItem();
        postItem1.setPlayNumber("XMTQ3NDAyNzExNg==");
        postItem1.setSmallImg("http://cdn.example/banner1.jpg");
        list.add(postItem1);

        PostItem postItem2 = new PostItem();
        postItem2.setPlayNumber("XMTQ3NDA0NzYzMg==");
        postItem2.setSmallImg("http://cdn.example/banner2.jpg");
        list.add(postItem2);

        PostItem postItem3 = new PostItem();
        postItem3.setPlayNumber("XMTQ2NjUzMTE2OA==");
        postItem3.setSmallImg("http://cdn.example/banner3.jpg");
        list.add(postItem3);


        PostItem postItem4 = new PostItem();
        postItem4.setPlayNumber("XMTQ4MTExNjYxNg==");
        postItem4.setSmallImg("http://cdn.example/banner4.jpg");
        list.add(postItem4);


        PostItem postItem5 = new PostItem();
        postItem5.setPlayNumber("XMjc5NzgzNDg4OA==");
        postItem5.setSmallImg("http://cdn.example/banner5.jpg");
        list.add(postItem5);


        PostItem postItem6 = new PostItem();
        postItem6.setPlayNumber("XMTQ4MjQyNTEzNg==");
        postItem6.setSmallImg("http://cdn.example/banner0.jpg");
        list.add(postItem6);

        return list;
    }

    //生命周期回调转给播放器
    @Override
    public void onPause() {
        // The adapter's player is told before the base fragment handles the call.
        if (mAdapter != null) {
            mAdapter.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mAdapter != null) {
            mAdapter.onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
        super.onDestroy();
    }


    //调SDK判断是否在全屏模式，如果全屏，退出全屏
    @Override
    public boolean onBackPressed() {
        // If the current player is in full screen, back only returns it to the small view and
        // reports the key as handled; otherwise the base fragment decides.
        if (mAdapter.getCurrentYoukuPlayerView() != null && mAdapter.getCurrentYoukuPlayerView().isFullScreen()) {
            mAdapter.getCurrentYoukuPlayerView().goSmallScreen();//动态退出全屏
            return true;
        }
        return super.onBackPressed();
    }
}
