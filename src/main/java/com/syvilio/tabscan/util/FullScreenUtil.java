package com.syvilio.tabscan.util;

import android.app.Activity;
import android.view.View;

/**
 * Keeps the tablet screens full-screen: hides the system bars again when the window regains focus.
 */
public class FullScreenUtil {

    public static void systemUIFocusChanged(Activity activity, boolean hasFocus) {
        if (activity == null || !hasFocus) {
            return;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
