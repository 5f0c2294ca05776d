// Stand-in for the maker's OTA library (com.selmero.iot_libs), which can't be had here: receives the result of a
// device registration and keeps it in the register info and the agent's settings.
package com.selmero.iot_libs.callback;

import com.selmero.iot_libs.bean.RegisterInfo;
import com.selmero.iot_libs.utils.ConfigPrefs;

public class RegisterCallback {
    private final RegisterInfo info;

    public RegisterCallback(RegisterInfo info) {
        this.info = info;
    }

    public void onRegistered(String deviceSecret, String registerId) {
        info.deviceSecret = deviceSecret;
        info.registerId = registerId;
        ConfigPrefs.putString("deviceSecret", deviceSecret);
        ConfigPrefs.putString(ConfigPrefs.KEY_REGISTER_ID, registerId);
    }
}
