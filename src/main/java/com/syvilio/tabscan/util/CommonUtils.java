package com.syvilio.tabscan.util;

import android.os.SystemClock;

/**
 * Version compare, double-click guard and hex decoding used across the app.
 */
public class CommonUtils {

    private static long lastClickTime;

    /** True when newVersion ("1.2.10", "V1.3") is higher than oldVersion, part by part. */
    public static boolean compareVersion(String newVersion, String oldVersion) {
        if (newVersion == null || oldVersion == null) {
            return newVersion != null;
        }
        String[] a = newVersion.replaceAll("[^0-9.]", "").split("\\.");
        String[] b = oldVersion.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length && !a[i].isEmpty() ? Long.parseLong(a[i]) : 0;
            long y = i < b.length && !b[i].isEmpty() ? Long.parseLong(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(500);
    }

    /** True when the previous click came less than the given time ago. */
    public static synchronized boolean isFastDoubleClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static byte[] hexTobytes(String hex) {
        String clean = hex.replaceAll("\\s", "");
        byte[] bytes = new byte[clean.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(clean.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
