/*
 * Stores and reads app settings in the private SharedPreferences file "tabscan_sp". Language,
 * serial code, check code and app version are each written with a new editor and committed. Serial
 * and check codes read back with empty-string defaults. Print and search choices are read through
 * TabScanApplication.getSP and turned into small int codes, and the FOTA version comes from the
 * system property ro.fota.version, read by reflection. Construction needs
 * TabScanApplication.mContext to be set first.
 */
package com.syvilio.tabscan.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvilio.tabscan.TabScanApplication;

import java.lang.reflect.Method;

public class PreferenceUtils {

    private SharedPreferences mSPpreferences;
    private SharedPreferences.Editor mSPeditor;
    /**
     * Created lazily by getInstance and then reused. The constructor is public, so other instances
     * over the same file can also exist.
     */
    private static PreferenceUtils mSharedPreferences = null;
    private Context mParamContext;

    public static PreferenceUtils getInstance() {
        if (mSharedPreferences == null) {
            mSharedPreferences = new PreferenceUtils();
        }
        return mSharedPreferences;
    }

    public PreferenceUtils() {
        mSPpreferences = TabScanApplication.mContext.getSharedPreferences(
                "tabscan_sp", Context.MODE_PRIVATE);
        mParamContext = TabScanApplication.mContext;
    }

    /**
     * 存储语言设置
     */
    public void setTabscanSettingLanguage(String str) {
       // Each setter builds a new Editor and commits it. commit writes synchronously on the
       // calling thread, and its boolean result is ignored.
       mSPeditor = mSPpreferences.edit();
       mSPeditor.putString("s_setting_language", str);
       mSPeditor.commit();
    }

    /**
     * 存储序列号
     */
    public void setTabscanNativeSerialcode(String str){
        mSPeditor = mSPpreferences.edit();
        mSPeditor.putString("s_setting_serial_code", str);
        mSPeditor.commit();
    }

    /**
     * 获取Serialcode
     */
    public String getTabscanNativeSerialcode() {
        // Returns "" when no serial code has been stored.
        return mSPpreferences.getString("s_setting_serial_code", "");
    }

    /**
     * 存储校验码
     */
    public void setTabscanNativeCheckCode(String str){
        mSPeditor=mSPpreferences.edit();
        mSPeditor.putString("s_setting_check_code",str);
        mSPeditor.commit();
    }

    /**
     * 获取CheckCode
     */
    public String getTabscanNativeCheckCode(){
        return mSPpreferences.getString("s_setting_check_code","");
    }

    /**
     * 在设置里存储App版本
     */
    public void setTabscanAppVersion(Context context) {
        mSPeditor = mSPpreferences.edit();
        mSPeditor.putString("s_setting_app_version", UIUtil.getVersionName(context));
        mSPeditor.commit();
    }

    /**
     * 返回打印选项 0.internet 1.其他
     */
    public int GetSettingApplicationPrint() {
        // Any value other than "internet", compared ignoring case, maps to 1. The cast expects
        // getSP to return a String for this key.
        String print = (String) TabScanApplication.getSP("s_setting_print", "internet");
        if (print.equalsIgnoreCase("internet")) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * 返回搜索引擎选项 0.baidu 1.google 2.yahoo
     */
    public int GetSettingApplicationSearch() {
        // Unmatched values fall through to 0, the same code the "baidu" default produces, so 0
        // does not separate a chosen first option from an unknown one.
        String search = (String) TabScanApplication.getSP("s_setting_search", "baidu");
        if (search.equalsIgnoreCase("baidu"))
            return 0;
        else if (search.equalsIgnoreCase("google"))
            return 1;
        else if (search.equalsIgnoreCase("yhoo"))
            return 2;
        else
            return 0;
    }

    public String getFotaVersion() {
        return getString("ro.fota.version");
    }

    // 通过反射读取系统属性
    private String getString(String key) {
        // Loads android.os.SystemProperties through the app's class loader and calls its static
        // get(String). Any failure is caught and yields "", so an absent property and a failed
        // lookup look the same to callers; this covers a missing class or method, an access error
        // or a failure inside the call.
        String result = "";
        try {
            ClassLoader cl = mParamContext.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            @SuppressWarnings("rawtypes")
            Class[] typeArgs = new Class[1];
            typeArgs[0] = String.class;
            Method get = SystemProperties.getMethod("get", typeArgs);
            Object[] valueArgs = new Object[1];
            valueArgs[0] = new String(key);
            // The first argument to invoke is ignored because get is a static method.
            result = (String) get.invoke(SystemProperties, valueArgs);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            result = "";
        } catch (Exception e) {
            result = "";
        }

        return result;
    }

}
