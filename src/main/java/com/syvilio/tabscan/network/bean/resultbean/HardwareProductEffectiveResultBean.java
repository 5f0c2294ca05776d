package com.syvilio.tabscan.network.bean.resultbean;

/**
 * Validity of this device: activation and expiry dates (ISO 8601), and whether it has expired.
 */
public class HardwareProductEffectiveResultBean {
    private String activeDate;
    private String dueDate;
    private boolean isExpired;

    public String getActiveDate() {
        return activeDate;
    }

    public void setActiveDate(String activeDate) {
        this.activeDate = activeDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public boolean getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(boolean isExpired) {
        this.isExpired = isExpired;
    }
}
