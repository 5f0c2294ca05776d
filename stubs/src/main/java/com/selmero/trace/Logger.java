// Stand-in for the maker's OTA library logger (com.selmero.trace), which can't be had here: writes to logcat and,
// once a log file is set, appends there too.
package com.selmero.trace;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public final class Logger {
    private static int level = Log.VERBOSE;
    private static String logFile;

    private Logger() {
    }

    /** Lowest android.util.Log level that is written. */
    public static void setLevel(int lvl) {
        level = lvl;
    }

    public static void setLogFile(String path) {
        logFile = path;
    }

    public static void init() {
        log("Logger", "log level %d, file %s", level, logFile);
    }

    public static void log(String tag, String format, Object... args) {
        if (level > Log.DEBUG) {
            return;
        }
        String msg = args == null || args.length == 0 ? format : String.format(format, args);
        Log.d(tag, msg);
        if (logFile != null) {
            try {
                Writer w = new FileWriter(logFile, true);
                try {
                    w.write(tag + ": " + msg + "\n");
                } finally {
                    w.close();
                }
            } catch (IOException e) {
                // the log file is optional
            }
        }
    }
}
