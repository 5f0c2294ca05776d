// Stand-in for the Bugly crash report SDK (com.tencent.bugly:crashreport), not served here: records the values, sends nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static Context context;
    private static String appId;
    private static boolean developmentDevice;
    private static String userId = "10000";

    public static synchronized void initCrashReport(Context ctx, String id) {
        context = ctx;
        appId = id;
    }

    public static synchronized void setIsDevelopmentDevice(Context ctx, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    /** Ids longer than 100 characters are cut to 100; ignored before initCrashReport or when empty. */
    public static synchronized void setUserId(Context ctx, String id) {
        if (context == null || id == null || id.isEmpty()) {
            return;
        }
        userId = id.length() > 100 ? id.substring(0, 100) : id;
    }

    public static synchronized String getUserId() {
        return userId;
    }
}
