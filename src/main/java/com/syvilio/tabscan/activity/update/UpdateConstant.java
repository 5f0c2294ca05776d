/*
 * Shared mutable paths for the update download folder and the unzip targets; they are null until
 * other code assigns them.
 */
package com.syvilio.tabscan.activity.update;

public class UpdateConstant {
    public static String downloadPath;
    public static String byUnZipPath;
    public static String cxUnZipPath;
    public static String tpmsUnZipPath;
}
