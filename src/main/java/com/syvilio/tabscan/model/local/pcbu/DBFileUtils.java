/*
 * Installs prebuilt SQLite files from raw resources into the app's databases folder.
 * createDataBase uses a stored preference flag to decide whether an existing file is kept or
 * replaced. copyDataBase streams the resource to the target path and removes a partly written file
 * if the copy fails. After a copy, the flag is set to true and the second key records the current
 * app version name.
 */
package com.syvilio.tabscan.model.local.pcbu;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.syvilio.tabscan.util.UIUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBFileUtils {

    /**
     * 数据库文件在sqlite中的路径
     */
    public static String DB_PATH = "/data/data/com.syvilio.tabscan/databases/";
    public static final String SYVILIO_DTC_DB = "syvilio_dtc.db";
    public static final String LEVELIDTOCAR_DB = "levelidtocar.db";
    public static final String MARSTOOL_DB = "marstool.db";

    /**
     * 创建数据库文件，并将数据库文件从raw资源拷贝到sqlite中
     *
     * @param szDbName
     */
    public static void createDataBase(String szDbName, int resId, String key, String key1) {
        try {
            File mFilePath = new File(DB_PATH);
            if (!mFilePath.exists()) {
                mFilePath.mkdirs();
            }
            File dbf = new File(DB_PATH + szDbName);
            // An existing file is kept unless the stored boolean for key is true, and a missing
            // key reads as false; when it is true, the file is deleted and copied again.
            if (dbf.exists()) {//数据库文件存在，判断是否在更新中需要更新
                if (!SPUtils.getInstance().getBoolean(key)) {
                    UIUtil.LogD(szDbName + "已经存在了");
                    return;
                } else {
                    UIUtil.LogD(szDbName + "存在但有更新");
                    dbf.delete();
                }
            } else {
                UIUtil.LogD(szDbName + "不存在，开始考贝");
            }
            copyDataBase(Utils.getApp(), szDbName, resId);
            UIUtil.LogD(szDbName + "创建成功");
            SPUtils.getInstance().put(key, true);
            SPUtils.getInstance().put(key1, AppUtils.getAppVersionName());
        } catch (Exception e) {
            UIUtil.LogD(szDbName + "创建失败" + e);
        }
    }

    /**
     * 拷贝数据库文件
     *
     * @param context
     * @param szDbName
     * @param resId
     */
    private static void copyDataBase(Context context, String szDbName, int resId) throws IOException {
        InputStream is = context.getResources().openRawResource(resId);
        String outFileName = DB_PATH + szDbName;
        OutputStream os = null;
        boolean copied = false;
        try {
            os = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int count;
            // Copies in 1024-byte chunks until read returns no more bytes at the end of the
            // stream.
            while ((count = is.read(buffer)) > 0) {
                os.write(buffer, 0, count);
            }
            os.flush();
            copied = true;
        } finally {
            CloseUtils.closeIO(os, is);
            // When writing stopped early, the partial file is deleted so a later call does not
            // find a truncated database.
            if (!copied) {
                new File(outFileName).delete();
            }
        }
    }
}
