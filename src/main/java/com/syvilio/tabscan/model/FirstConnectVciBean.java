/*
 * Event carrying a single flag, isShow, that is fixed at construction.
 */
package com.syvilio.tabscan.model;

public class FirstConnectVciBean {
    private boolean isShow = false;

    public FirstConnectVciBean(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}
