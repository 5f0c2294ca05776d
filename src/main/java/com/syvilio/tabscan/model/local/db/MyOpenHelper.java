package com.syvilio.tabscan.model.local.db;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

/**
 * Open helper of the app's own database (tabscan_db). Unlike DaoMaster.DevOpenHelper it keeps the
 * stored rows on a schema upgrade: it only adds the tables that are missing.
 */
public class MyOpenHelper extends DaoMaster.OpenHelper {

    private static MyOpenHelper sHelper;
    private static DaoMaster sDaoMaster;
    private static DaoSession sDaoSession;

    public MyOpenHelper(Context context, String name) {
        super(context, name);
        sHelper = this;
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(db, true);
    }

    public static synchronized DaoMaster getDaoMaster(Context context) {
        if (sDaoMaster == null) {
            if (sHelper == null) {
                new MyOpenHelper(context.getApplicationContext(), "tabscan_db");
            }
            sDaoMaster = new DaoMaster(sHelper.getWritableDb());
        }
        return sDaoMaster;
    }

    public static synchronized DaoSession getDaoSession(Context context) {
        if (sDaoSession == null) {
            sDaoSession = getDaoMaster(context).newSession();
        }
        return sDaoSession;
    }
}
