package com.syvilio.tabscan.jni.diagnostic.utils;

/**
 * Model year from a VIN: the 10th character (ISO 3779), in the 30-year cycle; the later cycle
 * (2010+) is taken when the 7th character is a letter, the earlier one when it is a digit.
 */
public class VINCountYearUtil {
    private static final String CODES = "ABCDEFGHJKLMNPRSTVWXY123456789";

    public static String getCarYear(String vin) {
        if (vin == null || vin.length() != 17) return "";
        int i = CODES.indexOf(Character.toUpperCase(vin.charAt(9)));
        if (i < 0) return "";
        return String.valueOf((Character.isLetter(vin.charAt(6)) ? 2010 : 1980) + i);
    }
}
