/*
 * Reads device identity data for the connected card. A cached value from PreferenceUtils is used
 * when it passes validation; otherwise it is fetched from the native Communication layer with
 * bounded retries and sleeps, and then cached. The firmware and communication versions are split
 * out of the dash-separated Communication.Version() string. The native library version comes from
 * StdDisp and is stored in shared preferences.
 */
package com.syvilio.tabscan.jni.diagnostic.utils;

import android.os.SystemClock;
import android.text.TextUtils;

import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.jni.diagnostic.so.Communication;
import com.syvilio.tabscan.jni.diagnostic.so.StdDisp;
import com.syvilio.tabscan.util.PreferenceUtils;

import java.util.List;

/**
 * 卡牌读取相关数据解析处理
 */
public class ParamsUtil {
    public static String getNativeSnCode() {
        String card_sn = PreferenceUtils.getInstance().getTabscanNativeSerialcode();
        // A cached serial is accepted only if it has 16 characters and begins with S7 or B7,
        // compared without case.
        if (TextUtils.isEmpty(card_sn) || !(card_sn.length() == 16)
                || (!(card_sn.toUpperCase().startsWith("S7"))&&(!(card_sn.toUpperCase().startsWith("B7"))))) {
            // Up to 10 attempts with a 1-second sleep after each failure, so this can block for
            // about 10 seconds. After the last attempt, the value is returned even if it is still
            // invalid, and it is not cached.
            for (int i = 0; i < 10; i++) {
                String json = Communication.GetDeviceConfig(0);
                List<String> strings = Util.convertHexToStringCheckSerialSn(json);
                // When the conversion yields more than one string, the second is taken as the
                // serial; otherwise the first.
                if (strings.size() > 1) {
                    card_sn = strings.get(1);
                } else card_sn = strings.get(0);

                if (!TextUtils.isEmpty(card_sn) && card_sn.length() == 16 && ((card_sn.toUpperCase().startsWith("S7"))||(card_sn.toUpperCase().startsWith("B7")))) {
                    PreferenceUtils.getInstance().setTabscanNativeSerialcode(card_sn);
                    break;
                } else {
                    SystemClock.sleep(1000);
                }
            }
            DebugLog2.log("jdoe --- SNCODE:"+card_sn);
            return card_sn;
        } else return card_sn;
    }

    public static String getNativeCheckCode() {
        String card_checkcode = PreferenceUtils.getInstance().getTabscanNativeCheckCode();
        // A cached check code must have exactly 6 characters and must not equal the stored
        // not-compliant marker text.
        if (TextUtils.isEmpty(card_checkcode) || !(card_checkcode.length() == 6) || "序列号不合规".equalsIgnoreCase(card_checkcode)) {
            for (int i = 0; i < 10; i++) {
                String checkCode = Communication.GetDeviceConfig(1);
                List<String> strings = Util.convertHexToStringCheckSerial(checkCode);
                String originCheckCode = "";
                if (strings.size() > 1) {
                    originCheckCode = strings.get(1);
                } else originCheckCode = strings.get(0);
                // Only the first 6 characters are kept; a shorter result leaves card_checkcode at
                // its previous value for the check below.
                if (originCheckCode.length() >= 6) {
                    card_checkcode = originCheckCode.substring(0, 6);
                }
                // An all-zero code is treated as invalid and retried after 500 ms, for at most 10
                // attempts.
                if (!TextUtils.isEmpty(card_checkcode) && (card_checkcode.length() == 6) && (!card_checkcode.equalsIgnoreCase("000000"))) {
                    PreferenceUtils.getInstance().setTabscanNativeCheckCode(card_checkcode);
                    break;
                } else {
                    SystemClock.sleep(500);
                }
            }
            return card_checkcode;
        } else return card_checkcode;
    }

    public static String getNativeFirmware(){
        String mFirmware = "";
        // The device-config result is discarded; only the call itself happens before Version() is
        // read.
        Communication.GetDeviceConfig(0);//板卡Sn序列号
        mFirmware=Communication.Version();
        String connectString ="----";
        int connectRun=0;
        // While the version string contains "----", it is read again after 1.8 seconds, for at
        // most 3 retries.
        while (connectRun<3){
            if(mFirmware.indexOf(connectString)>=0){
                connectRun++;
            }else {
                break;
            }
            SystemClock.sleep(1800);
            mFirmware=Communication.Version();
        }

        // The firmware part is the second dash-separated segment; e.g. "A-B-C" gives "B", and a
        // string without a dash gives "".
        String[] firmwares = mFirmware.split("-");
        final int jn = firmwares.length;
        if (jn >= 2) {
            mFirmware = firmwares[1];
        } else {
            mFirmware = "";
        }
        return mFirmware;
    }

    public static String getNativeCommunication(){
        String mCom ="";
        mCom = Communication.Version();
        String[] comms = mCom.split("-");
        // Takes everything before the first dash; a string without a dash is returned unchanged.
        mCom = comms[0];
        return mCom;
    }

    public static String getNativeVersion(){
        String vciver = StdDisp.version();
        TabScanApplication.setSP("s_setting_version_code", vciver);
        return vciver;
    }
}
