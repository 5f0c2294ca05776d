// Stand-in for the maker's OTA library (com.selmero.iot_libs), which can't be had here: the device's registration
// with the maker's OTA server.
package com.selmero.iot_libs.bean;

public class RegisterInfo {
    private static final RegisterInfo INSTANCE = new RegisterInfo();

    public String deviceSecret;
    public String registerId;

    public static RegisterInfo getInstance() {
        return INSTANCE;
    }
}
