/*
 * Binds the generic table mapping to JpushBean; DatabaseManager builds it reflectively through the
 * one-argument public constructor.
 */
package com.lanvimex.gfishing.db.dao.impl;

import android.database.sqlite.SQLiteOpenHelper;

import com.lanvimex.gfishing.bean.entity.JpushBean;
import com.lanvimex.gfishing.db.dao.JpushDao;

public class JpushDaoImpl extends BaseDaoImpl<JpushBean> implements JpushDao {

    public JpushDaoImpl(SQLiteOpenHelper helper) {
        super(helper, JpushBean.class);
    }
}
