/*
 * Records local zip packages, with their upload state and server path, in a SQLite file on
 * external storage under TabScan/CollectData/AutoZips. Each public operation opens the database
 * through getDB, which first runs init to create the file and table when the file is missing. It
 * then works through a fresh greenDAO session and closes the database at the end. updateZip
 * inserts or updates by path, getZipFile returns the first stored row, and delZipFile removes both
 * the rows and the file for a path.
 */
package com.syvilio.tabscan.model.local.helper;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.FileUtils;
import com.syvilio.tabscan.model.local.db.DaoMaster;
import com.syvilio.tabscan.model.local.db.DaoSession;
import com.syvilio.tabscan.model.local.db.LocalZipFile;
import com.syvilio.tabscan.model.local.db.LocalZipFileDao;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.Query;

public class ZipFileHelper {

    /**
     * 获取数据库
     */
    private static SQLiteDatabase getDB() {
        // Any failure while creating or opening the file is rethrown as IllegalStateException
        // naming the path, so a null database is never returned.
        SQLiteDatabase db = null;
        try {
            init();
            db = SQLiteDatabase.openDatabase(getDBFile(), null, SQLiteDatabase.OPEN_READWRITE);

        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("Cannot open database " + getDBFile(), e);
        }
        return db;
    }

    /**
     * 初始化数据库
     */
    public static void init() {
        String dbPath = getDBFile();
        // Something is created only when the file is absent; an existing file is left as it is, so
        // the table is made only together with a new file.
        if (!FileUtils.isFileExists(dbPath)) {
            FileUtils.createOrExistsFile(dbPath);
            SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(getDBFile(), null);
            DaoMaster daoMaster = new DaoMaster(sqLiteDatabase);
            Database mDatabase = daoMaster.newSession().getDatabase();

            // The true argument makes table creation skip a table that already exists instead of
            // failing.
            LocalZipFileDao.createTable(mDatabase, true);

            mDatabase.close();
            CloseUtils.closeIO(sqLiteDatabase);
        }
    }

    /**
     * Builds the path from the external storage root on each call, e.g. a root of
     * /storage/emulated/0 gives /storage/emulated/0/TabScan/CollectData/AutoZips/zipManager.db.
     */
    private static String getDBFile() {
        String dbName = "zipManager.db";
        String root = Environment.getExternalStorageDirectory().getPath();
        String backP1 = "/TabScan/CollectData/AutoZips";
        String backP2 = "/" + dbName;
        String backP = root + backP1 + backP2;
        return backP;
    }

    /**
     * @param path       zip包路径
     * @param isUpload   是否已上传
     * @param servicePath zip包在服务器上的路径
     */
    public static void updateZip(String path, boolean isUpload, String servicePath) {
        SQLiteDatabase db = getDB();
        DaoSession session = new DaoMaster(db).newSession();
        LocalZipFileDao localZipFileDao = session.getLocalZipFileDao();
        List<LocalZipFile> list = localZipFileDao.queryBuilder().where(LocalZipFileDao.Properties.Path.eq(path)).list();
        // Only the first row matching the path is updated; if several rows share the path, the
        // rest keep their old values.
        if (list!=null&&list.size()>0){
            LocalZipFile zip = list.get(0);
            zip.setIsUpload(isUpload);
            zip.setServicePath(servicePath);
            StringBuilder builder = new StringBuilder();
            builder.append("ZipFileHelper updateZip: ").append(path).append("--->").append(isUpload);
            localZipFileDao.update(zip);
        }else {
            LocalZipFile zip = new LocalZipFile();
            zip.setIsUpload(isUpload);
            zip.setServicePath(servicePath);
            zip.setPath(path);
            long insert = localZipFileDao.insert(zip);
            StringBuilder builder = new StringBuilder();
            builder.append("ZipFileHelper insertZip: ").append(path).append("--->").append(isUpload).append(" ----> longId : ").append(insert);
        }
        CloseUtils.closeIO(db);
    }

    /**
     * 获取zip包文件
     */
    public static LocalZipFile getZipFile(){
        SQLiteDatabase db = getDB();
        DaoSession session = new DaoMaster(db).newSession();
        LocalZipFileDao localZipFileDao = session.getLocalZipFileDao();
        Query<LocalZipFile> query = localZipFileDao.queryBuilder().build();
        List<LocalZipFile> list = query.list();
        CloseUtils.closeIO(db);
        // The rows are read before the database closes, so the returned entity is already loaded;
        // an empty table yields null.
        if (list==null||list.size()==0){
            return null;
        }
        LocalZipFile localZipFile = list.get(0);
        StringBuilder builder = new StringBuilder();
        builder.append("ZipFileHelper getZipFile path: ").append(localZipFile.getPath()).append(" --- servicePath: ").append(localZipFile.getServicePath());
        return localZipFile;
    }

    /**
     * 删除zip包文件
     */
    public static void delZipFile(String path){
        SQLiteDatabase db = getDB();
        DaoSession session = new DaoMaster(db).newSession();
        LocalZipFileDao localZipFileDao = session.getLocalZipFileDao();
        List<LocalZipFile> list = localZipFileDao.queryBuilder().where(LocalZipFileDao.Properties.Path.eq(path)).list();
        // Deletes every matching row in one transaction and then the file at the path; with no
        // match the list is empty and only the file deletion takes effect.
        localZipFileDao.deleteInTx(list);
        FileUtils.delete(path);
        CloseUtils.closeIO(db);
    }
}
