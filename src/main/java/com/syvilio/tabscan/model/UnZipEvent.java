package com.syvilio.tabscan.model;

/**
 * An unzip finished (EventBus): what was unzipped and whether it worked.
 */
public class UnZipEvent {
    private int type;
    private boolean success;

    public UnZipEvent(int type, boolean success) {
        this.type = type;
        this.success = success;
    }

    public int getType() {
        return type;
    }

    public boolean isSuccess() {
        return success;
    }
}
