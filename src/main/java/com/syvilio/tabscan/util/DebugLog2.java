/*
 * Static wrappers over android.util.Log at verbose, debug, info, warn and error levels. Most
 * methods log under the fixed tag, and the tagged variants resolve their tag through tagOf. Every
 * message goes through String.valueOf first.
 */
package com.syvilio.tabscan.util;

import android.util.Log;

/**
 * The app's one debug logger (android.util.Log). Messages go out under the tag "TabScan" unless the
 * caller gives its own tag (a String, or an object whose class name is used).
 */
public class DebugLog2 {

    private static final String TAG = "TabScan";

    /**
     * Null falls back to the fixed tag and a String is used as it is. A Class gives its simple
     * name, and any other object gives its class's simple name, so passing an activity instance
     * logs under that activity's class name.
     */
    private static String tagOf(Object tag) {
        if (tag == null) {
            return TAG;
        }
        if (tag instanceof String) {
            return (String) tag;
        }
        if (tag instanceof Class) {
            return ((Class<?>) tag).getSimpleName();
        }
        return tag.getClass().getSimpleName();
    }

    private static String text(Object msg) {
        // String.valueOf turns a null message into the text "null".
        return String.valueOf(msg);
    }

    public static void log(Object msg) {
        Log.d(TAG, text(msg));
    }

    /**
     * The String tag still passes through tagOf, so a null tag picks the default.
     */
    public static void log(String tag, Object msg) {
        Log.d(tagOf(tag), text(msg));
    }

    public static void log(Throwable e, String msg) {
        // Error level, with the throwable's stack trace appended by Log.
        Log.e(TAG, text(msg), e);
    }

    public static void d(String msg) {
        Log.d(TAG, text(msg));
    }

    public static void d(Object tag, String msg) {
        Log.d(tagOf(tag), text(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, text(msg));
    }

    public static void i(Object tag, String msg) {
        Log.i(tagOf(tag), text(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, text(msg));
    }

    /**
     * Same level and tag as i(String); info and print differ only in name.
     */
    public static void info(String msg) {
        Log.i(TAG, text(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, text(msg));
    }

    /** Logs the name of the calling method. */
    public static void trace() {
        // Index 0 of a new Throwable's trace is trace itself, so index 1 is its caller; a shorter
        // trace logs "?" instead.
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String where = stack.length > 1 ? stack[1].getClassName() + "." + stack[1].getMethodName() : "?";
        Log.v(TAG, where);
    }

    public static void print(String msg) {
        Log.i(TAG, text(msg));
    }

    public static void print(Throwable e, String msg) {
        // Warn level, not error, even though a throwable is attached.
        Log.w(TAG, text(msg), e);
    }

    public static void printError(String msg) {
        Log.e(TAG, text(msg));
    }
}
