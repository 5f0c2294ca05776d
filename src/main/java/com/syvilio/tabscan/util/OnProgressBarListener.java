/*
 * Callback that receives a progress update as the current value and its maximum.
 */
package com.syvilio.tabscan.util;

public interface OnProgressBarListener {
    public  void onProgressChange(int current, int max);
}
