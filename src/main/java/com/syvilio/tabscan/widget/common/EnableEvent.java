package com.syvilio.tabscan.widget.common;

/**
 * Carries a numeric target id, with BACK_BUTTON the one defined value, and a flag saying whether
 * that target should be enabled.
 */
public class EnableEvent {

    public static int BACK_BUTTON = 1;

    private int target;
    private boolean enable;

    public EnableEvent(int target, boolean enable) {
        this.target = target;
        this.enable = enable;
    }

    public int getTarget() {
        return target;
    }

    public boolean isEnable() {
        return enable;
    }
}
