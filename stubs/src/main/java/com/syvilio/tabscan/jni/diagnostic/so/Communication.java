/*
 * Stand-in for the native VCI communication library (libStdDisp.so, class Communication): a plain
 * Java model of one connected vehicle interface (serial number, check code, VIN, versions,
 * firmware download in boot mode, communication logs written to files). No native code.
 */
package com.syvilio.tabscan.jni.diagnostic.so;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Communication {

    private static final String SN = "S7W2000000000001";
    private static final String CHECK_CODE = "482915";
    private static final String VIN = "WVWZZZ1KZAW000001";

    private static boolean sBootMode;
    private static int sBlocks;
    private static File sLog, sAutoLog;

    public static void Entry() {
    }

    /** "communication-firmware" versions. */
    public static String Version() {
        return "V1.02-V2.10";
    }

    /** 0 = board serial number, 1 = check code; as hex text (NUL-terminated). */
    public static String GetDeviceConfig(int which) {
        String s = which == 0 ? SN : CHECK_CODE;
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) sb.append(String.format("%02X", (int) c));
        return sb.append("00").toString();
    }

    /** 1 = Bluetooth S7W. */
    public static int GetProductModel() {
        return 1;
    }

    /** The box of the Bluetooth S7W: an S7 with the new chip (its firmware is MarsTool700FirmWare). */
    public static String GetVciProductType() {
        return "S7 IC";
    }

    public static boolean IsVciInBootMode() {
        return sBootMode;
    }

    /** 0 = enter boot mode (firmware update), 1 = leave it. */
    public static int SetUpdataMode(int mode) {
        sBootMode = mode == 0;
        if (sBootMode) sBlocks = 0;
        return 0;
    }

    public static int ForceUpdataMode() {
        return SetUpdataMode(0);
    }

    /** One 4116-byte frame (20-byte header + 4096 data) of the firmware; 0 = accepted. */
    public static int Download(byte[] frame) {
        if (!sBootMode || frame == null || frame.length != 4116) return -1;
        sBlocks++;
        return 0;
    }

    /** 0 = the checksum of the whole firmware was accepted. */
    public static int SetUpdateCheckSum(int checkSum, int length) {
        return sBootMode && sBlocks > 0 && length > 0 ? 0 : -1;
    }

    public static String GetVinCode() {
        return VIN;
    }

    /** 0 = the VIN is ready. */
    public static int GetVinStatus() {
        return 0;
    }

    public static String GetObdVinCode(int protocol, int timeoutMs) {
        return VIN;
    }

    public static void LogStart() {
        sLog = startLog("comm");
    }

    /** Ends the communication log; returns its path ("" when none was started). */
    public static String LogStop() {
        String p = stopLog(sLog);
        sLog = null;
        return p;
    }

    public static void AutoLogStart() {
        sAutoLog = startLog("auto");
    }

    public static String AutoLogStop() {
        String p = stopLog(sAutoLog);
        sAutoLog = null;
        return p;
    }

    private static File startLog(String kind) {
        File dir = new File(Environment.getExternalStorageDirectory(), "TabScan/Log");
        dir.mkdirs();
        File f = new File(dir, kind + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".txt");
        append(f, "start " + new Date() + " SN " + SN + " VIN " + VIN);
        return f;
    }

    private static String stopLog(File f) {
        if (f == null) return "";
        append(f, "stop " + new Date());
        return f.getAbsolutePath();
    }

    private static void append(File f, String line) {
        try (FileWriter w = new FileWriter(f, true)) {
            w.write(line + "\n");
        } catch (IOException ignored) {
        }
    }
}
