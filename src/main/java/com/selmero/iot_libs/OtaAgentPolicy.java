/*
 * Static entry point that starts a version check or cancels a download by delegating to
 * OtaService; context and params are public static fields with no setters here.
 */
package com.selmero.iot_libs;

import android.content.Context;

import com.selmero.iot_libs.callback.CheckVersionCallback;
import com.selmero.iot_libs.config.OtaConfig;
import com.selmero.iot_libs.service.OtaService;
import com.selmero.iot_libs.util.CallbackHolder;
import com.selmero.trace.Logger;

public final class OtaAgentPolicy {
    public static Context context;
    public static CheckParams params;

    public static final class CheckParams {
        public String name, version;
        public OtaConfig config;
        public String url;
        //auto request download (default true)
        public boolean autoDownload = true;
    }

    public static void checkVersion(CheckVersionCallback callback) {
        Logger.log("OtaAgentPolicy", "%s%s%s", "--------------------------", "check version", "--------------------------");
        // The callback is stored before the action starts, so it is already registered when the
        // service begins the check.
        CallbackHolder.setCheckVersionCallback(callback);
        OtaService.startAction("action_check_version");
    }

    public static void cancelDownload() {
        Logger.log("OtaAgentPolicy", "downloadCancel().");
        OtaService.cancelDownload();
    }
}
