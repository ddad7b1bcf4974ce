/*
 * Reports a successful share to the server: succ builds a ShareAddPoint from the platform name and
 * the shared item's list and user ids, then queues the shareAddPoint call asynchronously.
 */
package com.lanvimex.gfishing.utils;

import com.lanvimex.gfishing.bean.params.ShareAddPoint;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.share.UmengShareCallback;
import com.lanvimex.gfishing.share.adapter.ShareDemo;
import com.lanvimex.library.retrofit.Resps2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LgUmengShareCallback implements UmengShareCallback {
    @Override
    public void succ(ShareDemo shareDemo, String platform) {
        ShareAddPoint shareAddPoint = new ShareAddPoint();
        shareAddPoint.setPlatform(platform);
        shareAddPoint.setListId(shareDemo.getListId());
        shareAddPoint.setUserId(shareDemo.getUserId());
        // The response and failure callbacks of this queued call do nothing, so the server's
        // answer never reaches the caller.
        HttpApiSerive.Api().shareAddPoint(shareAddPoint).enqueue(new Callback<Resps2<String>>() {
            @Override
            public void onResponse(Call<Resps2<String>> call, Response<Resps2<String>> response) {
            }

            @Override
            public void onFailure(Call<Resps2<String>> call, Throwable t) {
            }
        });
    }
}
