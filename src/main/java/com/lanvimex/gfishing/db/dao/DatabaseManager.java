/*
 * Hands out one DAO instance per key, all built on a single SQLiteOpenHelper for the application's
 * database, and creates each DAO the first time its key is asked for.
 */
package com.lanvimex.gfishing.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * One SQLite database file for every DAO; one DAO per key. Tables are made by the DAOs when first
 * used.
 */
public class DatabaseManager {

    private static final String DB_NAME = "gfishing.db";
    /**
     * Cached DAOs by caller-chosen key; cleared whenever the helper is replaced, so no DAO keeps
     * an old helper.
     */
    private static final Map<String, Object> daos = new HashMap<>();
    private static Context appContext;
    private static SQLiteOpenHelper helper;

    public static synchronized <T> T getDatabaseDao(Context context, String key, Class<T> implClass) {
        Context app = context.getApplicationContext();
        // appContext is static, so the helper is built once per process; a different application
        // context rebuilds both the helper and the cache.
        if (app != appContext) {
            appContext = app;
            daos.clear();
            helper = new SQLiteOpenHelper(app, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        Object dao = daos.get(key);
        if (dao == null) {
            try {
                // implClass needs a public constructor taking SQLiteOpenHelper; a missing or
                // failing one becomes an IllegalStateException.
                dao = implClass.getConstructor(SQLiteOpenHelper.class).newInstance(helper);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            daos.put(key, dao);
        }
        // Reusing a key with a different class fails here with ClassCastException.
        return implClass.cast(dao);
    }
}
