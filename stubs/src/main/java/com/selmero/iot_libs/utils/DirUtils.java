// Stand-in for the maker's OTA library (com.selmero.iot_libs), which can't be had here: checks a directory the
// agent writes to.
package com.selmero.iot_libs.utils;

import java.io.File;

public final class DirUtils {
    private DirUtils() {
    }

    /** True when the directory exists (or can be made) and is writable. */
    public static boolean isUsable(String dir) {
        File f = new File(dir);
        return (f.isDirectory() || f.mkdirs()) && f.canWrite();
    }
}
