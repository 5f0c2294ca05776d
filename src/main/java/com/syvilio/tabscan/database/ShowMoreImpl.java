/*
 * Stores and lists user names in the moreuser table of showmore.db. add and remore each open a
 * writable database, run one parameterised statement, log the outcome and close the database.
 * query reads every username and returns the list in reverse cursor order. All three use the
 * helper obtained once in the constructor.
 */
package com.syvilio.tabscan.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syvilio.tabscan.util.UIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShowMoreImpl {
    /**
     * Created on the first getInstance call. Later calls return it whatever context they pass.
     */
    private static       ShowMoreImpl    showMoreImpl   = null;
    private              ShowMoreHelper databaseHelper;

    private ShowMoreImpl(Context context) {
        databaseHelper = ShowMoreHelper.getInstance(context);
    }

    public static ShowMoreImpl getInstance(Context mContext) {
        if (showMoreImpl == null) {
            showMoreImpl = new ShowMoreImpl(mContext);
        }
        return showMoreImpl;
    }

    /**
     * 添加记录
     */
    public void add(String name){
        SQLiteDatabase db=databaseHelper.getWritableDatabase();
        try {
            String sql = "insert into "+ ShowMoreHelper.TROUBLE_NAME +"("
                    + ShowMoreHelper. USERNAME + ")" + "values(?)";
            // UNIQUE(username) makes a duplicate insert fail. The exception is caught and only
            // logged, so add never throws for it.
            db.execSQL(sql, new Object[]{name});
            UIUtil.LogD(name + "--添加到数据库成功!");
        }catch (Exception e){
            UIUtil.LogD(name + "--添加到数据库失败!");
        }finally {
            db.close();
        }
    }
    /**
     * 删除记录
     */
    public void remore(String name){
        SQLiteDatabase db=databaseHelper.getWritableDatabase();
        try {
            String sql = " delete from moreuser where username=?";
            // Deleting a name that is not stored affects no rows and still logs success.
            db.execSQL(sql, new Object[]{name});
            UIUtil.LogD(name + "--删除数据成功!");
        }catch (Exception e){
            UIUtil.LogD(name + "--删除数据失败!");
        }finally {
            db.close();
        }
    }

    /**
     * 查询数据
     */
    public List query(){
        List<String> list = new ArrayList<>();
        SQLiteDatabase db=databaseHelper.getWritableDatabase();
        String sql = "select  * from  "+ ShowMoreHelper.TROUBLE_NAME ;
        // Selects every column, but only username is read below.
        Cursor cursor = db.rawQuery(sql, new String[]{});
        while (cursor.moveToNext()) {
            list.add(cursor.getString(cursor.getColumnIndex
                    (ShowMoreHelper.USERNAME)));
        }
        // Reverses the order in which the cursor returned the rows.
        Collections.reverse(list);
        if(cursor!=null){
            cursor.close();
        }
        if(db!=null) {
            db.close();
        }
        return list;
    }
}
