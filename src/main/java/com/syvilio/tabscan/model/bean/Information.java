/*
 * Name and value are both strings, so a numeric reading keeps the formatting its producer gave it.
 * It is Serializable with a fixed UID so lines can travel inside a serialized object, and nothing
 * here checks either value.
 */
package com.syvilio.tabscan.model.bean;

import java.io.Serializable;

/**
 * A name/value line of ECU information.
 */
public class Information implements Serializable {
    private static final long serialVersionUID = 1L;
    private String information_name;
    private String information_value;

    public String getInformation_name() {
        return information_name;
    }

    public void setInformation_name(String information_name) {
        this.information_name = information_name;
    }

    public String getInformation_value() {
        return information_value;
    }

    public void setInformation_value(String information_value) {
        this.information_value = information_value;
    }
}
