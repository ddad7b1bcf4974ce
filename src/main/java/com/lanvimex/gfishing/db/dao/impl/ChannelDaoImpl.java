/*
 * Binds the generic table mapping to Channel; DatabaseManager builds it reflectively through the
 * one-argument public constructor.
 */
package com.lanvimex.gfishing.db.dao.impl;

import android.database.sqlite.SQLiteOpenHelper;

import com.lanvimex.gfishing.bean.entity.Channel;
import com.lanvimex.gfishing.db.dao.ChannelDao;

public class ChannelDaoImpl extends BaseDaoImpl<Channel> implements ChannelDao {

    public ChannelDaoImpl(SQLiteOpenHelper helper) {
        super(helper, Channel.class);
    }
}
