// Stand-in for the maker's OTA library (com.selmero.iot_libs), which can't be had here: restores the last offered
// version from the JSON the agent saved.
package com.selmero.iot_libs.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selmero.iot_libs.bean.VersionInfo;

public final class BeanUtils {
    private BeanUtils() {
    }

    public static void setVersionInfoFromLocal(String json) {
        try {
            VersionInfo saved = new Gson().fromJson(json, VersionInfo.class);
            if (saved != null) {
                VersionInfo info = VersionInfo.getInstance();
                info.versionNo = saved.versionNo;
                info.size = saved.size;
                info.createdDate = saved.createdDate;
                info.releaseNotes = saved.releaseNotes;
                info.name = saved.name;
            }
        } catch (JsonSyntaxException e) {
            // a damaged saved value is ignored
        }
    }
}
