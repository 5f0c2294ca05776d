/*
 * A name and a status, both strings. The status is not parsed into numbers here, so any ratio
 * arithmetic belongs to the caller; it is Serializable with a fixed UID.
 */
package com.syvilio.tabscan.model.bean;

import java.io.Serializable;

/**
 * An in-use performance ratio line.
 */
public class Iupr implements Serializable {
    private static final long serialVersionUID = 1L;
    private String iupr_name;
    private String iupr_status;

    public String getIupr_name() {
        return iupr_name;
    }

    public void setIupr_name(String iupr_name) {
        this.iupr_name = iupr_name;
    }

    public String getIupr_status() {
        return iupr_status;
    }

    public void setIupr_status(String iupr_status) {
        this.iupr_status = iupr_status;
    }
}
