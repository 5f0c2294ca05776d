/*
 * Installs downloaded update packages, choosing one of three routes by package kind. A system
 * update goes through OtaService with RebootUpgradeCallBack as the reboot policy. An APK is
 * installed with "pm install -r" on a background thread, and an EventBus StopApk event is posted
 * if that fails. Library, VCI and TPMS packages are unzipped into fixed folders.
 * installByImportance sets a matching static install flag in Constant before each route starts,
 * and isInstallSys reads those flags; nothing here clears them.
 */
package com.syvilio.tabscan.activity.update;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.selmero.iot_libs.util.CallbackHolder;
import com.selmero.iot_libs.service.OtaService;
import com.selmero.trace.Logger;
import com.blankj.utilcode.util.FileUtils;
import com.syvilio.tabscan.jni.diagnostic.bean.StopApk;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.network.bean.resultbean.SoftwareProductVersion;
import com.syvilio.tabscan.network.util.SoftVersionUtils;
import com.syvilio.tabscan.util.FotaError;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.util.UnZipUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class UpdateInstallUtils {

    /**
     * Raises isSysInstalling first, so isInstallSys reports true from the moment the OTA action is
     * requested. It then starts "action_update" with empty update args and registers the reboot
     * policy.
     */
    public static void installSys() {
        Constant.isSysInstalling = true;
        RebootUpgradeCallBack serverPolicy = new RebootUpgradeCallBack();
        Logger.log("OtaAgentPolicy", "%s%s%s", "--------------------------", "reboot update",
                "--------------------------");
        OtaService.startAction("action_update");
        OtaService.setUpdateArgs("");
        CallbackHolder.setRebootPolicy(serverPolicy);
    }

    /**
     * The install runs on a new thread because install() blocks on waitFor until pm exits.
     */
    public static void installApk(String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The SOPATH folder is deleted before every APK install attempt, whether or not
                // the install then succeeds.
                FileUtils.delete(UpdateLibSoUtils.SOPATH);
                if (!install(path)) {
                    EventBus.getDefault().post(new StopApk());
                }
            }
        }).start();
    }

    /**
     * The target folder has the same "/TabScan/UPDATESO/" suffix that UpdateLibSoUtils.restartApp
     * deletes under external storage.
     */
    public static void installLib(String path) {
        UnZipUtils.unZipVci(path, "/TabScan/UPDATESO/");
    }

    /**
     * The subfolder is named after the current VCI type; for example, type "T1" gives
     * "/TabScan/UpdatePack/T1/".
     */
    public static void installVci(String path) {
        UnZipUtils.unZipVci(path, "/TabScan/UpdatePack/" + SoftVersionUtils.getVciTypeVersion().getType()
                + File.separator);
    }

    public static void installTpmsDb(String path) {
        UnZipUtils.unZipVci(path, "/TabScan/UpdatePack/TpmsDB/");
    }

    public static void installTpmsVci(String path) {
        UnZipUtils.unZipVci(path, "/TabScan/UpdatePack/TpmsVCI/");
    }


    /**
     * File names come from the product code, so code "ABC" becomes "ABC.zip" in downloadPath. The
     * APK route builds its own name instead. An importance matching no case installs nothing and
     * sets no flag.
     */
    public static void installByImportance(SoftwareProductVersion softwareProductVersion) {
        String fileName = softwareProductVersion.getSwProduct().getCode() + ".zip";
        switch (softwareProductVersion.getImportance()) {
            case UpdateImportance.APK:
                Constant.isApkInstalling = true;
                // replaceAll takes a regex, so the dot is escaped; version "1.2.3" yields
                // "Final_TabScanApk_1_2_3.apk".
                installApk(UpdateConstant.downloadPath + "Final_TabScanApk_" + softwareProductVersion
                        .getVersionNo().replaceAll("\\.", "_") + ".apk");
                break;
            case UpdateImportance.LIB:
                Constant.isLibInstalling = true;
                installLib(UpdateConstant.downloadPath + fileName);
                break;
            case UpdateImportance.VCI:
                // Both codes are compared case-insensitively; any other VCI code falls through to
                // the general VCI folder.
                if (softwareProductVersion.getSwProduct().getCode().equalsIgnoreCase("S7M21TSDatabase")) {
                    Constant.isTpmsDbInstalling = true;
                    installTpmsDb(UpdateConstant.downloadPath + fileName);
                } else if (softwareProductVersion.getSwProduct().getCode().equalsIgnoreCase("S7M21TSFirmWare")) {
                    Constant.isTpmsVciInstalling = true;
                    installTpmsVci(UpdateConstant.downloadPath + fileName);
                } else {
                    Constant.isVciInstalling = true;
                    installVci(UpdateConstant.downloadPath + fileName);
                }
                break;
        }
    }

    /**
     * Runs "pm install -r", where -r replaces an installed copy. It writes "exit" to the process's
     * stdin, waits for it to end, and gathers all of stderr. The result is false if stderr
     * contains "Failure" or if an exception occurs, and true otherwise.
     */
    private static boolean install(String paramString) {
        DataOutputStream dataOutputStream = null;
        boolean result = false;
        BufferedReader reader = null;
        Process process = null;
        try {
            // With the array form of exec, a path containing spaces stays one argument rather than
            // being split.
            String[] command = {"pm", "install", "-r", paramString};
            process = Runtime.getRuntime().exec(command);
            dataOutputStream = new DataOutputStream(process.getOutputStream());
            dataOutputStream.flush();
            dataOutputStream.writeBytes("exit\n");
            dataOutputStream.flush();
            // stderr is read only after the process has ended, so errorMsg holds its complete
            // output.
            process.waitFor();

            reader = new
                    BufferedReader(new
                    InputStreamReader(process.getErrorStream()));
            String line = "";
            String errorMsg = "";
            while ((line = reader.readLine()) != null) {
                errorMsg += line;
            }
            // Empty stderr counts as success.
            if (errorMsg.contains("Failure")) {
                result = false;
            } else {
                result = true;
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            try {
                if (dataOutputStream != null) {
                    dataOutputStream.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.getMessage();
            }
            // Closes the process's stdout and destroys it on every path, including after an
            // exception.
            if (process != null) {
                try {
                    process.getInputStream().close();
                } catch (IOException e) {
                    e.getMessage();
                }
                process.destroy();
            }
        }
        return result;
    }

    /**
     * onError toasts the text FotaError gives for the code. rebootConditionPrepare returns true
     * unconditionally, so this policy places no condition on rebooting.
     */
    public static class RebootUpgradeCallBack
            implements com.selmero.iot_libs.callback.RebootPolicy {
        @Override
        public void onError(int errorCode) {
            UIUtil.toast(FotaError.getErrorMessage(errorCode));
        }

        @Override
        public boolean rebootConditionPrepare() {
            return true;
        }
    }


    /**
     * 电量是否满足升级*
     */
    public static boolean isBatteryEnough(Context context) {
        // Passing a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent without
        // registering anything. The raw EXTRA_LEVEL is compared with 30: a level of 30 passes, 29
        // fails, and a missing extra gives -1, which fails.
        Intent batteryStatus = context.registerReceiver(null, new
                IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) >= 30;
    }


    /**
     * 判断是否正在升级(只是安装过程)*
     */
    public static boolean isInstallSys() {
        // True while any of the six install flags is set; set and cleared elsewhere.
        return Constant.isTpmsDbInstalling || Constant.isTpmsVciInstalling || Constant.isLibInstalling ||
                Constant.isVciInstalling || Constant.isApkInstalling || Constant.isSysInstalling;
    }
}
