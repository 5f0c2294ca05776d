/*
 * Splits a scan into two lists, one per outcome. Both are null until set and are stored and
 * returned by reference. Where a system ends up depends only on which list the producer adds it
 * to, and nothing stops it appearing in both.
 */
package com.syvilio.tabscan.model.bean;

import java.io.Serializable;

/**
 * Result of a full-system scan: systems with faults and systems without.
 */
public class InspectionResultsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private java.util.List<FaultySystemBean> faulty_system;
    private java.util.List<HealthySystemBean> healthy_system;

    public java.util.List<FaultySystemBean> getFaulty_system() {
        return faulty_system;
    }

    public void setFaulty_system(java.util.List<FaultySystemBean> faulty_system) {
        this.faulty_system = faulty_system;
    }

    public java.util.List<HealthySystemBean> getHealthy_system() {
        return healthy_system;
    }

    public void setHealthy_system(java.util.List<HealthySystemBean> healthy_system) {
        this.healthy_system = healthy_system;
    }
}
