/*
 * Applies the app's chosen language to Android resources by rewriting the locale of the current
 * Configuration. setDefualtLanguage reads the code from TabScanApplication.getActualLanguage() and
 * hands it, with the configuration, to switchLanguageConfig, which sets config.locale. It then
 * pushes the changed configuration back with updateConfiguration. Only resources reached through
 * the given context are updated, and text already set on screen keeps its old language until it is
 * loaded again.
 */
package com.syvilio.tabscan.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.TabScanApplication;

import java.util.Locale;

/**
 * Description 多国语言切换
 */

public class LanguageSwitchUtils {


    /**
     * 设置上下文语言
     */
    public static void setDefualtLanguage(Context context) {

        Resources resources = context.getResources();

        try {
            //获取手机的配置（语言，时区，时间等等信息尽在此中）
            Configuration config = resources.getConfiguration();

            // The current display metrics are passed back unchanged, because updateConfiguration
            // takes both the configuration and the metrics.
            DisplayMetrics dm = resources.getDisplayMetrics();

            switchLanguageConfig(config, TabScanApplication.getActualLanguage());

            resources.updateConfiguration(config, dm);

        } catch (Exception e) {
            e.printStackTrace();
            DebugLog2.i("设置语言异常：" + e.getMessage());
        }

    }

    /**
     * Matches the code case-insensitively and writes the matching Locale into config; null or any
     * unknown code reaches the last branch and gives English. Some codes differ from the locale's
     * own language code: "hk" gives Traditional Chinese, "br" gives Portuguese for Brazil and "jp"
     * gives Locale.JAPAN. Only the in-memory configuration is changed here, so the caller must
     * still pass it to updateConfiguration.
     */
    public static void switchLanguageConfig(Configuration config, String languageType) {
        if ("cn".equalsIgnoreCase(languageType)) {
            DebugLog2.log("setDefualtLanguage", "设置语言:简体中文");
            config.locale = Locale.SIMPLIFIED_CHINESE;
        } else if ("hk".equalsIgnoreCase(languageType)) {
            DebugLog2.log("setDefualtLanguage", "设置语言:繁体中文");
            config.locale = Locale.TRADITIONAL_CHINESE;
        } else if ("ru".equalsIgnoreCase(languageType)) {
            DebugLog2.log("setDefualtLanguage", "设置语言:俄语");
            // Languages with no Locale constant are built from a language and country pair, such
            // as ru with RU.
            config.locale = new Locale("ru", "RU");
        } else if ("es".equalsIgnoreCase(languageType)) {
            DebugLog2.log("setDefualtLanguage", "设置语言:西班牙语");
            config.locale = new Locale("es", "ES");
        } else if ("it".equalsIgnoreCase(languageType)) {
            DebugLog2.log("setDefualtLanguage", "设置语言:意大利语");
            config.locale = Locale.ITALY;
        } else if ("fr".equalsIgnoreCase(languageType)) {
            DebugLog2.log("setDefualtLanguage", "设置语言:法语");
            config.locale = Locale.FRANCE;
        } else if ("de".equalsIgnoreCase(languageType)) {
            DebugLog2.log("setDefualtLanguage", "设置语言:德语");
            config.locale = Locale.GERMANY;
        } else if ("nl".equalsIgnoreCase(languageType)) {
            DebugLog2.log("setDefualtLanguage", "设置语言:荷兰语");
            config.locale = new Locale("nl", "NL");
        } else if ("pl".equalsIgnoreCase(languageType)) {
            DebugLog2.log("setDefualtLanguage", "设置语言:波兰语");
            config.locale = new Locale("pl", "PL");
        } else if ("pt".equalsIgnoreCase(languageType)) {
            DebugLog2.log("setDefualtLanguage", "设置语言:葡萄牙语");
            config.locale = new Locale("pt", "PT");
        } else if ("br".equalsIgnoreCase(languageType)) {
            DebugLog2.log("setDefualtLanguage", "设置语言:葡萄牙语(巴西)");
            config.locale = new Locale("pt", "BR");
        } else if ("sv".equalsIgnoreCase(languageType)) {
            DebugLog2.log("setDefualtLanguage", "设置语言:瑞典语");
            // The code "sv" is mapped to the language tag "sv".
            config.locale = new Locale("sv", "SE");
        } else if ("jp".equalsIgnoreCase(languageType)) {
            DebugLog2.log("setDefualtLanguage", "设置语言:日语");
            config.locale = Locale.JAPAN;
        } else if ("ko".equalsIgnoreCase(languageType)) {
            DebugLog2.log("setDefualtLanguage", "设置语言:韩语");
            config.locale = Locale.KOREAN;
        } else if ("ar".equalsIgnoreCase(languageType)) {
            DebugLog2.log("setDefualtLanguage", "设置语言:阿拉伯语");
            config.locale = new Locale("ar", "AR");
        } else if ("my".equalsIgnoreCase(languageType)) {
            DebugLog2.log("setDefualtLanguage", "设置语言:缅甸语");
            config.locale = new Locale("my", "MM");
        } else {
            DebugLog2.log("setDefualtLanguage", "设置语言:英文");
            config.locale = Locale.ENGLISH;
        }
    }
}
