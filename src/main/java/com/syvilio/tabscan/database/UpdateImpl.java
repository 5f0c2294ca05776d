/*
 * Tracks per-product update progress in update.db. initData empties the cx, by and tpms tables and
 * refills them from up to three lists, with every flag starting at '0'. updateStatus later sets
 * one flag for one name on an RxJava IO thread. seleteAll returns the names whose flags decode to
 * status 2. Each method opens its own handle through a new DaoMaster.DevOpenHelper and closes it
 * before returning; initData, initTable, delTable and updateStatus also reset isUpdate to false.
 */
package com.syvilio.tabscan.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.blankj.utilcode.util.CloseUtils;
import com.syvilio.tabscan.model.local.db.DaoMaster;
import com.syvilio.tabscan.network.bean.resultbean.SoftwareProductVersion;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

public class UpdateImpl {

    /**
     * Public static flag that this class only ever sets to false.
     */
    public static boolean isUpdate = false;

    private static DaoMaster.DevOpenHelper getDevOpenHelper(Context context) {
        // A new helper on each call, so every method works through its own connection to the same
        // file.
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, "update.db");
        return devOpenHelper;
    }

    /**
     * 初始化（升级/新增）数据库
     */
    @SafeVarargs
    public static void initData(Context context, List<SoftwareProductVersion>... datas) {
        // Creates the tables first so the deletes below find them. datas[0] fills cx, datas[1]
        // fills by, datas[2] fills tpms, and further lists are ignored. For example, passing two
        // lists fills cx and by and leaves tpms empty.
        initTable(context);
        SQLiteDatabase db = getDevOpenHelper(context).getWritableDatabase();

        //开启事务
        db.beginTransaction();
        //删除
        deleteData(db, UpDateHelper.TABLE_TROUBLE_CX);
        // The deletes and inserts run in one transaction, committed below.
        deleteData(db, UpDateHelper.TABLE_TROUBLE_BY);
        deleteData(db, UpDateHelper.TABLE_TROUBLE_TPMS);
        //插入
        if (datas.length > 0) {
            for (SoftwareProductVersion bean : datas[0]) {
                insert(UpDateHelper.TABLE_TROUBLE_CX, db, bean);
            }
        }
        if (datas.length >= 2) {
            for (SoftwareProductVersion bean : datas[1]) {
                insert(UpDateHelper.TABLE_TROUBLE_BY, db, bean);
            }
        }
        if (datas.length >= 3) {
            for (SoftwareProductVersion bean : datas[2]) {
                insert(UpDateHelper.TABLE_TROUBLE_TPMS, db, bean);
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        //关闭数据库
        CloseUtils.closeIO(db);
        isUpdate = false;
    }

    private static void deleteData(SQLiteDatabase db,String name) {
        // Removes all rows but keeps the table.
        String sql = "delete  from  " + name;
        db.execSQL(sql);
    }


    public static void initTable(Context context) {
        SQLiteDatabase db = getDevOpenHelper(context).getWritableDatabase();
        //建表
        db.execSQL(UpDateHelper.CREATE_UPDATE_CX);
        db.execSQL(UpDateHelper.CREATE_UPDATE_BY);
        db.execSQL(UpDateHelper.CREATE_UPDATE_TPMS);
        //关闭数据库
        CloseUtils.closeIO(db);
        isUpdate = false;
    }

    /**
     * Drops the three tables without recreating them. initTable or initData builds them again.
     */
    public static void delTable(Context context) {
        SQLiteDatabase db = getDevOpenHelper(context).getWritableDatabase();
        db.beginTransaction();
        //删除表
        db.execSQL("DROP TABLE IF EXISTS " + UpDateHelper.TABLE_TROUBLE_CX);
        db.execSQL("DROP TABLE IF EXISTS " + UpDateHelper.TABLE_TROUBLE_BY);
        db.execSQL("DROP TABLE IF EXISTS " + UpDateHelper.TABLE_TROUBLE_TPMS);
        db.setTransactionSuccessful();
        db.endTransaction();
        //关闭数据库
        CloseUtils.closeIO(db);
        isUpdate = false;
    }


    /**
     * Drops and recreates all three tables in one transaction, leaving them empty with a fresh
     * schema.
     */
    public static void updateTable(Context context) {
        SQLiteDatabase db = getDevOpenHelper(context).getWritableDatabase();
        db.beginTransaction();
        //删除表
        db.execSQL("DROP TABLE IF EXISTS " + UpDateHelper.TABLE_TROUBLE_CX);
        db.execSQL("DROP TABLE IF EXISTS " + UpDateHelper.TABLE_TROUBLE_BY);
        db.execSQL("DROP TABLE IF EXISTS " + UpDateHelper.TABLE_TROUBLE_TPMS);
        //建表
        db.execSQL(UpDateHelper.CREATE_UPDATE_CX);
        db.execSQL(UpDateHelper.CREATE_UPDATE_BY);
        db.execSQL(UpDateHelper.CREATE_UPDATE_TPMS);
        db.setTransactionSuccessful();
        db.endTransaction();
        //关闭数据库
        CloseUtils.closeIO(db);
    }


    private static void insert(String tableName, SQLiteDatabase db, SoftwareProductVersion bean) {
        // Stores only the product code. Because name is UNIQUE, inserting an existing code
        // replaces its row and resets all three flags to '0'.
        String sql = "insert or replace into " + tableName + "("
                + UpDateHelper.NAME + " , "
                + UpDateHelper.DOWNLOADEND + " , "
                + UpDateHelper.UNZIPBEGIN + " , "
                + UpDateHelper.UNZIPEND + ")"
                + " values(? , '0' , '0' , '0')";
        db.execSQL(sql, new Object[]{bean.getSwProduct().getCode()});
    }


    /**
     * sql is a column name placed into the statement. For example, UpDateHelper.UNZIPEND with
     * value "1" runs "update trouble_cx set unzipEnd = ? where name = ?" for TABLE_TROUBLE_CX. The
     * method returns immediately, and the write happens on the IO scheduler.
     */
    public static void updateStatus(final Context context, final String tableName,
                                    @Nullable final String name, final String sql, final String value) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public final void call(Subscriber<? super String> subscriber) {
                // An empty or null name writes nothing, and the subscriber never receives
                // onCompleted.
                if (!TextUtils.isEmpty(name)) {
                    SQLiteDatabase db = getDevOpenHelper(context).getWritableDatabase();
                    db.beginTransaction();
                    db.execSQL("update  " + tableName +
                            " set " + sql + " = ? where name = ?", new Object[]{value, name});
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    CloseUtils.closeIO(db);
                    isUpdate = false;
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    public static ArrayList<String> seleteAll(Context context, String tableName) {
        // Opens a readable handle and collects only rows whose decoded status is 2.
        SQLiteDatabase db = getDevOpenHelper(context).getReadableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from " + tableName, new String[]{});
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(UpDateHelper.NAME));
            int status = getStatus(cursor.getString(cursor.getColumnIndex(UpDateHelper.DOWNLOADEND)),
                    cursor.getString(cursor.getColumnIndex(UpDateHelper.UNZIPBEGIN)),
                    cursor.getString(cursor.getColumnIndex(UpDateHelper.UNZIPEND)));
            // For example, flags '1', '1', '0' are not all zero, unzipEnd is not '1', and
            // unzipbegin is not '0', so the status is 2 and the name is included.
            if (status == 2) {
                arrayList.add(name);
            }
        }
        CloseUtils.closeIO(cursor, db); //关闭数据库
        return arrayList;
    }

    private static int getStatus(@Nullable String downloadEnd, @Nullable String unzipbegin, @Nullable
            String unzipEnd) {
        // Checks run in order: all '0' gives 0; unzipEnd '1' gives 3 whatever the others are;
        // download done with unzip not begun gives 1. Any other combination gives 2.
        if (downloadEnd.equals("0") && unzipbegin.equals("0") && unzipEnd.equals("0")) {
            return 0; //从来没更新过
        } else {
            if (unzipEnd.equals("1")) {
                return 3; //解压完成
            } else if (downloadEnd.equals("1") && unzipbegin.equals("0")) {
                return 1; //下载完成
            } else {
                return 2; //其它状态
            }
        }
    }
}
