/*
 * Turns each notification-received broadcast into a JpushBean and inserts it through the DAO
 * cache; any other action is ignored.
 */
package com.lanvimex.gfishing.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvimex.gfishing.bean.entity.JpushBean;
import com.lanvimex.gfishing.db.dao.DatabaseManager;
import com.lanvimex.gfishing.db.dao.JpushDao;
import com.lanvimex.gfishing.db.dao.impl.JpushDaoImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps each notification the push service delivers as a t_jpush row for the My tab and the
 * messages screen; its extras (JSON) carry the other JpushBean fields under their field names.
 */
public class JpushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            return;
        }
        JSONObject extra;
        // A missing extra becomes the string "null", which is not a JSON object, so it falls back
        // to an empty object, as malformed JSON does.
        try {
            extra = new JSONObject(String.valueOf(intent.getStringExtra("cn.jpush.android.EXTRA")));
        } catch (JSONException e) {
            extra = new JSONObject();
        }
        // With an empty extra every text field is null and type is -1; the alert text comes from
        // the intent itself, not from the JSON.
        JpushBean bean = new JpushBean(extra.optString("subtitle", null), extra.optString("html_content", null),
                extra.optString("userid", null), extra.optString("register_id", null),
                intent.getStringExtra("cn.jpush.android.ALERT"), extra.optString("imgs", null),
                extra.optString("alaise_id", null), extra.optString("item_id", null), extra.optInt("type", -1));
        // The notification id is 0 when the intent carries none.
        bean.setNotifactionId(intent.getIntExtra("cn.jpush.android.NOTIFICATION_ID", 0));
        JpushDao jpushDao = DatabaseManager.getDatabaseDao(context, "JpushDaoImpl", JpushDaoImpl.class);
        // save inserts a row and writes the new row id back into bean.
        jpushDao.save(bean);
    }
}
