package com.syvilio.tabscan.model.bean;

import java.io.Serializable;

/**
 * A trouble code line of a report: code, description and the system it came from.
 */
public class ReportDtc implements Serializable {
    private static final long serialVersionUID = 1L;
    private String code;
    private String description;
    private String sysName;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSysName() {
        return sysName;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }
}
