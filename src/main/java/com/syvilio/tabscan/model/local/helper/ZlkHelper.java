/*
 * Stores entries of name, drawable key and url in the zlk.db database through greenDAO. The
 * database is opened in the constructor, and all methods share it through the DAO field. Insert
 * adds a new row on every call, so rows with the same name can exist side by side until delect
 * removes all rows with that name.
 */
package com.syvilio.tabscan.model.local.helper;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import com.syvilio.tabscan.model.local.db.DaoMaster;
import com.syvilio.tabscan.model.local.db.DaoSession;
import com.syvilio.tabscan.model.local.db.ZlkDao;
import com.syvilio.tabscan.model.local.db.ZlkDaoDao;
import com.syvilio.tabscan.util.UIUtil;

import java.util.List;

public class ZlkHelper {
    private Context context;

    private ZlkDaoDao mZlkDaoDao;
    private ZlkDao mZlkDao;
    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    public ZlkHelper(Context context) {
        this.context = context;
        setDatabase();
    }

    private void setDatabase() {

        mHelper = new DaoMaster.DevOpenHelper(context, "zlk.db", null);

        db = mHelper.getWritableDatabase();
  
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
        mZlkDaoDao = mDaoSession.getZlkDaoDao();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {

        return db;
    }

    /**
     * Returns true when the row was stored and false when a constraint failure is caught; other
     * exceptions propagate.
     */
    public boolean insert(String name, String drawableKey, String url) {
        boolean flag = false;
        try {
            mZlkDao = new ZlkDao();
            mZlkDao.setName(name);
            mZlkDao.setDrawableKey(drawableKey);
            mZlkDao.setUrl(url);
            mZlkDaoDao.insert(mZlkDao);
            flag = true;
        } catch (SQLiteConstraintException e) {
        }
        return flag;
    }

    public List<ZlkDao> Search() {

        List<ZlkDao> users = mZlkDaoDao.loadAll();
        UIUtil.LogD("Search");
        return users;
    }
    /**
     * Scans all rows and deletes by id each one whose name equals the argument; a null name throws
     * NullPointerException.
     */
    public void delect(String name) {
        List<ZlkDao> l = mZlkDaoDao.loadAll();

        for(ZlkDao r : l){
            if (name.equals(r.getName())){
                mZlkDaoDao.deleteByKey(r.getId());
            }
        }
    }
}
