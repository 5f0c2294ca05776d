package com.syvilio.tabscan.model.local.pcbu;

import android.database.sqlite.SQLiteDatabase;

import com.syvilio.tabscan.model.local.db.DaoMaster;
import com.syvilio.tabscan.model.local.db.DaoSession;

/**
 * greenDAO session on the bundled trouble-code database syvilio_dtc.db, as DBFileUtils copies it
 * from res/raw. The file is opened as it is: no open helper, so its tables are never created,
 * upgraded or dropped.
 */
public class DBController {

    private static DBController sInstance;
    private final DaoSession mDaoSession;

    private DBController() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DBFileUtils.DB_PATH + DBFileUtils.SYVILIO_DTC_DB, null,
                SQLiteDatabase.OPEN_READONLY);
        mDaoSession = new DaoMaster(db).newSession();
    }

    public static synchronized DBController getInstance() {
        if (sInstance == null) {
            sInstance = new DBController();
        }
        return sInstance;
    }

    public static DaoSession getDaoSession() {
        return getInstance().mDaoSession;
    }
}
