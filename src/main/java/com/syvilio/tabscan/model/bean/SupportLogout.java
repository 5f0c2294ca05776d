package com.syvilio.tabscan.model.bean;

/**
 * Switches the support account page to the logout page (show true) or back (EventBus); done is true after a logout.
 */
public class SupportLogout {
    private boolean showLogout;
    private boolean done;

    public SupportLogout(boolean showLogout) {
        this.showLogout = showLogout;
    }

    public SupportLogout(boolean showLogout, boolean done) {
        this.showLogout = showLogout;
        this.done = done;
    }

    public boolean isShowLogout() {
        return showLogout;
    }
}
