/*
 * Reports whether the device has a network connection. It does so either by scanning the
 * ConnectivityManager's network list or by delegating to NetworkUtils.isConnected from the
 * utilcode library.
 */
package com.syvilio.tabscan.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.NetworkUtils;

public class NetUtils {

    /**
     * 判断当前网络是否连接
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mgr != null) {
            NetworkInfo[] info = mgr.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    // Returns true as soon as any listed network is CONNECTED. A missing manager,
                    // a null list or no connected entry gives false.
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isAvailable() {
        return NetworkUtils.isConnected();
    }
}
