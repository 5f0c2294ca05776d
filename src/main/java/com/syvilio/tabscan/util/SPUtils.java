/*
 * Persists settings and cached values in SharedPreferences. setSP and getSp choose the typed put
 * or get from the runtime class of the value or default, and they use the "tabscan_sp" file.
 * putValue and getValue store strings in a separate "t3_sp" file through the static application
 * context. The named helpers build on these two paths, and some keep a copy of a flag in Constant
 * fields. Version maps are saved as JSON strings per type, and the TPMS version getters check
 * stored strings against the current language.
 */
package com.syvilio.tabscan.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.local.TabScanAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * shared 存储相关
 * getSP setSP
 */

public class SPUtils {

    /**
     * A null object writes nothing; any type other than the five listed reaches apply with no
     * change staged.
     */
    public static void setSP(Context context, String key, Object object) {
        if (object != null) {
            String type = object.getClass().getSimpleName();
            SharedPreferences sp = context.getSharedPreferences("tabscan_sp", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            if ("String".equals(type)) {
                editor.putString(key, (String) object);
            } else if ("Integer".equals(type)) {
                editor.putInt(key, (Integer) object);
            } else if ("Boolean".equals(type)) {
                editor.putBoolean(key, (Boolean) object);
            } else if ("Float".equals(type)) {
                editor.putFloat(key, (Float) object);
            } else if ("Long".equals(type)) {
                editor.putLong(key, (Long) object);
            }
            editor.apply();
        }
    }

    /**
     * defaultObject must be non-null, since its class picks both the getter and the default; an
     * unsupported type returns null. A stored value of another type makes SharedPreferences throw
     * ClassCastException.
     */
    public static Object getSp(Context context, String key, Object defaultObject) {
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences("tabscan_sp", Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sp.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    /**
     * Clears only "tabscan_sp"; the temp account, sex and temp code kept in "t3_sp" survive.
     */
    public static void cleanAllSP(Context context) {
        SharedPreferences sp = context.getSharedPreferences("tabscan_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }

    public static void cleanSPByKey(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("tabscan_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }

    private final static String TEMP_ACCOUNT_KEY = "temp_account"; // 临时账号
    public static void setTempAccount(String tempAccount) {
        putValue(TEMP_ACCOUNT_KEY, tempAccount);
    }
    public static String getTempAccount() {
        return getValue(TEMP_ACCOUNT_KEY, "");
    }

    /**
     * The application's static context must be set before the first call.
     */
    static void putValue(String key, String value) {
        SharedPreferences sp = TabScanApplication.mContext.getSharedPreferences("t3_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    static String getValue(String key, String defaultValue) {
        SharedPreferences sp = TabScanApplication.mContext.getSharedPreferences("t3_sp", Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    private final static String SP_KEY_USER_SEX = "user_sex"; // 用户性别
    public static void setUserSex(String sex) {
        putValue(SP_KEY_USER_SEX, sex);
    }
    public static String getUserSex() {
        return getValue(SP_KEY_USER_SEX, "0");
    }

    private final static String SP_KEY_TPMS_EMAIL_CODE = "temp_code";

    public static void setTempCode(String utempCode) {
        putValue(SP_KEY_TPMS_EMAIL_CODE, utempCode);
    }

    public static String getTempCode() {
        return getValue(SP_KEY_TPMS_EMAIL_CODE, "");
    }

    public static void isUpdateDB(boolean bo) {
        setSP(TabScanApplication.mContext, "isUpdateDB", bo);
    }


    public static boolean isUpdateDB() {
        // The Boolean default sends getSp down the getBoolean branch, so the cast never sees null.
        return (Boolean) getSp(TabScanApplication.mContext, "isUpdateDB", false);
    }

    /**
     * Stored as a fastjson string under "vermap" plus the type, e.g. type 2 uses "vermap2".
     */
    public static void SaveVerMap(int type, Map maps) {
        SPUtils.setSP(TabScanApplication.mContext, "vermap" + type, JSON.toJSONString(maps));
    }

    /**
     * Returns a new HashMap, empty when nothing is stored; edits to it persist only through
     * SaveVerMap.
     */
    public static Map<String, String> getVerMap(int type) {
        Map<String,String> stringStringMap = new HashMap<>();
        String verMap = (String) SPUtils.getSp(TabScanApplication.mContext, "vermap" + type, "");
        if (!StringUtils.isEmpty(verMap)) {
            stringStringMap.putAll((Map<? extends String, ? extends String>) JSON.parse(verMap));
        }
        return stringStringMap;
    }

    public static void addVerMap(int type, String carName) {
        TabScanAPI.loadCarBrandOne(carName, type);
    }

    public static void removeVerMap(int type, String carName) {
        // The lookup lowercases carName, an underscore and the language, so "BMW" under "EN"
        // matches only "bmw_en". The map is written back even when nothing was removed.
        String key = carName + "_" + TabScanApplication.getLanguage();
        Map<String, String> map = getVerMap(type);
        if (map.containsKey(key.toLowerCase())) {
            map.remove(key.toLowerCase());
        }
        SaveVerMap(type, map);
    }

    public static boolean isVinHintGone() {
        // Once true, the flag is kept in Constant and storage is skipped; a false result rereads
        // storage on each call.
        if(Constant.isVinHintGone) return true;
        Object sp = getSp(TabScanApplication.mContext, "isVinHintGone", false);
        if (sp == null) {
            return false;
        } else {
            Constant.isVinHintGone = (boolean) sp;
            return (boolean) sp;
        }
    }

    // ----------------------------Only-Tpms-----------------------------------
    //存储当前固件版本
    public static void saveTpmsFirmVer(String version) {
        setSP(TabScanApplication.mContext, "tpms_firmware", version);
    }
    //获取当前固件版本
    public static String getTpmsFirmVer() {
        String tempTpmsVer = (String) getSp(TabScanApplication.mContext, "tpms_firmware", "");
        return TextUtils.isEmpty(tempTpmsVer)? "0.00": tempTpmsVer;
    }
    //获取通用固件版本号
    public static String getTpmsFirmNo() {
        // The stored string must end in "CN" when the language is CN and in "EN" otherwise, or it
        // becomes "0.00". Then every hyphen, CN and EN is removed, so "1.23-CN" gives "1.23" under
        // CN and "0.00" under EN. An empty stored value returns "".
        String tempTpmsVer = (String) getSp(TabScanApplication.mContext, "tpms_firmware", "");
        if(!TextUtils.isEmpty(tempTpmsVer)) {
            if(TabScanApplication.getLanguage().equalsIgnoreCase("CN")) {
                if(!tempTpmsVer.endsWith("CN")) tempTpmsVer ="0.00";
            } else {
                if(!tempTpmsVer.endsWith("EN")) tempTpmsVer ="0.00";
            }
            tempTpmsVer = tempTpmsVer.replaceAll("-","").replaceAll("CN","").replaceAll("EN","");
        }
        return tempTpmsVer;
    }
    //存储当前本地数据库版本
    public static void saveTpmsDbVer(String version) {
        setSP(TabScanApplication.mContext, "tpms_database", version);
    }
    //获取当前本地数据库版本
    public static String getTpmsDbVer() {
        String tempTpmsVer =  (String) getSp(TabScanApplication.mContext, "tpms_database", "");
        return TextUtils.isEmpty(tempTpmsVer)? "00.00.0":tempTpmsVer;
    }
    //获取通用数据库版本号
    public static String getTpmsDbNo() {
        // getTpmsDbVer never returns empty; its default "00.00.0" has no suffix and is returned
        // unchanged.
        String tempTpmsVer = getTpmsDbVer();
        if(!TextUtils.isEmpty(tempTpmsVer)) {
            if(TabScanApplication.getLanguage().equalsIgnoreCase("CN")) {
                if(!tempTpmsVer.endsWith("CN")) tempTpmsVer ="00.00.0";
            } else {
                if(!tempTpmsVer.endsWith("EN")) tempTpmsVer ="00.00.0";
            }
            tempTpmsVer = tempTpmsVer.replaceAll("-","").replaceAll("CN","").replaceAll("EN","");
        }
        return tempTpmsVer;
    }
    //存储是否加载本地Tpms数据
    public static void setTpmsLoadVer(boolean loadVer) {
        // The in-memory flag is set too, so isLoadTmps stops returning true as soon as false is
        // saved.
        Constant.isLoadTpmsVer = loadVer;
        setSP(TabScanApplication.mContext, "tpms_local", loadVer);
    }
    //是否加载本地Tpms数据
    public static boolean isLoadTmps() {
        if(Constant.isLoadTpmsVer) return true;
        Object sp = getSp(TabScanApplication.mContext, "tpms_local", false);
        if (sp == null) {
            return false;
        } else {
            Constant.isLoadTpmsVer = (boolean) sp;
            return (boolean) sp;
        }
    }
}
