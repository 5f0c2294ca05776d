/*
 * Installs a process-wide default handler for uncaught exceptions. It writes the thread name and
 * stack trace to a text file named by the time, then passes the exception to whatever handler was
 * installed before. Calling init again does not install the handler a second time.
 */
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
 * Writes an uncaught exception to TabScan/CrashLog on external storage, then hands it on.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Without this check a second init would store this handler as its own predecessor, and
        // uncaughtException would call itself endlessly.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        File dir = new File(Environment.getExternalStorageDirectory(), "TabScan/CrashLog");
        dir.mkdirs();
        // The name only reaches the second, so two crashes within the same second share one name,
        // and FileWriter overwrites the first file.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".txt";
        // Any failure while creating or writing the file is swallowed, so the earlier handler
        // still receives the exception.
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, name)))) {
            out.println(thread.getName());
            ex.printStackTrace(out);
        } catch (Exception ignored) {
        }
        // When no handler was installed before init, nothing more runs after the file is written.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
