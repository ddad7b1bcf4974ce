/*
 * Binds post items to rows that each show a title, a cover image and an embedded Youku player. A
 * parallel list, playerCovers, keeps one PlayerCover per data item at the same index. It is
 * rebuilt or extended whenever data is replaced or appended, and each bind attaches that row's
 * views to its entry. Tapping a row's cover or start icon calls play, which first restores the
 * cover and releases the player of the row that played before, then shows and starts this row's
 * player. The pause, resume and destroy calls from the hosting screen reach whichever player
 * getCurrentYoukuPlayerView picks.
 */
package com.lanvimex.gfishing.module.main.fragment.home.video;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvimex.android.youkuplayer.pojo.PlayerCover;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.PostItem;
import com.lanvimex.gfishing.utils.ImageProcessUtils;
import com.lanvimex.gfishing.utils.OSSUtils;
import com.youku.cloud.module.PlayerErrorInfo;
import com.youku.cloud.player.PlayerListener;
import com.youku.cloud.player.YoukuPlayerView;
import com.youku.cloud.utils.DeviceInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListPlayerAdapter extends BaseQuickAdapter<PostItem, BaseViewHolder> {

    private Activity activity;
    private YoukuPlayerView currentYoukuPlayerView;
    /**
     * Entry i belongs to mData item i and holds its video id, cover URL and, once bound, the row's
     * player, cover and start views.
     */
    private List<PlayerCover> playerCovers = new ArrayList<>();
    /**
     * Cover of the row that play last started; null until the first play. play reads it to stop
     * the previous row, and onComplete and getCurrentYoukuPlayerView also read it.
     */
    private PlayerCover currentPlayerCover;

    public ListPlayerAdapter(Activity activity) {
        // The row layout supplies every view id that convert looks up.
        super(R.layout.layout_list_player_item);
        this.activity = activity;
    }

    @Override
    public void replaceData(@NonNull Collection<? extends PostItem> data) {
        super.replaceData(data);
        // Clearing first makes addPlayerCovers start from index 0. Otherwise, replacing 10 items
        // with 8 would start the loop at 10, add nothing and leave the old items' covers in place.
        playerCovers.clear();
        addPlayerCovers();
    }

    @Override
    public void addData(@NonNull Collection<? extends PostItem> newData) {
        // super appends to mData first, so addPlayerCovers sees the new size. With 8 covers and 8
        // new items, the loop fills indices 8 to 15.
        super.addData(newData);
        addPlayerCovers();
    }

    //只为还没有封面的条目添加封面
    private void addPlayerCovers() {
        // Starts at the current cover count, so only items without a cover get one; this relies on
        // covers and mData lining up from index 0.
        for (int i = playerCovers.size(); i < mData.size(); i++) {
            PostItem item = mData.get(i);
            // The cover takes the item's play number and the OSS URL built from its small image
            // name.
            playerCovers.add(new PlayerCover(item.getPlayNumber(), OSSUtils.getUrlByName(item.getSmallImg())));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PostItem item) {
        helper.setText(R.id.video_title, item.getTitle());
        final ImageView player_cover = helper.getView(R.id.player_cover);
        final ImageView video_play_start = helper.getView(R.id.video_play_start);
        // Keeps the cover at 16:9 of the screen width, in integer pixels; a 1080-wide screen gives
        // 1080 * 9 / 16 = 607.
        player_cover.getLayoutParams().height = DeviceInfo.getScreenWidth() * 9 / 16;

        ImageProcessUtils.loadOSSNormalImage(mContext, item.getShowType(), helper.getView(R.id.player_cover));

        //youku_player
        if (helper.getView(R.id.youkuplayerview) != null) {
            // After each bind, this field refers to the last bound row's player view.
            // getCurrentYoukuPlayerView, and through it the onPause/onResume/onDestroy forwarding,
            // uses it while nothing plays.
            currentYoukuPlayerView = helper.getView(R.id.youkuplayerview);
            // A fresh listener per bind holds this holder, so completion restores this row's own
            // cover and start icon.
            currentYoukuPlayerView.setPlayerListener(new MyPlayerListener(helper));
            player();
        }

        // Rows are recycled, so every bind re-registers the views now showing this position's
        // item; play and onComplete then change the right views.
        playerCovers.get(helper.getAdapterPosition()).setYoukuPlayerView(currentYoukuPlayerView);
        playerCovers.get(helper.getAdapterPosition()).setImageView(helper.getView(R.id.player_cover));
        playerCovers.get(helper.getAdapterPosition()).setImageStart(helper.getView(R.id.video_play_start));


        //播放开始
        video_play_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                video_play_start.setVisibility(View.GONE);
                play(player_cover, video_play_start,helper);
            }
        });

        player_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(player_cover, video_play_start,helper);
            }
        });

    }

    /**
     * Order matters: the previous row is restored and released before this row's player is shown
     * and started. Tapping the row that is already playing releases it and starts it again.
     */
    public void play(View v, ImageView video_play_start,BaseViewHolder helper){
        if (currentPlayerCover != null) {
            currentPlayerCover.getImageView().setVisibility(View.VISIBLE);
            currentPlayerCover.getImageStart().setVisibility(View.VISIBLE);
            // Releasing before hiding stops the old video rather than leaving it playing out of
            // sight.
            currentPlayerCover.getYoukuPlayerView().release();
            currentPlayerCover.getYoukuPlayerView().setVisibility(View.GONE);
        }
        v.setVisibility(View.GONE);
        video_play_start.setVisibility(View.GONE);
        // The views and video id come from the entry at the holder's adapter position, the same
        // index convert registered.
        PlayerCover pItem = playerCovers.get(helper.getAdapterPosition());
        pItem.getImageView().setVisibility(View.GONE);
        pItem.getYoukuPlayerView().setVisibility(View.VISIBLE);
        // The video id comes from the cover entry, not from the clicked views.
        pItem.getYoukuPlayerView().playYoukuVideo(pItem.getVid());
        // Recorded so the next play, onComplete and the lifecycle forwarding reach this player.
        currentPlayerCover = pItem;
    }

    private class MyPlayerListener extends PlayerListener {
        BaseViewHolder helper;

        public MyPlayerListener(BaseViewHolder helper) {
            this.helper = helper;
        }

        /**
         * The current cover's steps run first, then this row's; when the finished row is the
         * current one, the later steps win and leave its cover and start icon shown with the
         * player hidden.
         */
        @Override
        public void onComplete() {
            currentPlayerCover.getImageView().setVisibility(View.GONE);
            currentPlayerCover.getYoukuPlayerView().setVisibility(View.VISIBLE);
            helper.getView(R.id.player_cover).setVisibility(View.VISIBLE);
            helper.getView(R.id.video_play_start).setVisibility(View.VISIBLE);
            PlayerCover pItem = playerCovers.get(helper.getAdapterPosition());
            pItem.getImageView().setVisibility(View.VISIBLE);
            pItem.getYoukuPlayerView().setVisibility(View.GONE);
            super.onComplete();
        }

        @Override
        public void onError(int code, PlayerErrorInfo info) {
            super.onError(code, info);
        }

        @Override
        public void OnCurrentPositionChanged(int msec) {
            super.OnCurrentPositionChanged(msec);
        }

        @Override
        public void onVideoNeedPassword(int code) {
            super.onVideoNeedPassword(code);
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            super.onVideoSizeChanged(width, height);
        }
    }

    /**
     * Runs on every bind: it ties the last bound player to the hosting activity and sets which
     * controls it shows.
     */
    private void player() {
        currentYoukuPlayerView.attachActivity(activity);
        //显示分辨率按钮
        currentYoukuPlayerView.setShowVideoQualityBtn(true);
        //显示全屏按钮
        currentYoukuPlayerView.setShowFullBtn(true);
        //不显示返回按钮
        currentYoukuPlayerView.setShowBackBtn(false);
    }

    public YoukuPlayerView getCurrentYoukuPlayerView() {
        // The playing item's player when there is one, else the last bound row's.
        return currentPlayerCover != null ? currentPlayerCover.getYoukuPlayerView() : currentYoukuPlayerView;
    }

    /**
     * The lifecycle forwarding below reaches the playing item's player, else the last bound player
     * view. It does nothing until a row with a player has been bound.
     */
    public void onPause() {
        if (getCurrentYoukuPlayerView() != null) {
            getCurrentYoukuPlayerView().onPause();
        }
    }

    public void onResume() {
        if (getCurrentYoukuPlayerView() != null) {
            getCurrentYoukuPlayerView().onResume();
        }

    }

    public void onDestroy() {
        if (getCurrentYoukuPlayerView() != null) {
            getCurrentYoukuPlayerView().onDestroy();
        }

    }


}
