// Stand-in for the maker's OTA library (com.selmero.iot_libs), which can't be had here: a set-up error with a code
// (202 system properties, 203 manifest meta-data).
package com.selmero.iot_libs.exception;

public class OtaException extends Exception {
    public final int code;

    public OtaException() {
        this(0, null);
    }

    public OtaException(Throwable cause) {
        this(0, cause);
    }

    public OtaException(int code, Throwable cause) {
        super("OTA error " + code, cause);
        this.code = code;
    }
}
