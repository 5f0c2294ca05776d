/*
 * Turns status reports from a TPMS board into shared state on Constant and into TpmsEvent posts on
 * the default EventBus, so subscribers learn about board power, flash erase and download outcomes.
 * Each event carries a type code (0 board power, 1 flash erase, 2 download done, 3 database erase,
 * 4 database download done) plus the raw status byte. Error reports only record a line number in
 * Constant.
 */
package com.syvilio.tabscan.jni.diagnostic;

import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.TpmsEvent;

import org.greenrobot.eventbus.EventBus;

public class TpmsJniInterface {

    public static void ReadSensorInform(byte Status, byte IdLength, int Id, short PSI, short Bar, short Kpa, short F, short C) {
        //读取胎压值回调
        StringBuilder buffer = new StringBuilder("ReadSensorInform Status: ");
        buffer.append(Status).append("--> IdLength: ").append(IdLength).append("--> Id: ").append(Id).append("--> PSI: ").append(PSI).append("--> Bar: ").append(Bar).append("--> kPa: ").append(Kpa).append("--> F: ").append(F).append("--> C: ").append(C);
    }

    public static void ProgrammingSensorInform(int SN, int ReservedID, byte Status, byte Percent) {//编写传感器进度回调
        StringBuilder buffer = new StringBuilder("ProgrammingSensorInform SN: ");
        buffer.append(SN).append("--> ReservedID: ").append(ReservedID).append("--> Status: ").append(Status).append("--> Percent: ").append(Percent);
    }

    public static void TpmsBoardStatusInform(byte status) {//TPMS板电源状态回调
        // Only a status of exactly 1 counts as powered, and any other byte, such as 0 or 2, means
        // off.
        boolean b = status == (byte) 1;
        // Posts only on a change, so repeated reports of the same state post nothing, and
        // Constant.isTpmsPower keeps the last state between calls.
        if (Constant.isTpmsPower != b) {
            Constant.isTpmsPower = b;
            TpmsEvent tpmsEvent = new TpmsEvent();
            tpmsEvent.setType(0);
            tpmsEvent.setState(status);
            EventBus.getDefault().post(tpmsEvent);
        }
    }

    public static void EraseFlashStatusInform(byte status) {//擦除Flash状态回调
        // The flag is set to true whatever the status byte holds.
        com.syvilio.tabscan.model.Constant.Flash_Status = true;
        TpmsEvent tpmsEvent = new TpmsEvent();
        tpmsEvent.setType(1);
        tpmsEvent.setState(status);
        EventBus.getDefault().post(tpmsEvent);
    }

    public static void DownloadCompletedInform(byte status) {//下载完成回调
        TpmsEvent tpmsEvent = new TpmsEvent();
        tpmsEvent.setType(2);
        tpmsEvent.setState(status);
        EventBus.getDefault().post(tpmsEvent);
    }

    public static void EraseDatabaseStatusInform(byte status) {//擦除汽车数据状态回调
        TpmsEvent tpmsEvent = new TpmsEvent();
        tpmsEvent.setType(3);
        tpmsEvent.setState(status);
        EventBus.getDefault().post(tpmsEvent);
    }

    public static void DatabaseDownloadCompletedInform(byte status) {//汽车数据下载完成回调
        TpmsEvent tpmsEvent = new TpmsEvent();
        tpmsEvent.setType(4);
        tpmsEvent.setState(status);
        EventBus.getDefault().post(tpmsEvent);
    }

    public static void DownloadErrorInform(int lineNumber, int errorCode) {//下载数据错误回调
        com.syvilio.tabscan.model.Constant.lines = lineNumber - 1;
    }

    public static void DatabaseDownloadErrorInform(int lineNumber, int errorCode) {
        // Unlike the download error above, the line is kept as reported.
        com.syvilio.tabscan.model.Constant.databaseLines = lineNumber;
    }

}
