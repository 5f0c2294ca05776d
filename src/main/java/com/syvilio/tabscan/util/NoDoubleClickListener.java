/*
 * Click listener base that throttles taps: a click reaches onNoDoubleClick only when more than
 * MIN_CLICK_DELAY_TIME milliseconds have passed since the last accepted click.
 */
package com.syvilio.tabscan.util;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The gap must be strictly greater than 1000 ms. Clicks at t, t+600 and t+1200 deliver the
        // first and third, because a dropped click leaves lastClickTime unchanged.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
