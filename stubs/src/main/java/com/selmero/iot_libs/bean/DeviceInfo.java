// Stand-in for the maker's OTA library (com.selmero.iot_libs), which can't be had here: the device identity the
// agent reports (id, product credentials from the manifest, ro.fota.* properties).
package com.selmero.iot_libs.bean;

import android.content.Context;

public class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();
    public static Context context;

    public String mid;
    public String productId;
    public String productSecret;
    public String version;
    public String oem;
    public String models;
    public String platform;
    public String deviceType;

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public static void init(Context ctx) {
        context = ctx;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
}
