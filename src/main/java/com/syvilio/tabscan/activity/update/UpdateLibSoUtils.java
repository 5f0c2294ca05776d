/*
 * Restarts the app after a library update: deletes the extracted UPDATESO folder, relaunches
 * SplashActivity, then kills the current process.
 */
package com.syvilio.tabscan.activity.update;

import android.content.Intent;
import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.mainactivity.SplashActivity;

public class UpdateLibSoUtils {
    /**
     * installApk deletes this folder before each APK install.
     */
    public static final String SOPATH = "/data/updateSo/";

    public static void restartApp() {
        FileUtils.delete(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TabScan/UPDATESO/");
        Intent intent = new Intent(TabScanApplication.getInstance(), SplashActivity.class);
        // NEW_TASK is needed because the start comes from the application context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TabScanApplication.getInstance().startActivity(intent);
        // Killing comes after startActivity so the launch is already requested; nothing after this
        // line runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
