/*
 * Holds two kinds of string constants: codes naming firmware, database and APK packages, and
 * readable software type names such as "TabScan Diagnoses". They are plain compile-time strings,
 * inlined wherever they are read.
 */
package com.syvilio.tabscan.network.base;

/**
 * @title:软件编码
 */
public interface SoftCode {
    String SoftCode_TabScanS7Libso="TabScanS7Libso";
    String SoftCode_MarsTool500="MarsTool500FirmWare";
    String SoftCode_wiScanT3="wiScanT3FirmWare";
    String SoftCode_wiScanT6="wiScanT6ProFirmWare";
    String SoftCode_TabScanApk = "TabScanApk";


    /**
     * These four are lowercase keys and differ in form from the package codes above.
     */
    String SoftCode_DiagList = "softcode_diaglist";
    String SoftCode_SysList = "softcode_syslsit";
    String SoftCode_TpmsList = "softcode_tpmslist";
    String SoftCode_ServiceList = "softcode_servicelist";

    String SOFTCODE_S7M21TS_DATABASE = "S7M21TSDatabase";
    String SOFTCODE_S7M21TS_FIRMWARE = "S7M21TSFirmWare";

    //软件类型
    String SoftType_Diagnoses = "TabScan Diagnoses";
    String SoftType_Diagnoses_EV="TabScan DiagnosesEV";
    String SoftType_Service = "TabScan Service";
    String SoftType_Coding = "TabScan Coding";
    String SoftType_Apk = "TabScan APK";
    String SoftType_TPMS = "TabScan TPMS";

    //固件软件
    String SoftType_FirmWare = "Firmware Software";

}
