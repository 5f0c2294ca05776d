// Stand-in for the maker's OTA library (com.selmero.iot_libs), which can't be had here: checks that the app's
// manifest declares what the agent needs (permissions and its job service).
package com.selmero.iot_libs.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.selmero.iot_libs.service.JobSchedulerService;

import java.util.Arrays;
import java.util.List;

public final class ManifestChecker {
    private static final String[] PERMISSIONS = {"android.permission.INTERNET",
            "android.permission.ACCESS_NETWORK_STATE", "android.permission.RECEIVE_BOOT_COMPLETED"};

    private ManifestChecker() {
    }

    public static boolean check(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            List<String> requested = info.requestedPermissions == null ? null : Arrays.asList(info.requestedPermissions);
            if (requested == null || !requested.containsAll(Arrays.asList(PERMISSIONS))) {
                return false;
            }
            pm.getServiceInfo(new ComponentName(context, JobSchedulerService.class), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
