package com.syvilio.tabscan.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.syvilio.tabscan.TabScanApplication;

/**
 * Shows and hides the soft keyboard for the screens' search and form fields.
 */
public class KeyboardUtil {

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Shows the keyboard for the focused view of the activity. */
    public static void showKeyBoard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            imm(activity).showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Hides the keyboard shown for the activity's window. */
    public static void hideKeyBoard(Activity activity) {
        View focus = activity.getCurrentFocus();
        View v = focus != null ? focus : activity.getWindow().getDecorView();
        imm(activity).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /** Shows the keyboard when hidden and hides it when shown. */
    public static void toggleSoftInput() {
        imm(TabScanApplication.getInstance()).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
