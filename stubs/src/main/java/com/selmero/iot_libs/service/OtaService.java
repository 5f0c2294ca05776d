// Stand-in for the maker's OTA library (com.selmero.iot_libs), which can't be had here. The offer comes from a
// local setting instead of the maker's OTA server: system properties "tabscan.ota.version" (e.g. "1.2.3"),
// "tabscan.ota.file" (the update file) and optionally "tabscan.ota.notes" (JSON [{country,content}]; default: one
// English note) and "tabscan.ota.name". It is offered only when newer than the device's installed version
// (DeviceInfo.version, from ro.fota.version) and is then stored as the agent's version info ("key_version_info").
// A registration is made locally from the device id and the product credentials the app gave (no maker server): the
// register id is "<productId>-<mid>", the device secret HMAC-SHA256(productSecret, mid) in hex.
// A download copies the offered file to OtaConfig.current.downloadPath; an install is recorded.
package com.selmero.iot_libs.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.selmero.iot_libs.bean.DeviceInfo;
import com.selmero.iot_libs.bean.VersionInfo;
import com.selmero.iot_libs.callback.CheckVersionCallback;
import com.selmero.iot_libs.callback.DownloadListener;
import com.selmero.iot_libs.callback.RebootPolicy;
import com.selmero.iot_libs.config.OtaConfig;
import com.selmero.iot_libs.callback.RegisterCallback;
import com.selmero.iot_libs.util.CallbackHolder;
import com.selmero.iot_libs.utils.BeanUtils;
import com.selmero.iot_libs.utils.ConfigPrefs;
import com.selmero.trace.Logger;
import com.syvilio.tabscan.util.CommonUtils;
import com.syvilio.tabscan.util.FotaError;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class OtaService {
    private static Context context;
    private static volatile boolean cancelled;
    private static volatile String installRequest;
    private static String updateArgs;
    private static int pendingReports;

    private OtaService() {
    }

    public static void init(Context ctx) {
        context = ctx;
    }

    /** The file an install was requested for (null if none), and the arguments given with it. */
    public static String installRequest() {
        return installRequest;
    }

    public static String updateArgs() {
        return updateArgs;
    }

    public static int pendingReports() {
        return pendingReports;
    }

    public static void setUpdateArgs(String args) {
        updateArgs = args;
    }

    public static void start(String action) {
        startAction(action);
    }

    /** Runs an action off the caller's thread; callbacks come back on the main thread. */
    public static void startAction(final String action) {
        Logger.log("OtaService", "action %s", action);
        new Thread(new Runnable() {
            @Override
            public void run() {
                handle(action);
            }
        }, "ota-" + action).start();
    }

    public static void cancelDownload() {
        cancelled = true;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static File offeredFile() {
        String path = System.getProperty("tabscan.ota.file");
        return path == null || path.isEmpty() ? null : new File(path);
    }

    private static void handle(String action) {
        if ("action_check_version".equals(action) || "action_static_check_version".equals(action)) {
            check(CallbackHolder.getCheckVersionCallback());
        } else if ("action_download".equals(action)) {
            download(CallbackHolder.getDownloadListener());
        } else if ("action_update".equals(action)) {
            install();
        } else if ("action_register".equals(action)) {
            register(CallbackHolder.getRegisterCallback());
        }
        // action_report needs the maker's server: nothing to do here.
    }

    private static void register(RegisterCallback callback) {
        DeviceInfo device = DeviceInfo.getInstance();
        if (callback == null || isEmpty(device.mid) || isEmpty(device.productId) || isEmpty(device.productSecret)) {
            Logger.log("OtaService", "register: no device id or product credentials");
            return;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(device.productSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder secret = new StringBuilder();
            for (byte b : mac.doFinal(device.mid.getBytes(StandardCharsets.UTF_8))) {
                secret.append(String.format("%02x", b));
            }
            callback.onRegistered(secret.toString(), device.productId + "-" + device.mid);
            Logger.log("OtaService", "registered %s", device.productId + "-" + device.mid);
        } catch (Exception e) {
            Logger.log("OtaService", "register failed: %s", e);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static void check(final CheckVersionCallback callback) {
        if (callback == null) {
            return;
        }
        String version = System.getProperty("tabscan.ota.version");
        final File file = offeredFile();
        String installed = DeviceInfo.getInstance().version;
        if (version == null || version.isEmpty() || file == null || !file.isFile()
                || (!isEmpty(installed) && !CommonUtils.compareVersion(version, installed))) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onCheckFail(FotaError.NO_NEW_VERSION);
                }
            });
            return;
        }
        final VersionInfo info = new VersionInfo();
        info.versionNo = version;
        info.size = file.length();
        info.createdDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(file.lastModified()));
        String notes = System.getProperty("tabscan.ota.notes");
        info.releaseNotes = notes == null ? "[{\"country\":\"en\",\"content\":\"System update " + version + "\"}]" : notes;
        String name = System.getProperty("tabscan.ota.name");
        info.name = (name == null ? "System" : name) + " V" + version;
        String json = new Gson().toJson(info);
        ConfigPrefs.putString("key_version_info", json);
        BeanUtils.setVersionInfoFromLocal(json);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onCheckSuccess(info);
            }
        });
    }

    private static void fail(final DownloadListener listener, final int code) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(code);
            }
        });
    }

    private static void download(final DownloadListener listener) {
        if (listener == null) {
            return;
        }
        cancelled = false;
        File src = offeredFile();
        if (src == null || !src.isFile()) {
            fail(listener, FotaError.NO_NEW_VERSION);
            return;
        }
        if (OtaConfig.current == null || OtaConfig.current.downloadPath == null) {
            fail(listener, FotaError.DOWNLOAD_PATH);
            return;
        }
        File dest = new File(OtaConfig.current.downloadPath);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPrepare();
            }
        });
        final long total = src.length();
        long done = 0;
        try {
            if (dest.getParentFile() != null) {
                dest.getParentFile().mkdirs();
            }
            InputStream in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    if (cancelled) {
                        break;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    final long now = done;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadProgress(now, total);
                        }
                    });
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (IOException e) {
            fail(listener, FotaError.DOWNLOAD_IO);
            return;
        }
        if (cancelled) {
            dest.delete();
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancel();
                }
            });
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onCompleted();
            }
        });
    }

    private static void install() {
        final File file = OtaConfig.current == null || OtaConfig.current.downloadPath == null ? null
                : new File(OtaConfig.current.downloadPath);
        post(new Runnable() {
            @Override
            public void run() {
                RebootPolicy policy = CallbackHolder.getRebootPolicy();
                if (file == null || !file.isFile()) {
                    if (policy != null) {
                        policy.onError(FotaError.INSTALL_NO_FILE);
                    }
                    return;
                }
                if (policy != null && !policy.rebootConditionPrepare()) {
                    policy.onError(FotaError.INSTALL_REFUSED);
                    return;
                }
                // The device would reboot into recovery here; the request is recorded instead.
                installRequest = file.getAbsolutePath();
                Logger.log("OtaService", "install requested: %s", installRequest);
            }
        });
    }
}
