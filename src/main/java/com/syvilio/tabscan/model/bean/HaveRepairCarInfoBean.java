package com.syvilio.tabscan.model.bean;

/**
 * The vehicle being diagnosed: software folder path, name in the UI language, logo path, software version and name.
 */
public class HaveRepairCarInfoBean {
    public String carPath;
    public String carLanguageName;
    public String carLogoUri;
    public String carVehiver;
    public String carName;
}
