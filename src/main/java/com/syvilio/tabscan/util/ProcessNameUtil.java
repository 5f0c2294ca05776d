/*
 * Finds the name of the current process by matching its pid against ActivityManager's running app
 * processes. Returns null when no entry matches.
 */
package com.syvilio.tabscan.util;

import android.app.ActivityManager;
import android.content.Context;

public class ProcessNameUtil {
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
