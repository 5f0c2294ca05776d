/*
 * Device and storage cleanup for the app. cleanProcess removes other packages' recent tasks
 * through a hidden ActivityManager method and kills background processes that are less important
 * than visible ones. cleanDir deletes the PDF and Screenshots folders and, for the cache option,
 * the non-vehicle entries under the TabScan root. It does this in both external storage and the
 * path from SDUtils.getStoragePath. cleanPDFFile deletes PDF files inside each vehicle model
 * folder in external storage only. cleanDatabase drops and recreates every greenDAO table.
 */
package com.syvilio.tabscan.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.model.local.db.DaoMaster;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class CleanUtils {


    private static final String TAG = "CleanUtils";

    // 暂存文件夹
    private static final String RootDirName = "TabScan";// 根目录

    private static final String PDFDirName = "PDF";// PDF文件夹

    private static final String ScreenshotsDirName = "Screenshots";// 截图文件夹

    /**
     * These three vehicle folder names are kept by the cache cleaning and searched by
     * cleanPDFFile.
     */
    private static final String DiagDirName = "VehDiag";// 诊断-车型文件夹

    private static final String ServiceDirName = "VehService";// 调校-车型文件夹

    private static final String TpmsDirName = "VehTPMS";// 胎压-车型文件夹

    private static final String VerInfoFileName = "VerInfo.ini";// 车型版本信息

    /**
     * 清理进程
     */
    public static void cleanProcess(Context context) {
        // Removes tasks first and then kills processes. Both steps skip or spare only what the
        // checks below allow.
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();

        // Integer.MAX_VALUE asks for every recent task, and RECENT_IGNORE_UNAVAILABLE leaves out
        // tasks that cannot be relaunched.
        List<ActivityManager.RecentTaskInfo> appTasks = activityManager.getRecentTasks(
                Integer.MAX_VALUE,
                ActivityManager.RECENT_IGNORE_UNAVAILABLE);

        for (int i = 0; i < appTasks.size(); i++) {
            ActivityManager.RecentTaskInfo appTaskInfo = appTasks.get(i);
            final Intent baseIntent = appTaskInfo.baseIntent;
            // Tasks whose base package matches this app's package are skipped, compared without
            // regard to case, so the app does not remove its own task.
            if (baseIntent != null && !context.getPackageName().equalsIgnoreCase(appTaskInfo.baseIntent.getComponent().getPackageName())) {
                final String packageName = appTaskInfo.baseIntent.getComponent().getPackageName();
                final String className = appTaskInfo.baseIntent.getComponent().getClassName();
                String msg = "It will be killed, package name : " + packageName + " -- " + className;
                removeTask(activityManager, appTaskInfo.id);
            }

        }
        final PackageManager pm = context.getPackageManager();
        if (procList != null) {
            for (int i = 0; i < procList.size(); i++) {
                ActivityManager.RunningAppProcessInfo appProcessInfo = procList.get(i);
                String msg = "process name : " + appProcessInfo.processName + " --- importance : " + appProcessInfo.importance;
                // A larger importance value means less important. For example, a cached process
                // (400) is above IMPORTANCE_VISIBLE (200) and is killed, while foreground (100)
                // and visible processes are left alone.
                if (appProcessInfo.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    String pkgList[] = appProcessInfo.pkgList;
                    for (int j = 0; j < pkgList.length; j++) {
                        String appName = null;
                        try {
                            // If the package is not found, appName stays null, and the kill below
                            // still runs for that package.
                            appName = (String) pm.getApplicationLabel(pm.getApplicationInfo(pkgList[j], 0));
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        String strInfo = "It will be killed, package name : " + pkgList[j] + " -- " + appName;
                        activityManager.killBackgroundProcesses(pkgList[j]);
                    }
                }
            }
        }
    }

    // 通过反射调用隐藏的 ActivityManager.removeTask
    private static void removeTask(ActivityManager manager, int id) {
        try {
            // removeTask(int, int) is found by reflection. If the method is missing or the call
            // fails, the stack trace is printed and the task is left in place.
            Method removeTask = ActivityManager.class.getMethod("removeTask", int.class, int.class);
            removeTask.invoke(manager, id, 1);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清理系统暂存文件
     */
    public static void cleanDir(boolean pdf, boolean screenshots, boolean cache, boolean err) {

        // Every deletion below is done under both roots, the external storage directory and the
        // path from SDUtils.getStoragePath.
        String sdpath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String usbPath = SDUtils.getStoragePath(TabScanApplication.mContext, false);

        // The PDF and Screenshots steps run before the cache step, so the early returns in the
        // cache branch never skip them.
        if (pdf) {

            String msg = "PDF文件夹---->>>" + sdpath + File.separatorChar
                    + PDFDirName;

            FileUtils.delFolder(sdpath + File.separatorChar + PDFDirName);
            FileUtils.delFolder(usbPath + File.separatorChar + PDFDirName);

        }

        if (screenshots) {
            String msg = "Screenshots文件夹---->>>" + sdpath + File.separatorChar
                    + ScreenshotsDirName;

            FileUtils.delFolder(sdpath + File.separatorChar + ScreenshotsDirName);
            FileUtils.delFolder(usbPath + File.separatorChar + ScreenshotsDirName);

        }
        // Deletes every file or folder under TabScan except VehDiag, VehService and VehTPMS,
        // compared without regard to case. For example, TabScan/Logs is removed and
        // TabScan/vehdiag is kept.
        if (cache) {
            File rootDir = new File(sdpath, RootDirName);
            File[] file1 = rootDir.listFiles();
            // A missing or empty TabScan folder in external storage returns from the method here,
            // so the second root is not cleaned on that call.
            if (file1 == null || file1.length == 0) {
                return;
            } else {
                for (int i = 0; i < file1.length; i++) {
                    String sonPath = file1[i].getName();
                    if (!DiagDirName.equalsIgnoreCase(sonPath)
                            && !ServiceDirName.equalsIgnoreCase(sonPath)
                            && !TpmsDirName.equalsIgnoreCase(sonPath)) {
                        String msg = "非车型文件夹---->>>" + file1[i].getPath();
                        FileUtils.delFolder(file1[i].getPath());
                    }
                }
            }
            // The same filter is applied to the TabScan folder under the second root.
            rootDir = new File(usbPath, RootDirName);
            file1 = rootDir.listFiles();
            if (file1 == null || file1.length == 0) {
                return;
            } else {
                for (int i = 0; i < file1.length; i++) {
                    String sonPath = file1[i].getName();
                    if (!DiagDirName.equalsIgnoreCase(sonPath)
                            && !ServiceDirName.equalsIgnoreCase(sonPath)
                            && !TpmsDirName.equalsIgnoreCase(sonPath)) {
                        String msg = "非车型文件夹---->>>" + file1[i].getPath();
                        FileUtils.delFolder(file1[i].getPath());
                    }
                }
            }
        }
    }

    // 清理所有PDF文件
    public static void cleanPDFFile() {
        String sdpath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File diag = new File(sdpath + File.separatorChar + RootDirName, DiagDirName);
        File service = new File(sdpath + File.separatorChar + RootDirName, ServiceDirName);
        File tpms = new File(sdpath + File.separatorChar + RootDirName, TpmsDirName);
        List<File> modelFiles = new ArrayList<>();
        File[] file = diag.listFiles();
        if (file != null) {
            modelFiles.addAll(Arrays.asList(file));
        }
        file = service.listFiles();
        if (file != null) {
            modelFiles.addAll(Arrays.asList(file));
        }
        file = tpms.listFiles();
        if (file != null) {
            modelFiles.addAll(Arrays.asList(file));
        }
        for (int i = 0; i < modelFiles.size(); i++) {
            File[] files = modelFiles.get(i).listFiles();
            if (files == null) {
                continue;
            }
            for (File f : files) {
                // The suffix check is case-sensitive, so a file named REPORT.PDF is kept.
                if (f.getName().endsWith(".pdf")) {
                    FileUtils.deleteFile(f);
                }
            }
        }
    }

    //清理数据库
    public static void cleanDatabase(){
        // Drops with ifExists and recreates with ifNotExists, so all stored rows are lost but the
        // schema is rebuilt even if some tables were already gone.
        Database db = TabScanApplication.getInstance().getDaoSession().getDatabase();
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, true);
    }
}
