/*
 * Manages the app's prebuilt marstool.db SQLite file. createDataBase makes sure the databases
 * directory exists and deletes the existing file when SPUtils.isUpdateDB() is true. If no file is
 * then present, it creates one and overwrites it with the bundled raw resource through
 * copyDataBase. onCreate and onUpgrade are empty, so the schema comes entirely from the copied
 * file. copyBigDataBase instead concatenates numbered asset pieces into the same path.
 */
package com.syvilio.tabscan.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.util.SPUtils;
import com.syvilio.tabscan.util.UIUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Absolute path of the app's private databases directory. Every file path in this class is
     * this value joined with DB_NAME.
     */
    private static String               DB_PATH                  = "/data/data/com.syvilio.tabscan" +
            "/databases/";
    private static final String         DB_NAME                  = "marstool.db";
    private        SQLiteDatabase       myDataBase               = null;
    private static final int            DB_VERSION               = 1;
    /**
     * Inclusive suffix range for copyBigDataBase: 101 to 110 gives ten pieces, marstool.db.101
     * through marstool.db.110.
     */
    private static final int            ASSETS_SUFFIX_BEGIN      = 101;
    private static final int            ASSETS_SUFFIX_END        = 110;
    /**
     * Static, so it holds the context of the most recently constructed helper. copyBigDataBase
     * reads it, while copyDataBase uses the application context instead.
     */
    public static        Context        myContext                = null;

    public static synchronized void initContext(Context context){
        myContext = context;
    }
    /**
     * @param context     上下文对象
     * @param name        数据库名称
     * @param factory     未使用
     * @param version     当前数据库的版本，值必须是整数并且是递增的状态
     */
    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The factory argument is accepted, but null is always passed to the superclass.
        super(context, name, null, version);
        initContext(context);
    }

    public DBHelper(Context context, String name, int version) {
        this(context, name, null, version);
        initContext(context);
    }

    public DBHelper(Context context, String name) {
        this(context, name, DB_VERSION);
        initContext(context);
    }

    public DBHelper(Context context) {
        // Passes the full path as the database name, so the helper points at the same file that
        // createDataBase writes.
        this(context, DB_PATH + DB_NAME);
        initContext(context);
    }


    /**
     * 创建数据库
     */
    public static void createDataBase() {
        SQLiteDatabase database = null;
        try {
            //获取数据库路径
            File f = new File(DB_PATH);
            if (!f.exists()) {
                f.mkdirs();
            }

            File file = new File(DB_PATH + DB_NAME);
            // When an update is flagged, the old file is removed so the branch below copies a
            // fresh one.
            if (SPUtils.isUpdateDB() && file.exists()) {
                file.delete();
            }
            if (file.exists()){
                UIUtil.LogD(DB_NAME+"已经存在了");
            }else{
                UIUtil.LogD(DB_NAME+"不存在，开始考贝");
                //打开这个空数据库
                database = SQLiteDatabase.openOrCreateDatabase(file, null);
                copyDataBase();
                UIUtil.LogD(DB_NAME+"创建成功");
            }
        } catch (IOException e) {
            // The partial file is deleted so a later call copies again. An Error is then thrown,
            // which catch (Exception) blocks do not intercept.
            UIUtil.LogD(DB_NAME+"创建失败");
            new File(DB_PATH + DB_NAME).delete();
            throw new Error("数据库创建失败");
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    private static void copyDataBase() throws IOException {
        InputStream myInput = TabScanApplication.mContext.getResources().openRawResource(R.raw.marstool);
        try {
            String outFileName = DB_PATH + DB_NAME;
            OutputStream dbs = new FileOutputStream(outFileName);
            try {
                byte[] buffer = new byte[1024];
                int length;
                // Copies 1 KB at a time until read reports end of stream.
                while ((length = myInput.read(buffer)) > 0) {
                    dbs.write(buffer, 0, length);
                }
                dbs.flush();
            } finally {
                dbs.close();
            }
        } finally {
            myInput.close();
        }
    }

    private static void copyBigDataBase() throws IOException {
        String outFileName = DB_PATH + DB_NAME;
        OutputStream dbs = new FileOutputStream(outFileName);
        // The + 1 makes ASSETS_SUFFIX_END inclusive.
        for (int i = ASSETS_SUFFIX_BEGIN; i < ASSETS_SUFFIX_END + 1; i++) {
            // Pieces are appended in suffix order into one output stream, so their order decides
            // the resulting file.
            InputStream myInput = myContext.getAssets().open(DB_NAME + "." + i);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                dbs.write(buffer, 0, length);
            }
            dbs.flush();
            myInput.close();
        }
        dbs.close();

    }

    @Override
    synchronized public void close() {
        // Closes this object's own handle, if one is set, before the helper's.
        if (myDataBase != null)
            myDataBase.close();
        super.close();

    }

    /**
     * Empty because tables come from the copied file, not from creation here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


}
