/*
 * Holds only a system name; a system with faults uses FaultySystemBean instead. Its fixed-UID
 * serialization lets it sit inside a serialized InspectionResultsBean.
 */
package com.syvilio.tabscan.model.bean;

import java.io.Serializable;

/**
 * A system without trouble codes.
 */
public class HealthySystemBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String system_description;

    public String getSystem_description() {
        return system_description;
    }

    public void setSystem_description(String system_description) {
        this.system_description = system_description;
    }
}
