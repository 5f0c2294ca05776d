package com.syvilio.tabscan.model.bean;

import java.io.Serializable;

/**
 * A current (confirmed) OBD trouble code.
 */
public class FaultsCurrentBean implements Serializable {
    /**
     * Code and description only, with no status field, unlike FaultsBean. The fixed
     * serialVersionUID lets Java serialization read older streams as long as field changes stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private String fault_code;
    private String fault_description;

    public String getFault_code() {
        return fault_code;
    }

    public void setFault_code(String fault_code) {
        this.fault_code = fault_code;
    }

    public String getFault_description() {
        return fault_description;
    }

    public void setFault_description(String fault_description) {
        this.fault_description = fault_description;
    }
}
