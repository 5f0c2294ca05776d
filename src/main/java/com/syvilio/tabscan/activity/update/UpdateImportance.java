/*
 * Holds two sets of codes. The first is update types, numbered 0 to 4. The second is importance
 * flags, each a different power of two from 1 to 16, which can be OR-ed into one mask; for
 * example, IMPORTANCE_APK | IMPORTANCE_VCI gives 10.
 */
package com.syvilio.tabscan.activity.update;

public interface UpdateImportance {
    /**
     * 程序升级
     */
    int APK = 1;
    /**
     * 程序依赖库升级
     */
    int LIB = 2;
    /**
     * VCI升级
     */
    int VCI = 3;
    /**
     * 系统升级
     */
    int SYS = 0;
    /**
     * 汽车数据升级
     */
    int CAR = 4;
    /**
     * 程序升级（重要）
     */
    int IMPORTANCE_APK = 2;
    /**
     * 程序依赖库升级（重要）
     */
    int IMPORTANCE_LIB = 4;
    /**
     * VCI升级（重要）
     */
    int IMPORTANCE_VCI = 8;
    /**
     * 系统升级（重要）
     */
    int IMPORTANCE_SYS = 1;
    /**
     * 汽车升级（重要）
     */
    int IMPORTANCE_CAR = 16;
}
