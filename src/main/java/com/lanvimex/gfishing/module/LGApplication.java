package com.lanvimex.gfishing.module;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.oss.OSSClient;
import com.lanvimex.gfishing.bean.CityBean;
import com.lanvimex.gfishing.bean.entity.Member;
import com.lanvimex.gfishing.db.dao.DatabaseManager;
import com.lanvimex.gfishing.db.dao.MemberDao;
import com.lanvimex.gfishing.db.dao.impl.MemberDaoImpl;
import com.lanvimex.gfishing.utils.OSSUtils;
import com.lanvimex.gfishing.utils.StrUtil;
import com.lanvimex.library.core.utils.SPUtils;
import com.lanvimex.library.core.utils.SharedPreferencesContent;

public class LGApplication extends Application {

    /**
     * Current city; a default until a location fix or the city picker sets one.
     */
    public static CityBean city;

    private OSSClient ossClient;

    @Override
    public void onCreate() {
        super.onCreate();
        city = new CityBean("75", "成都市", 30.66, 104.07);
        SharedPreferencesContent.init(this);
    }

    public static LGApplication get(Context context) {
        return (LGApplication) context.getApplicationContext();
    }

    /**
     * The signed-in account's loginId, "" when signed out.
     */
    public String getLoginId() {
        return (String) SPUtils.get(this, "LOGIN_USER_KEY", "");
    }

    /**
     * The stored row of the signed-in member, or null.
     */
    public Member getMember() {
        String loginId = getLoginId();
        if (StrUtil.isEmpty(loginId)) {
            return null;
        }
        MemberDao memberDao = DatabaseManager.getDatabaseDao(this, "MemberDaoImpl", MemberDaoImpl.class);
        return memberDao.get("loginId", loginId);
    }

    public OSSClient getOSSClient() {
        if (ossClient == null) {
            // with server.host set, the OSS requests go to that host on port 80
            String host = System.getProperty("server.host");
            String endpoint = StrUtil.isEmpty(host) ? "http://oss.example" : "http://" + host;
            ossClient = OSSUtils.initOSSClient(this, "OSS_ACCESS_KEY_ID", "OSS_ACCESS_KEY_SECRET", endpoint);
        }
        return ossClient;
    }
}
