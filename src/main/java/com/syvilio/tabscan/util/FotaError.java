/*
 * Maps the update error codes 7001 to 7006 to the English text shown to the user. getErrorMessage
 * is a plain switch, and any other code falls through to a generic message that carries the
 * number.
 */
package com.syvilio.tabscan.util;

/**
 * Error codes of the system (OTA) update and the text shown for them.
 */
public class FotaError {

    public static final int NO_NEW_VERSION = 7001;
    public static final int DOWNLOAD_IO = 7002;
    /** The battery is below the level an install needs. */
    public static final int LOW_BATTERY = 7003;
    public static final int DOWNLOAD_PATH = 7004;
    public static final int INSTALL_NO_FILE = 7005;
    public static final int INSTALL_REFUSED = 7006;

    public static String getErrorMessage(int code) {
        switch (code) {
            case NO_NEW_VERSION:
                return "No new system version";
            case DOWNLOAD_IO:
                return "System update download failed";
            case LOW_BATTERY:
                return "Battery below 30%, please charge before updating";
            case DOWNLOAD_PATH:
                return "No place to save the system update";
            case INSTALL_NO_FILE:
                return "The system update file is missing";
            case INSTALL_REFUSED:
                return "The system update cannot be installed now";
            // A code outside 7001..7006 still gets text, so the result is never null. For example,
            // 7010 gives "System update error 7010".
            default:
                return "System update error " + code;
        }
    }
}
