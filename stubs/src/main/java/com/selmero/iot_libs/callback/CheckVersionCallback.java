// Stand-in for the maker's OTA library (com.selmero.iot_libs), which can't be had here: the version-check callback.
package com.selmero.iot_libs.callback;

import com.selmero.iot_libs.bean.VersionInfo;

public interface CheckVersionCallback {
    void onCheckSuccess(VersionInfo versionInfo);

    void onCheckFail(int errorCode);
}
