/*
 * Callbacks HomePresenter uses to deliver the channel list with its load type, or an error
 * message.
 */
package com.lanvimex.gfishing.module.main.fragment.home;

import com.lanvimex.gfishing.bean.entity.Channel;

import java.util.List;

interface IHomeView {
    // 接口回调 channel
    void updateData(List<Channel> mChannels,int type);
    void onGetDataErr(String msg);
}
