package com.syvilio.tabscan.jni.diagnostic.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Keeps bWifiConnected up to date from connectivity broadcasts (the app sets the first value at
 * start-up).
 */
public class WifiConnectChangedReceiver extends BroadcastReceiver {

    public static boolean bWifiConnected = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        bWifiConnected = wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED;
    }
}
