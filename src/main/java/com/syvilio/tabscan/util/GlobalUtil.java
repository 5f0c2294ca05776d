package com.syvilio.tabscan.util;

import android.os.Environment;

/**
 * Storage roots the VCI firmware file is looked for under: the internal card first, then the
 * removable card (null when there is none).
 */
public class GlobalUtil {
    public static String SDCartoPath1 = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String SDCartoPath2 = null;
}
