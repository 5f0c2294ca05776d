// Stand-in for the maker's OTA library (com.selmero.iot_libs), which can't be had here: the HTTPS truststore
// settings. The real password is hidden in the library; it is not decoded here, so the stand-in holds none.
package com.selmero.iot_libs.config;

public final class TrustStore {
    public static final byte[] PASSWORD = new byte[0];
    private static boolean initialized;

    private TrustStore() {
    }

    public static void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
