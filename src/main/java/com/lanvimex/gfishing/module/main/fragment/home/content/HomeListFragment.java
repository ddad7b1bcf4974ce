/*
 * Post list page for a home tab. It gives the base list fragment a PostItemAdapter whose share
 * callback opens a share board, and it opens post details when a row is tapped. The last
 * ShareAction is kept so that a rotation can close its panel. Activity results are forwarded to
 * UMShareAPI so the share SDK can finish its flow.
 */
package com.lanvimex.gfishing.module.main.fragment.home.content;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.lanvimex.gfishing.bean.resp.PostItem;
import com.lanvimex.gfishing.module.main.fragment.home.listbase.HomeListBaseFragment;
import com.lanvimex.gfishing.module.postdetails.PostDetailsActivity;
import com.lanvimex.gfishing.share.ShareMenuUtil;
import com.lanvimex.gfishing.share.adapter.ShareDemo;
import com.lanvimex.gfishing.utils.LgUmengShareCallback;

public class HomeListFragment extends HomeListBaseFragment{

    private PostItemAdapter mAdapter;

    ShareAction mShareAction;

    @Override
    protected BaseQuickAdapter createAdapter() {
        mAdapter = new PostItemAdapter(new PostItemAdapter.ShareLinsenter() {
            @Override
            public void onShare(String listId, String title, String iconUrl) {
                // Each share builds a new ShareAction from the post id, title, icon URL and the
                // logged-in user's id, and it replaces the one kept for closing; the board shows
                // no item backgrounds.
                mShareAction = ShareMenuUtil.getIntance().share(getActivity(), new ShareDemo(listId, title,iconUrl,application.getLoginId()), new LgUmengShareCallback());
                ShareBoardConfig config = new ShareBoardConfig();
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                mShareAction.open(config);
            }
        });
        return mAdapter;
    }





    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast to PostItem holds because the adapter is a PostItemAdapter; only the post's
        // listId travels to the details screen.
        PostItem postItem = (PostItem) adapter.getItem(position);
        Intent intent = new Intent(context, PostDetailsActivity.class);
        intent.putExtra("listId", postItem.getListId());
        context.startActivity(intent);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 屏幕旋转时关闭分享面板
        if (mShareAction != null) {
            mShareAction.close();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
}
