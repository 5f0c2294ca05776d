/*
 * Event carrying one public boolean, screenTag, set at construction.
 */
package com.syvilio.tabscan.model;

public class ScreenEventBean {

    public boolean screenTag;

    public ScreenEventBean(boolean screenTag) {
        this.screenTag = screenTag;
    }
}
