/*
 * Turns parts of the system status and navigation bars off or on by calling
 * StatusBarManager.disable(int) through reflection, on the service the application context returns
 * for "statusbar". The DISABLE_* constants are bit flags that callers OR together. banStatusBar
 * passes the Home-plus-recent set, and unBanStatusBar passes zero. A failed call in
 * setStatusBarDisable falls back to unBanStatusBar.
 */
package com.syvilio.tabscan.util;

import com.syvilio.tabscan.TabScanApplication;

import java.lang.reflect.Method;

/**
 * 状态栏工具类
 */
public class StatusBarUtils {

    public final static int DISABLE_NONE = 0x00000000;
    public final static int DISABLE_EXPAND = 0x00010000;
    public final static int DISABLE_NOTIFICATION_ICONS = 0x00020000;
    public final static int DISABLE_NOTIFICATION_ALERTS = 0x00040000;
    public final static int DISABLE_NOTIFICATION_TICKER = 0x00080000;
    public final static int DISABLE_SYSTEM_INFO = 0x00100000;
    public final static int DISABLE_HOME = 0x00200000;
    public final static int DISABLE_BACK = 0x00400000;
    public final static int DISABLE_CLOCK = 0x00800000;
    public final static int DISABLE_RECENT = 0x01000000;
    public final static int DISABLE_SEARCH = 0x02000000;
    /**
     * Union of the ten single flags. DISABLE_NONE adds nothing because it is zero.
     */
    public final static int DISABLE_MASK = DISABLE_EXPAND
            | DISABLE_NOTIFICATION_ICONS | DISABLE_NOTIFICATION_ALERTS
            | DISABLE_NOTIFICATION_TICKER | DISABLE_SYSTEM_INFO | DISABLE_HOME
            | DISABLE_BACK | DISABLE_CLOCK | DISABLE_RECENT | DISABLE_SEARCH;
    /**
     * Home, recent and back together. Unlike DISABLE_NAVIGATION, this set also blocks back.
     */
    public static final int DISABLE_BOTTTOM=DISABLE_HOME|DISABLE_RECENT|DISABLE_BACK;
    /**
     * Leaves back usable while Home and recent are blocked.
     */
    public static final int DISABLE_NAVIGATION=DISABLE_HOME|DISABLE_RECENT;

    private static final String STATUS_BAR = "statusbar";

    private static final String CLAZZ_NAME = "android.app.StatusBarManager";

    /**
     * 禁用导航栏的Home键和最近任务键
     */
    @SuppressWarnings("WeakerAccess")
    public static void banStatusBar() {
        setStatusBarDisable(DISABLE_NAVIGATION);
    }

    /**
     * 解除所有状态栏禁用
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static void unBanStatusBar() {
        int flags = DISABLE_NONE;
        Object statusBarManager = TabScanApplication.getInstance().getSystemService(STATUS_BAR);
        try {
            // The whole flag set is passed in one call, so passing DISABLE_NONE is how earlier
            // restrictions are lifted.
            Method expand = Class.forName(CLAZZ_NAME).getMethod("disable",
                    int.class);
            expand.invoke(statusBarManager, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setStatusBarDisable(int flags) {
        Object statusBarManager = TabScanApplication.getInstance().getSystemService(STATUS_BAR);

        try {
            Method expand = Class.forName(CLAZZ_NAME).getMethod("disable",
                    int.class);
            expand.invoke(statusBarManager, flags);
        } catch (Exception e) {
            // Clears all flags before logging, so a failed ban does not leave an earlier one in
            // place. unBanStatusBar catches its own exceptions and never calls back here, so this
            // cannot recurse.
            unBanStatusBar();
            e.printStackTrace();
        }
    }
}
