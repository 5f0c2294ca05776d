/*
 * Each method gets the input method manager through imm. The two activity methods work on the
 * focused view, and toggleSoftInput uses the application context held in
 * TabScanApplication.mContext.
 */
package com.syvilio.tabscan.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.syvilio.tabscan.TabScanApplication;

/**
 * Shows, hides and toggles the soft keyboard.
 */
public class KeyboardUtil {

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideKeyBoard(Activity activity) {
        // With nothing focused, the decor view's window token is used, so hiding still works.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        imm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is nothing to show the keyboard for, so the call is skipped.
        if (view != null) {
            imm(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void toggleSoftInput() {
        imm(TabScanApplication.mContext).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
