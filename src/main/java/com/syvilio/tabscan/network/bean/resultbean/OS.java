/*
 * Enumerates four operating system values: ANDROID, IOS, WINDOWS and OTHER.
 */
package com.syvilio.tabscan.network.bean.resultbean;

public enum OS {
    ANDROID,
    IOS,
    WINDOWS,
    OTHER
}
