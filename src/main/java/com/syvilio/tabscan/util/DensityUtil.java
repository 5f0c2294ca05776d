package com.syvilio.tabscan.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.syvilio.tabscan.TabScanApplication;

/**
 * dp ↔ px and the real (whole-screen) size in px, used to size grid cells and margins.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    private static DisplayMetrics realMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) TabScanApplication.mContext.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealMetrics(dm);
        } else {
            dm = Resources.getSystem().getDisplayMetrics();
        }
        return dm;
    }

    /** Width of the whole screen in px (including system bars). */
    public static int getScreenRealW() {
        return realMetrics().widthPixels;
    }

    /** Height of the whole screen in px (including system bars). */
    public static int getScreenRealH() {
        return realMetrics().heightPixels;
    }
}
