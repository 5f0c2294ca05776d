// Stand-in for the maker's OTA library (com.selmero.iot_libs), which can't be had here: the agent's policy config.
package com.selmero.iot_libs.config;

public class OtaConfig {
    /** The config in force (set by the app at start-up). */
    public static OtaConfig current;

    /** Where the downloaded update file is written. */
    public String downloadPath;
    /** Log file of the agent. */
    public String logPath;
    public Boolean debug = Boolean.FALSE;
    /** Device id. */
    public String mid;
    /** Device identity given by the app instead of the manifest and system properties (null: read them). */
    public com.selmero.iot_libs.bean.DeviceInfo deviceInfo;
}
