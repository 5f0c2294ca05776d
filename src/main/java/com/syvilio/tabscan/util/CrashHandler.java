package com.syvilio.tabscan.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's own crash handler: an uncaught exception is written to <ext>/TabScan/Crash/crash-<time>.txt, then the
 * previous handler (the system's) ends the process as usual.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), "TabScan/Crash");
            dir.mkdirs();
            String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(new Date());
            PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".txt")));
            try {
                out.println("thread: " + thread.getName());
                ex.printStackTrace(out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            DebugLog2.log("CrashHandler: " + e);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
