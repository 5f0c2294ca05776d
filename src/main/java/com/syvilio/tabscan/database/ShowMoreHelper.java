/*
 * Opens showmore.db, which holds a moreuser table with a single unique username column. The helper
 * is one lazily created shared instance. onCreate builds the table, and onUpgrade drops and
 * rebuilds it, which discards the stored names.
 */
package com.syvilio.tabscan.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ShowMoreHelper extends SQLiteOpenHelper {
    /**
     * 表名
     */
    public static final String  TROUBLE_NAME      = "moreuser";
    /**
     * 建表语句
     */
    private static final String CREATE_SHOW_MORE = "create table if not exists "+ TROUBLE_NAME +" ( username text , UNIQUE(username))";


    public static final String USERNAME = "username";
    private static final String DB_NAME = "showmore.db";
    private static final int VERSION = 1;

    /**
     * volatile, so a thread that passes the unlocked check sees a fully constructed helper.
     */
    private static volatile ShowMoreHelper uniqueInstance;

    private ShowMoreHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    //采用Double CheckLock(DCL)实现单例
    public static ShowMoreHelper getInstance(Context context) {
        // The outer check avoids locking once the instance exists, and the inner check stops two
        // threads from both constructing it. Only the first caller's context is kept.
        if (uniqueInstance == null) {
            synchronized (ShowMoreHelper.class) {
                if (uniqueInstance == null) {
                    uniqueInstance = new ShowMoreHelper(context);
                }
            }
        }
        return uniqueInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_SHOW_MORE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TROUBLE_NAME);
        onCreate(db);
    }
}
