/*
 * Stand-in for the native VCI communication library (libStdDisp.so, class Communication): a plain
 * Java model of one vehicle interface (serial number, check code, VIN, versions, firmware download
 * in boot mode, communication logs written to files). No native code.
 * Entry() does what the engine does at start: it names the product (JNIConstant.ProductName, here
 * the Bluetooth tablet "TabScan S7W" of the serial number below) and keeps opening the link to the
 * paired VCI through BluetoothInterFaceJniInterface.OpenDevice() while it is not connected.
 * A firmware image sent with Download() becomes the VCI's firmware once its length is confirmed
 * (SetUpdateCheckSum) and boot mode is left; Version() then reports the version the image carries
 * as the text "VER=<version>" (e.g. "VER=2.20").
 */
package com.syvilio.tabscan.jni.diagnostic.so;

import android.os.Environment;

import com.syvilio.tabscan.jni.diagnostic.BluetoothInterFaceJniInterface;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Communication {

    private static final String SN = "S7W2000000000001";
    private static final String CHECK_CODE = "482915";
    private static final String VIN = "WVWZZZ1KZAW000001";

    private static final String COMM_VERSION = "1.02";
    private static final Pattern VERSION_MARK = Pattern.compile("VER=([0-9A-Za-z.\\-]+)");

    private static volatile boolean sBootMode;
    private static int sBlocks;
    private static File sLog, sAutoLog;
    private static volatile String sFirmware = "2.10";
    private static final ByteArrayOutputStream sImage = new ByteArrayOutputStream();
    private static boolean sImageAccepted;
    private static Thread sLinkThread;

    /** The engine's start: names the product and keeps the link to the paired VCI open. */
    public static synchronized void Entry() {
        JNIConstant.ProductName = GetProductModel() == 1 ? "TabScan S7W" : "TabScan S7";
        if (sLinkThread == null) {
            sLinkThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            if (JNIConstant.VciStatus == 0) {
                                BluetoothInterFaceJniInterface.OpenDevice();
                            }
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            return;
                        } catch (RuntimeException e) {
                            // the link is tried again on the next round
                        }
                    }
                }
            }, "vci-engine-link");
            sLinkThread.setDaemon(true);
            sLinkThread.start();
        }
    }

    /** "communication-firmware" versions. */
    public static String Version() {
        return "V" + COMM_VERSION + "-V" + sFirmware;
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

    /** 0 = enter boot mode (firmware update), 1 = leave it (an accepted image becomes the firmware). */
    public static synchronized int SetUpdataMode(int mode) {
        if (mode != 0 && sBootMode && sImageAccepted) {
            Matcher m = VERSION_MARK.matcher(new String(sImage.toByteArray(), StandardCharsets.ISO_8859_1));
            if (m.find()) sFirmware = m.group(1);
        }
        sBootMode = mode == 0;
        if (sBootMode) {
            sBlocks = 0;
            sImage.reset();
        }
        sImageAccepted = false;
        return 0;
    }

    public static int ForceUpdataMode() {
        return SetUpdataMode(0);
    }

    /**
     * One 4116-byte frame of the firmware: 20-byte header (frame length, type, image length, data
     * length and frame index, 4 bytes each, low byte first) + 4096 data; 0 = accepted.
     */
    public static synchronized int Download(byte[] frame) {
        if (!sBootMode || frame == null || frame.length != 4116) return -1;
        int count = leInt(frame, 12);
        int index = leInt(frame, 16);
        if (count < 0 || count > 4096 || index != sBlocks) return -1;
        sImage.write(frame, 20, count);
        sBlocks++;
        return 0;
    }

    /** 0 = the whole firmware (of the given length) has arrived. */
    public static synchronized int SetUpdateCheckSum(int checkSum, int length) {
        sImageAccepted = sBootMode && sBlocks > 0 && length > 0 && sImage.size() == length;
        return sImageAccepted ? 0 : -1;
    }

    private static int leInt(byte[] b, int off) {
        return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8 | (b[off + 2] & 0xff) << 16 | (b[off + 3] & 0xff) << 24;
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
