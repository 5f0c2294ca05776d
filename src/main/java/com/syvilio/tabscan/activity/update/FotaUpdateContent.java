/*
 * Holds an update note's text and its locale string; getCountry turns the stored locale into a
 * short region code.
 */
package com.syvilio.tabscan.activity.update;

public class FotaUpdateContent {

    private String country;
    private String content;

    private static final String ZH_CN = "zh_CN";

    private static final String EN = "en";

    private static final String ZH_HK = "zh_HK";

    private static final String ZH_TW = "zh_TW";


    /**
     * zh_CN becomes "cn", en becomes "EN", and zh_HK and zh_TW both become "hk". Anything else,
     * including null, falls back to "cn". The match is case-sensitive, so a stored "EN" also gives
     * "cn".
     */
    public String getCountry() {
        String country = this.country;
        if (ZH_CN.equals(country)){
            // The getter maps into a local copy, so the stored locale value is kept for later
            // calls.
            country = "cn";
        }else if (EN.equals(country)){
            country = "EN";
        }else if (ZH_HK.equals(country)){
            country = "hk";
        }else if (ZH_TW.equals(country)){
            country = "hk";
        }else {
            country = "cn";
        }
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
