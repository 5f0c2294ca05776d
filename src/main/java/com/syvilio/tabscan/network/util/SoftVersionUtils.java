/*
 * Persists software product version records as JSON strings in shared preferences and reads them
 * back, always through SPUtils with TabScanApplication.mContext. Version records are filed under
 * the key prefix "software_product_version" plus a type name. The single-record and list overloads
 * share that key space, so saving both forms under one type overwrites whichever was written
 * first. The aggregate getters concatenate several per-type lists. cleanAllVerByType blanks eleven
 * known types, and the VCI pair keeps one separate record under its own key.
 */
package com.syvilio.tabscan.network.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.network.bean.resultbean.SoftwareProduct;
import com.syvilio.tabscan.network.bean.resultbean.SoftwareProductVersion;
import com.syvilio.tabscan.util.FastJsonUtils;
import com.syvilio.tabscan.util.SPUtils;
import com.syvilio.tabscan.util.VCIUpdateUtils;

import java.util.ArrayList;
import java.util.List;

public class SoftVersionUtils {

    /**
     * 保存当前版本号
     *
     * @param softwareProductVersion
     */
    public static void saveSoftVerByType(String SoftVersionType, SoftwareProductVersion softwareProductVersion) {
        // The key is the prefix joined directly to the type with no separator; for example, type
        // "TabScan TPMS" gives key "software_product_versionTabScan TPMS". Type strings must
        // therefore match those used in the getters and in cleanAllVerByType character for
        // character.
        SPUtils.setSP(TabScanApplication.mContext, "software_product_version" +
                        SoftVersionType,
                JSON.toJSONString(softwareProductVersion));
    }

    /**
     * 获取当前版本号
     */
    public static SoftwareProductVersion getSoftVerByType(String SoftVersionType) {
        // Returns null when nothing is stored or the stored string is empty, which is also the
        // state cleanAllVerByType leaves behind.
        SoftwareProductVersion softwareProductVersion = null;
        String jsonString = (String) SPUtils.getSp(TabScanApplication.mContext, "software_product_version" + SoftVersionType, "");
        if (!TextUtils.isEmpty(jsonString)) {
            softwareProductVersion = FastJsonUtils.parseObject(jsonString, SoftwareProductVersion.class);
        }
        return softwareProductVersion;
    }

    /**
     * 保存当前版本号
     *
     * @param softwareProductVersion
     */
    public static void saveSoftVerByType(String SoftVersionType, final List<SoftwareProductVersion> softwareProductVersion) {
        // Writes under the same key as the single-record overload, so a list save replaces a
        // single-record save for the same type, and the reverse.
        SPUtils.setSP(TabScanApplication.mContext, "software_product_version" + SoftVersionType, JSON.toJSONString(softwareProductVersion));
    }

    /**
     * 获取当前版本号
     */
    public static List<SoftwareProductVersion> getSoftVerListByType(String SoftVersionType) {
        // Starts as an empty list, so a missing or blanked key yields an empty list rather than
        // null; a stored value replaces it with the parsed array.
        List<SoftwareProductVersion> softwareProductVersion = new ArrayList<>();
        String jsonString = (String) SPUtils.getSp(TabScanApplication.mContext, "software_product_version" + SoftVersionType, "");
        if (!TextUtils.isEmpty(jsonString)) {
            softwareProductVersion = FastJsonUtils.parseArray(jsonString, SoftwareProductVersion.class);
        }
        return softwareProductVersion;
    }

    /**
     * Concatenates the diagnostic, EV diagnostic and service lists in that order, without removing
     * duplicates across types.
     */
    public static List<SoftwareProductVersion> getSoftVer() {
        List<SoftwareProductVersion> softwareProductVersion = new ArrayList<>();
        softwareProductVersion.addAll(getSoftVerListByType("TabScan Diagnoses"));
        softwareProductVersion.addAll(getSoftVerListByType("TabScan DiagnosesEV"));
        softwareProductVersion.addAll(getSoftVerListByType("TabScan Service"));
        return softwareProductVersion;
    }

    /**
     * Same as getSoftVer, but without the service list.
     */
    public static List<SoftwareProductVersion> getSoftVerDiag() {
        List<SoftwareProductVersion> softwareProductVersion = new ArrayList<>();
        softwareProductVersion.addAll(getSoftVerListByType("TabScan Diagnoses"));
        softwareProductVersion.addAll(getSoftVerListByType("TabScan DiagnosesEV"));
        return softwareProductVersion;
    }

    /**
     * Copies the TPMS list into a fresh list, so changes the caller makes do not touch the list
     * returned by the parser.
     */
    public static List<SoftwareProductVersion> getSoftVerTPMS() {
        List<SoftwareProductVersion> softwareProductVersion = new ArrayList<>();
        softwareProductVersion.addAll(getSoftVerListByType("TabScan TPMS"));
        return softwareProductVersion;
    }

    /**
     * Clears each key by writing an empty string rather than removing it; the getters treat empty
     * as absent. Types not listed here are left untouched, and so is the "vci_type_ver" record.
     */
    public static void cleanAllVerByType() {
        SPUtils.setSP(TabScanApplication.mContext, "software_product_version" + "Firmware Software", "");
        SPUtils.setSP(TabScanApplication.mContext, "software_product_version" + "TabScan APK", "");
        SPUtils.setSP(TabScanApplication.mContext, "software_product_version" + "TabScan Service", "");
        SPUtils.setSP(TabScanApplication.mContext, "software_product_version" + "TabScan Diagnoses", "");
        SPUtils.setSP(TabScanApplication.mContext, "software_product_version" + "TabScan DiagnosesEV", "");
        SPUtils.setSP(TabScanApplication.mContext, "software_product_version" + "TabScan Coding", "");
        SPUtils.setSP(TabScanApplication.mContext, "software_product_version" + "TabScan TPMS", "");
        SPUtils.setSP(TabScanApplication.mContext, "software_product_version" + "softcode_syslsit", "");
        SPUtils.setSP(TabScanApplication.mContext, "software_product_version" + "softcode_diaglist", "");
        SPUtils.setSP(TabScanApplication.mContext, "software_product_version" + "softcode_servicelist", "");
        SPUtils.setSP(TabScanApplication.mContext, "software_product_version" + "softcode_tpmslist", "");
    }

    /**
     * True when at least one of the four softcode lists holds a record. These key names, including
     * "softcode_syslsit", must match the ones cleared in cleanAllVerByType for a clear to make
     * this return false.
     */
    public static boolean hasList() {
        List<SoftwareProductVersion> softwareProductVersion = new ArrayList<>();
        softwareProductVersion.addAll(getSoftVerListByType("softcode_syslsit"));
        softwareProductVersion.addAll(getSoftVerListByType("softcode_diaglist"));
        softwareProductVersion.addAll(getSoftVerListByType("softcode_servicelist"));
        softwareProductVersion.addAll(getSoftVerListByType("softcode_tpmslist"));

        return softwareProductVersion.size() > 0 ? true : false;
    }

    /**
     * 保存VCI类型及其固件版本号
     *
     * @param vciType
     * @param versionNo
     */
    public static void saveVciTypeVersion(String vciType, String versionNo) {
        // Builds a record whose type is the raw VCI type and whose product code is looked up from
        // that type by VCIUpdateUtils.huntVciFirmWare. It then stores the record under the fixed
        // key "vci_type_ver", so only the latest VCI is kept.
        SoftwareProductVersion softwareProductVersion = new SoftwareProductVersion();
        SoftwareProduct softwareProduct = new SoftwareProduct();
        softwareProduct.setCode(VCIUpdateUtils.huntVciFirmWare(vciType));
        softwareProductVersion.setType(vciType);
        softwareProductVersion.setSwProduct(softwareProduct);
        softwareProductVersion.setVersionNo(versionNo);
        SPUtils.setSP(TabScanApplication.mContext, "vci_type_ver", JSON.toJSONString(softwareProductVersion));
    }


    /**
     * 读取保存的VCI类型及其固件版本号
     */
    public static SoftwareProductVersion getVciTypeVersion() {
        SoftwareProductVersion softwareProductVersion = null;
        // Reads back the single record written by saveVciTypeVersion; cleanAllVerByType does not
        // blank this key.
        String jsonString = (String) SPUtils.getSp(TabScanApplication.mContext, "vci_type_ver", "");
        softwareProductVersion = FastJsonUtils.parseObject(jsonString, SoftwareProductVersion.class);
        return softwareProductVersion;
    }
}
