/*
 * Shows short toasts through one shared Toast. It is built on first use with the first caller's
 * context, then reused with only its text replaced, so calls do not create a new toast each time.
 */
package com.syvilio.tabscan.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Toast mToast;

    public static void showToast(Context context, int stringId) {
        if (mToast == null)
            mToast = Toast.makeText(context, stringId, Toast.LENGTH_SHORT);
        else
            mToast.setText(stringId);
        mToast.show();
    }

    public static void showToast(Context context, String string) {
        if (mToast == null)
            mToast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
        else
            mToast.setText(string);
        mToast.show();
    }
}
