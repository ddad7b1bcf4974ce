/*
 * JpushBean data access; all operations come from BaseDao<JpushBean>.
 */
package com.lanvimex.gfishing.db.dao;

import com.lanvimex.gfishing.bean.entity.JpushBean;

public interface JpushDao extends BaseDao<JpushBean> {
}
