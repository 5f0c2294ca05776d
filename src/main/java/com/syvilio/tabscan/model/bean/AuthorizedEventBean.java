package com.syvilio.tabscan.model.bean;

/**
 * Result of a vehicle-software licence check or download (EventBus): file path, number of licences
 * (-2 = licence invalid), download state and error text.
 */
public class AuthorizedEventBean {
    public String filePath;
    public int authorizedNum;
    public boolean downloadStatus;
    public String errorMsg;

    public AuthorizedEventBean(String filePath, int authorizedNum, boolean downloadStatus, String errorMsg) {
        this.filePath = filePath;
        this.authorizedNum = authorizedNum;
        this.downloadStatus = downloadStatus;
        this.errorMsg = errorMsg;
    }
}
