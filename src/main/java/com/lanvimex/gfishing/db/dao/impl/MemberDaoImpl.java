/*
 * Binds the generic table mapping to Member; DatabaseManager builds it reflectively through the
 * one-argument public constructor.
 */
package com.lanvimex.gfishing.db.dao.impl;

import android.database.sqlite.SQLiteOpenHelper;

import com.lanvimex.gfishing.bean.entity.Member;
import com.lanvimex.gfishing.db.dao.MemberDao;

public class MemberDaoImpl extends BaseDaoImpl<Member> implements MemberDao {

    public MemberDaoImpl(SQLiteOpenHelper helper) {
        super(helper, Member.class);
    }
}
