/*
 * Keeps name and url pairs in the recentlyopend.db database through greenDAO. The database is
 * opened once in the constructor, and every method shares it through the DAO field. Inserting a
 * name first removes any rows with that name, so after a successful insert each name has exactly
 * one row. Search returns all rows.
 */
package com.syvilio.tabscan.model.local.helper;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import com.syvilio.tabscan.model.local.db.DaoMaster;
import com.syvilio.tabscan.model.local.db.DaoSession;
import com.syvilio.tabscan.model.local.db.RecentlyOpendDao;
import com.syvilio.tabscan.model.local.db.RecentlyOpendDaoDao;

import java.util.List;

public class RecentlyOpendHelper {
    private Context context;

    private RecentlyOpendDaoDao mRecentlyOpendDaoDao;
    private RecentlyOpendDao mRecentlyOpendDao;
    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    public RecentlyOpendHelper(Context context) {
        this.context = context;
        setDatabase();
    }

    /**
     * Opens the writable database, creating it if needed, and builds the session and DAO that
     * insert, Search and delect rely on; the constructor runs it before any of them.
     */
    private void setDatabase() {

        mHelper = new DaoMaster.DevOpenHelper(context, "recentlyopend.db", null);

        db = mHelper.getWritableDatabase();
  
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
        mRecentlyOpendDaoDao = mDaoSession.getRecentlyOpendDaoDao();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {

        return db;
    }

    /**
     * Returns true only when the row was stored; a constraint failure is caught and yields false,
     * while other exceptions, such as a null name reaching delect, propagate.
     */
    public boolean insert(String name, String url) {
        boolean flag = false;
        try {

            delect(name);
            mRecentlyOpendDao = new RecentlyOpendDao();
            mRecentlyOpendDao.setName(name);
            mRecentlyOpendDao.setUrl(url);
            mRecentlyOpendDaoDao.insert(mRecentlyOpendDao);
            flag = true;
        } catch (SQLiteConstraintException e) {
        }
        return flag;
    }

    public List<RecentlyOpendDao> Search() {

        List<RecentlyOpendDao> users = mRecentlyOpendDaoDao.loadAll();
        return users;
    }

    /**
     * Loads every row and deletes by id each one whose name equals the argument, so all duplicates
     * go; a null name throws NullPointerException.
     */
    public void delect(String name) {
        List<RecentlyOpendDao> l = mRecentlyOpendDaoDao.loadAll();
        for (RecentlyOpendDao r : l) {
            if (name.equals(r.getName())) {
                mRecentlyOpendDaoDao.deleteByKey(r.getId());
            }
        }
    }
}
