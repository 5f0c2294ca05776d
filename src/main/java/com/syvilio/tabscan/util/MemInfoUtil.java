package com.syvilio.tabscan.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

/**
 * Memory and storage figures: free storage for downloads (update manager) and the RAM/ROM texts of the
 * clean screen ("available / total").
 */
public class MemInfoUtil {

    /** Free bytes on external storage, where packages are downloaded and unpacked. */
    public static long getAvaMem() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes();
    }

    public static String showRAMInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return Formatter.formatFileSize(context, info.availMem) + "/" + Formatter.formatFileSize(context, info.totalMem);
    }

    public static String showROMInfo(Context context) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return Formatter.formatFileSize(context, stat.getAvailableBytes()) + "/"
                + Formatter.formatFileSize(context, stat.getTotalBytes());
    }
}
