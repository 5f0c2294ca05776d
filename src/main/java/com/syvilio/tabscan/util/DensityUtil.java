/*
 * Converts dp to pixels with the given context's density and reads the full physical screen size
 * through the application context. The size uses getRealMetrics, so it includes areas the plain
 * display metrics leave out.
 */
package com.syvilio.tabscan.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.syvilio.tabscan.TabScanApplication;

/**
 * dp to pixels and the real screen size.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 gives 4.5,
        // plus 0.5 is 5.0, cast to 5, where a plain cast would give 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Queried afresh on every call, so a rotation shows up; it needs TabScanApplication.mContext
     * to be set before the first call.
     */
    private static DisplayMetrics realMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) TabScanApplication.mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    public static int getScreenRealW() {
        return realMetrics().widthPixels;
    }

    public static int getScreenRealH() {
        return realMetrics().heightPixels;
    }
}
