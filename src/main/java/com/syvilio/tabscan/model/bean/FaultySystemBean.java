/*
 * Groups a system name with its FaultsBean list. The list is stored and returned as given, so
 * callers share it and may change it, and it is null until setFaults is called.
 */
package com.syvilio.tabscan.model.bean;

import java.io.Serializable;

/**
 * A system with trouble codes.
 */
public class FaultySystemBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String system_description;
    private java.util.List<FaultsBean> faults;

    public String getSystem_description() {
        return system_description;
    }

    public void setSystem_description(String system_description) {
        this.system_description = system_description;
    }

    public java.util.List<FaultsBean> getFaults() {
        return faults;
    }

    public void setFaults(java.util.List<FaultsBean> faults) {
        this.faults = faults;
    }
}
