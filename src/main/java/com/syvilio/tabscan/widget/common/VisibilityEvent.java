package com.syvilio.tabscan.widget.common;

/**
 * Pairs a numeric target id, for which four constants are defined, with a flag saying whether that
 * target should be visible; neither value changes after construction.
 */
public class VisibilityEvent {

    public static final int TITLE_BAR = 2;
    public static final int FRAME_FUN_BAR = 3;
    public static final int FRAME_RIGHT_TO_LEFT = 4;
    public static final int SEARCH_BAR = 6;

    private int target;
    private boolean visibility;

    public VisibilityEvent(int target, boolean visibility) {
        this.target = target;
        this.visibility = visibility;
    }

    public int getTarget() {
        return target;
    }

    public boolean isVisibility() {
        return visibility;
    }
}
