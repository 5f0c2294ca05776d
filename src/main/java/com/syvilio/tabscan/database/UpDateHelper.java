/*
 * Declares update.db with three tables of identical shape, one each for cx, by and tpms. Each row
 * is keyed by a unique name and holds three text flags for download end, unzip start and unzip
 * end. The table, column and CREATE constants are public and reused by UpdateImpl. onCreate builds
 * all three tables, and onUpgrade drops and rebuilds them.
 */
package com.syvilio.tabscan.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UpDateHelper extends SQLiteOpenHelper {
    /**
     * 表名
     */
    public static final String TABLE_TROUBLE_CX   = "trouble_cx";
    public static final String TABLE_TROUBLE_BY   = "trouble_by";
    public static final String TABLE_TROUBLE_TPMS = "trouble_tpms";
    /**
     * 字段：名称
     */
    public static final String NAME               = "name";
    /**
     * 下载结束,写死 0 –1
     */
    public static final String DOWNLOADEND        = "downloadEnd";
    /**
     * 解压开始,写死 0 –1
     */
    public static final String UNZIPBEGIN         = "unzipbegin";
    /**
     * 解压结束,写死 0 –1
     */
    public static final String UNZIPEND           = "unzipEnd";
    /**
     * 建表语句
     */
    public static final String CREATE_UPDATE_CX   = "create table if not exists " + TABLE_TROUBLE_CX +
            " ( " + NAME + " text " + "," + DOWNLOADEND + " text " + "," + UNZIPBEGIN + " text " + "," +
            UNZIPEND + " text , UNIQUE(" + NAME + "))";
    /**
     * The three statements differ only in table name. IF NOT EXISTS lets them run again on
     * existing tables without error. UNIQUE(name) makes UpdateImpl's insert or replace overwrite a
     * row with the same name instead of adding a second one.
     */
    public static final String CREATE_UPDATE_BY   = "create table if not exists " + TABLE_TROUBLE_BY +
            " ( " + NAME + " text " + "," + DOWNLOADEND + " text " + "," + UNZIPBEGIN + " text " + "," +
            UNZIPEND + " text , UNIQUE(" + NAME + "))";
    public static final String CREATE_UPDATE_TPMS = "create table if not exists " + TABLE_TROUBLE_TPMS +
            " ( " + NAME + " text " + "," + DOWNLOADEND + " text " + "," + UNZIPBEGIN + " text " + "," +
            UNZIPEND + " text , UNIQUE(" + NAME + "))";
    /**
     * UpdateImpl opens this same file name through its own helper.
     */
    public static final String DB_NAME = "update.db";
    private static final int VERSION = 1;

    public UpDateHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_UPDATE_CX);
        db.execSQL(CREATE_UPDATE_BY);
        db.execSQL(CREATE_UPDATE_TPMS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping discards every stored flag, and the tables come back empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TROUBLE_CX);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TROUBLE_BY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TROUBLE_TPMS);
        onCreate(db);
    }
}
