package com.syvilio.tabscan.model;

/**
 * A photo was taken or picked for the report (EventBus): its file path.
 */
public class PhotoEvent {
    private String path;

    public PhotoEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
