// Stand-in for the maker's OTA library logger (com.selmero.trace), which can't be had here: writes to logcat.
package com.selmero.trace;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String format, Object... args) {
        Log.d(tag, args == null || args.length == 0 ? format : String.format(format, args));
    }
}
