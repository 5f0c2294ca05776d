// Stand-in for the maker's OTA library (com.selmero.iot_libs), which can't be had here: keeps the app's callbacks.
package com.selmero.iot_libs.util;

import com.selmero.iot_libs.callback.CheckVersionCallback;
import com.selmero.iot_libs.callback.DownloadListener;
import com.selmero.iot_libs.callback.RebootPolicy;
import com.selmero.iot_libs.callback.RegisterCallback;

public final class CallbackHolder {
    private static CheckVersionCallback checkVersionCallback;
    private static DownloadListener downloadListener;
    private static RebootPolicy rebootPolicy;
    private static RegisterCallback registerCallback;

    private CallbackHolder() {
    }

    public static void setCheckVersionCallback(CheckVersionCallback callback) {
        checkVersionCallback = callback;
    }

    public static CheckVersionCallback getCheckVersionCallback() {
        return checkVersionCallback;
    }

    public static void setDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    public static DownloadListener getDownloadListener() {
        return downloadListener;
    }

    public static void setRebootPolicy(RebootPolicy policy) {
        rebootPolicy = policy;
    }

    public static RebootPolicy getRebootPolicy() {
        return rebootPolicy;
    }

    public static void setRegisterCallback(RegisterCallback callback) {
        registerCallback = callback;
    }

    public static RegisterCallback getRegisterCallback() {
        return registerCallback;
    }
}
