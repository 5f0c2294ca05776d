package com.syvilio.tabscan.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import com.syvilio.tabscan.R;

import java.io.File;

/**
 * 内存/存储信息: RAM and storage figures shown on the clean screen, and the free space the update
 * manager compares with a package size before downloading it.
 */
public class MemInfoUtil {

    /**
     * Free bytes on the storage the downloads go to (external storage).
     */
    public static long getAvaMem() {
        return getAvailable(Environment.getExternalStorageDirectory());
    }

    /**
     * "RAM: free of total" from the activity manager.
     */
    public static String showRAMInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return context.getString(R.string.clean_ram_info,
                Formatter.formatFileSize(context, info.availMem),
                Formatter.formatFileSize(context, info.totalMem));
    }

    /**
     * "Storage: free of total" of the internal storage (external storage root).
     */
    public static String showROMInfo(Context context) {
        File path = Environment.getExternalStorageDirectory();
        return context.getString(R.string.clean_rom_info,
                Formatter.formatFileSize(context, getAvailable(path)),
                Formatter.formatFileSize(context, getTotal(path)));
    }

    private static long getAvailable(File path) {
        try {
            StatFs stat = new StatFs(path.getPath());
            return stat.getAvailableBytes();
        } catch (Exception e) {
            return 0;
        }
    }

    private static long getTotal(File path) {
        try {
            StatFs stat = new StatFs(path.getPath());
            return stat.getTotalBytes();
        } catch (Exception e) {
            return 0;
        }
    }
}
