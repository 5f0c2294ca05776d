/*
 * Stand-in for the native TPMS module library (libStdDisp.so, class Tpms): a plain Java model of
 * the TPMS board (power, firmware and database versions, erase and line-by-line flash), answering
 * through TpmsJniInterface as the native side does. No native code.
 * The lines flashed with Download()/DatabaseDownload() become the board's firmware/database when
 * the last line has arrived; FirmwareVersion()/DbVersion() then report the version the flashed data
 * carries as the text "VER=<version>" (e.g. "VER=1.10-CN"), as the board reads it from its flash.
 */
package com.syvilio.tabscan.jni.diagnostic.so;

import com.syvilio.tabscan.jni.diagnostic.TpmsJniInterface;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tpms {

    private static final Pattern VERSION_MARK = Pattern.compile("VER=([0-9A-Za-z.\\-]+)");

    private static boolean sPower;
    private static boolean sUpdateMode, sDbUpdateMode;
    private static String sFirmware = "V1.0.0", sDb = "V1.0.0";
    private static final ByteArrayOutputStream sFirmwareImage = new ByteArrayOutputStream();
    private static final ByteArrayOutputStream sDbImage = new ByteArrayOutputStream();

    public static void PowerOn() {
        sPower = true;
        TpmsJniInterface.TpmsBoardStatusInform((byte) 1);
    }

    public static void PowerOff() {
        sPower = false;
        TpmsJniInterface.TpmsBoardStatusInform((byte) 0);
    }

    public static boolean ReadPowerStatus() {
        return sPower;
    }

    public static synchronized String FirmwareVersion() {
        return sFirmware;
    }

    public static synchronized String DbVersion() {
        return sDb;
    }

    public static synchronized boolean SetUpdateMode() {
        sUpdateMode = sPower;
        return sUpdateMode;
    }

    public static synchronized boolean SetDatabaseUpdateMode() {
        sDbUpdateMode = sPower;
        sDbImage.reset();
        if (sDbUpdateMode) TpmsJniInterface.EraseDatabaseStatusInform((byte) 1);
        return sDbUpdateMode;
    }

    /** Starts erasing the firmware; the board reports the end of the erase a moment later. */
    public static synchronized void EraseFlash() {
        final boolean erasing = sUpdateMode;
        if (erasing) sFirmwareImage.reset();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ignored) {
                }
                TpmsJniInterface.EraseFlashStatusInform((byte) (erasing ? 1 : 0));
            }
        }, "tpms-erase").start();
    }

    /** Firmware line line1 (1-based) of total; 0 = taken, 1 = stop/fail. */
    public static int Download(int line1, int total, byte[] data) {
        synchronized (Tpms.class) {
            if (!sUpdateMode || data == null) return 1;
            if (line1 == 1) sFirmwareImage.reset();
            sFirmwareImage.write(data, 0, data.length);
            if (line1 < total) return 0;
            sUpdateMode = false;
            sFirmware = versionOf(sFirmwareImage, sFirmware);
        }
        TpmsJniInterface.DownloadCompletedInform((byte) 1);
        return 0;
    }

    /** Database line line0 (0-based) up to last; 0 = taken, 1 = stop/fail. */
    public static int DatabaseDownload(int line0, int last, byte[] data) {
        synchronized (Tpms.class) {
            if (!sDbUpdateMode || data == null) return 1;
            if (line0 == 0) sDbImage.reset();
            sDbImage.write(data, 0, data.length);
            if (line0 < last) return 0;
            sDbUpdateMode = false;
            sDb = versionOf(sDbImage, sDb);
        }
        TpmsJniInterface.DatabaseDownloadCompletedInform((byte) 1);
        return 0;
    }

    private static String versionOf(ByteArrayOutputStream image, String old) {
        Matcher m = VERSION_MARK.matcher(new String(image.toByteArray(), StandardCharsets.ISO_8859_1));
        return m.find() ? m.group(1) : old;
    }

    public static void ReadSensorCancel() {
    }

    public static void ProgrammingSensorCancel() {
    }
}
