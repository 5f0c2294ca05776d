/*
 * Serializable holder for one OBD inspection, combining single results with four lists. Java
 * serialization of this object only succeeds if every list element is Serializable, which
 * Readiness, Iupr and Livedata are. The lists are stored and returned by reference, and each stays
 * null until its setter is called.
 */
package com.syvilio.tabscan.model.bean;

import java.io.Serializable;

/**
 * Result of an OBD inspection: protocol, overall qualify (1 = pass), MIL state, readiness monitors, IUPR, live data and the ECUs read.
 */
public class InspectionObdresultsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String strCaption;
    private String protocol;
    /**
     * Plain int with default 0, so an object never given a result reads as not passing under the 1
     * = pass rule.
     */
    private int qualify;
    /**
     * The MIL state is held both as display text here and as the integers below. Nothing keeps the
     * text and mil_status_int in step, so producers must set them together; the two further ints
     * hold separate MIL readings.
     */
    private String mil_status;
    private int mil_status_int;
    private int mil_status_key_on_int;
    private int mil_status_engine_start_int;
    /**
     * Text, so the unit and formatting are whatever the producer wrote.
     */
    private String mil_on_mileage;
    /**
     * A separate count that is not computed from any list here, so it can disagree with the codes
     * held elsewhere unless the producer keeps them in step.
     */
    private int faults_total;
    private java.util.List<Readiness> readiness;
    private java.util.List<Iupr> iupr;
    private java.util.List<Livedata> livedata;
    private java.util.List<System> system;

    public String getStrCaption() {
        return strCaption;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public int getQualify() {
        return qualify;
    }

    public void setQualify(int qualify) {
        this.qualify = qualify;
    }

    public String getMil_status() {
        return mil_status;
    }

    public void setMil_status(String mil_status) {
        this.mil_status = mil_status;
    }

    public int getMil_status_int() {
        return mil_status_int;
    }

    public void setMil_status_int(int mil_status_int) {
        this.mil_status_int = mil_status_int;
    }

    public int getMil_status_key_on_int() {
        return mil_status_key_on_int;
    }

    public void setMil_status_key_on_int(int mil_status_key_on_int) {
        this.mil_status_key_on_int = mil_status_key_on_int;
    }

    public int getMil_status_engine_start_int() {
        return mil_status_engine_start_int;
    }

    public void setMil_status_engine_start_int(int mil_status_engine_start_int) {
        this.mil_status_engine_start_int = mil_status_engine_start_int;
    }

    public String getMil_on_mileage() {
        return mil_on_mileage;
    }

    public void setMil_on_mileage(String mil_on_mileage) {
        this.mil_on_mileage = mil_on_mileage;
    }

    public int getFaults_total() {
        return faults_total;
    }

    public void setFaults_total(int faults_total) {
        this.faults_total = faults_total;
    }

    public java.util.List<Readiness> getReadiness() {
        return readiness;
    }

    public void setReadiness(java.util.List<Readiness> readiness) {
        this.readiness = readiness;
    }

    public java.util.List<Iupr> getIupr() {
        return iupr;
    }

    public void setIupr(java.util.List<Iupr> iupr) {
        this.iupr = iupr;
    }

    public java.util.List<Livedata> getLivedata() {
        return livedata;
    }

    public void setLivedata(java.util.List<Livedata> livedata) {
        this.livedata = livedata;
    }

    public java.util.List<System> getSystem() {
        return system;
    }

    public void setSystem(java.util.List<System> system) {
        this.system = system;
    }
}
