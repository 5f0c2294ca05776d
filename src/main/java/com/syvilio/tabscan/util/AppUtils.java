/*
 * Three separate helpers. One looks up an installed package's version name, one hands an APK file
 * to the system installer, and one colours the battery icon and voltage text from the voltage held
 * in JNIConstant.
 */
package com.syvilio.tabscan.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;

import java.io.File;

public class AppUtils {


    public static String getAppVersionName(Context context, String packageName) {

        // Stays null if the package is not installed, so callers must handle a null result.
        String versionName = null;

        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static boolean installApk(Context context, String filePath) {
        boolean b = false;
        File file = new File(filePath);
        // The installer starts only for an existing, non-empty regular file. A true result means
        // the intent was sent, not that installation succeeded.
        if (file.exists() && file.isFile() && file.length() > 0) {
            b = true;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
            // NEW_TASK is required because the context passed in may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return b;
    }

    public static void setBatteryState(View battery, TextView tvVoltage) {

        // The range is inclusive. For example, 10.5 V gives the warning icon and red text (ARGB
        // 0xffff0000), while 7.9 V or 12.0 V gives the normal icon and white text.
        if (JNIConstant.voltage >= 8.0 && JNIConstant.voltage <= 11.0) {
            battery.setBackgroundResource(R.drawable.icon_title_battery_warn);
            tvVoltage.setTextColor(0xffff0000);
        } else {
            battery.setBackgroundResource(R.drawable.icon_title_battery);
            tvVoltage.setTextColor(0xffffffff);
        }
    }
}
