/*
 * Spinner adapter for Channel items; all behavior comes from AbstractSpinerAdapter, with only a
 * constructor passing the context.
 */
package com.lanvimex.gfishing.module.main.putpost.spiner;

import android.content.Context;

import com.lanvimex.gfishing.bean.entity.Channel;

/**
 * 普通数据的适配器
 *
 */
public class NormalSpinerAdapter extends AbstractSpinerAdapter<Channel> {

    public NormalSpinerAdapter(Context context) {
        super(context);
    }
}
