/*
 * Channel data access; all operations come from BaseDao<Channel>.
 */
package com.lanvimex.gfishing.db.dao;

import com.lanvimex.gfishing.bean.entity.Channel;

public interface ChannelDao extends BaseDao<Channel> {
}
