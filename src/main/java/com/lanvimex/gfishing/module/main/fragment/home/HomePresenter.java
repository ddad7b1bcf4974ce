/*
 * Supplies the home screen's channel list, either from the local channel table or from the nav
 * API, and reports it to IHomeView.updateData with the type it was asked for. loadData(0) uses
 * stored channels when the table has any, and every other call fetches from the network. On
 * success the first channel is marked subscribed, the table is rewritten and the view gets the
 * list with type 1. channelDao is set in init, which must run before loadData.
 */
package com.lanvimex.gfishing.module.main.fragment.home;

import android.content.Context;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.entity.Channel;
import com.lanvimex.gfishing.bean.resp.NavList;
import com.lanvimex.gfishing.conf.HttpsValues;
import com.lanvimex.gfishing.db.dao.ChannelDao;
import com.lanvimex.gfishing.db.dao.DatabaseManager;
import com.lanvimex.gfishing.db.dao.impl.ChannelDaoImpl;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.library.module.mvp.BasePresenter;
import com.lanvimex.library.retrofit.BaseCallBack;
import com.lanvimex.library.retrofit.Resps;

import java.util.List;

public class HomePresenter extends BasePresenter<IHomeView> {

    // 接口回调 channel
    private List<Channel> mChannels;
    ChannelDao channelDao;

    @Override
    protected void init(Context context) {
        super.init(context);
        channelDao = DatabaseManager.getDatabaseDao(context, "ChannelDaoImpl", ChannelDaoImpl.class);
    }

    //请求网络接口,分类
    public void loadData(final int type) {
        // Only the first load, type 0, may use the stored channels; type 1 always goes to the
        // network.
        if (channelDao.findAll().size() > 0 && type == 0) {
            mChannels = channelDao.findAll();
        } else {
            HttpApiSerive.Api().getNavData().enqueue(new BaseCallBack<Resps<NavList>>() {
                @Override
                public void onNext(Resps<NavList> result) {
                    IHomeView view = getView();
                    if (view != null) {
                        if (result == null) {
                            view.onGetDataErr(context.getString(R.string.err_code_11004));
                        } else if (result.code.equals(HttpsValues.REQ_SUCCESS)) {
                            mChannels = result.response.getList();
                            if (mChannels != null && !mChannels.isEmpty())
                                mChannels.get(0).setSubscribe(true);
                            updateDB(mChannels);
                            view.updateData(mChannels, 1);
                        } else {
                            view.onGetDataErr(context.getString(R.string.err_code_11004));
                        }
                    }
                }
            });
        }
        // Runs right after the request is queued, so on the network path the view first gets the
        // list held before, and the response follows later through onNext with type 1.
        IHomeView view = getView();
        if (view != null) {
            view.updateData(mChannels,type);
        }
    }

    //保存到数据库中
    private void updateDB(List<Channel> mChannels) {
        if (mChannels != null) {
            for (Channel channel : mChannels) {
                channel.setTemp(channel.getTemplates());
            }
            // Clearing before saving leaves the table holding only the latest server list.
            channelDao.clear();
            channelDao.save(mChannels);
        }
    }
}
