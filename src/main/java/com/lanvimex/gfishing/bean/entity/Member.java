/*
 * Maps the logged-in user onto the t_member table through the xUtils DB annotations, with each
 * field stored in a column of the same name. The fields have no setters except loginMethod;
 * portrait, nickname and sex change through update methods that return this, so a change can be
 * chained straight into a DAO update call.
 */
package com.lanvimex.gfishing.bean.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * The logged-in user, as the login calls return it, kept in t_member. loginMethod is set on the
 * client.
 */
@Table(name = "t_member")
public class Member implements Serializable {

    /**
     * Primary key of the row; no getter or setter exposes it here.
     */
    @Id
    private int id;
    @Column(column = "loginId")
    private String loginId;
    @Column(column = "accessToken")
    private String accessToken;
    @Column(column = "nickname")
    private String nickname;
    @Column(column = "portrait")
    private String portrait;
    @Column(column = "sex")
    private boolean sex;
    @Column(column = "level")
    private int level;
    @Column(column = "totalScore")
    private int totalScore;
    @Column(column = "loginMethod")
    private String loginMethod;

    public String getLoginId() {
        return loginId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public boolean isSex() {
        return sex;
    }

    public int getLevel() {
        return level;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public String getLoginMethod() {
        return loginMethod;
    }

    public void setLoginMethod(String loginMethod) {
        this.loginMethod = loginMethod;
    }

    /**
     * Changes only the object in memory; the stored row changes only when the caller writes the
     * object back through the DAO.
     */
    public Member updatePortrait(String portrait) {
        this.portrait = portrait;
        return this;
    }

    public Member updateNickName(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public Member updateSex(boolean sex) {
        this.sex = sex;
        return this;
    }
}
