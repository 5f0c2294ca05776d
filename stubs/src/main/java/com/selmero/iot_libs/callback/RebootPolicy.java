// Stand-in for the maker's OTA library (com.selmero.iot_libs), which can't be had here: the install (reboot) policy.
package com.selmero.iot_libs.callback;

public interface RebootPolicy {
    void onError(int errorCode);

    boolean rebootConditionPrepare();
}
