/*
 * Stand-in for the native TPMS module library (libStdDisp.so, class Tpms): a plain Java model of
 * the TPMS board (power, firmware and database versions, erase and line-by-line flash), answering
 * through TpmsJniInterface as the native side does. No native code.
 */
package com.syvilio.tabscan.jni.diagnostic.so;

import com.syvilio.tabscan.jni.diagnostic.TpmsJniInterface;

public class Tpms {

    private static boolean sPower;
    private static boolean sUpdateMode, sDbUpdateMode;
    private static String sFirmware = "V1.0.0", sDb = "V1.0.0";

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

    public static String FirmwareVersion() {
        return sFirmware;
    }

    public static String DbVersion() {
        return sDb;
    }

    public static boolean SetUpdateMode() {
        sUpdateMode = sPower;
        return sUpdateMode;
    }

    public static boolean SetDatabaseUpdateMode() {
        sDbUpdateMode = sPower;
        if (sDbUpdateMode) TpmsJniInterface.EraseDatabaseStatusInform((byte) 1);
        return sDbUpdateMode;
    }

    public static void EraseFlash() {
        TpmsJniInterface.EraseFlashStatusInform((byte) (sUpdateMode ? 1 : 0));
    }

    /** Firmware line line1 (1-based) of total; 0 = taken, 1 = stop/fail. */
    public static int Download(int line1, int total, byte[] data) {
        if (!sUpdateMode || data == null) return 1;
        if (line1 >= total) {
            sUpdateMode = false;
            TpmsJniInterface.DownloadCompletedInform((byte) 1);
        }
        return 0;
    }

    /** Database line line0 (0-based) up to last; 0 = taken, 1 = stop/fail. */
    public static int DatabaseDownload(int line0, int last, byte[] data) {
        if (!sDbUpdateMode || data == null) return 1;
        if (line0 >= last) {
            sDbUpdateMode = false;
            TpmsJniInterface.DatabaseDownloadCompletedInform((byte) 1);
        }
        return 0;
    }

    public static void ReadSensorCancel() {
    }

    public static void ProgrammingSensorCancel() {
    }
}
