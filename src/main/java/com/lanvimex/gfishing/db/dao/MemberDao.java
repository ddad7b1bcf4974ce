/*
 * Member data access; all operations come from BaseDao<Member>.
 */
package com.lanvimex.gfishing.db.dao;

import com.lanvimex.gfishing.bean.entity.Member;

public interface MemberDao extends BaseDao<Member> {
}
