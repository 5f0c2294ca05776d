/*
 * Carries one ECU's data as a description and three lists, set and read through plain accessors
 * with no checks, so each list stays null until its setter runs. Its simple name hides
 * java.lang.System for every class in this package, which must then write the full name to reach
 * the platform class.
 */
package com.syvilio.tabscan.model.bean;

import java.io.Serializable;

/**
 * One ECU of an OBD inspection: current and stored codes and its information lines.
 */
public class System implements Serializable {
    private static final long serialVersionUID = 1L;
    private String system_description;
    /**
     * Java serialization writes these lists along with the object, so their elements must be
     * serializable as well.
     */
    private java.util.List<FaultsCurrentBean> faults_current;
    private java.util.List<FaultsHistoryBean> faults_historyBean;
    private java.util.List<Information> information;

    public String getSystem_description() {
        return system_description;
    }

    public void setSystem_description(String system_description) {
        this.system_description = system_description;
    }

    public java.util.List<FaultsCurrentBean> getFaults_current() {
        return faults_current;
    }

    public void setFaults_current(java.util.List<FaultsCurrentBean> faults_current) {
        this.faults_current = faults_current;
    }

    public java.util.List<FaultsHistoryBean> getFaults_historyBean() {
        return faults_historyBean;
    }

    public void setFaults_historyBean(java.util.List<FaultsHistoryBean> faults_historyBean) {
        this.faults_historyBean = faults_historyBean;
    }

    public java.util.List<Information> getInformation() {
        return information;
    }

    public void setInformation(java.util.List<Information> information) {
        this.information = information;
    }
}
