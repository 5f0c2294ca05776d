package com.syvilio.tabscan.util;

/**
 * Roots of the removable SD cards (first and second card); null or blank while no card is known.
 * VCIUpdateUtils.getBinFile looks for TabScan/UpdatePack/Marstool.bin under them.
 */
public class GlobalUtil {
    public static String SDCartoPath1;
    public static String SDCartoPath2;
}
