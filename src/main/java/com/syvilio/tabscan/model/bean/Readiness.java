/*
 * A monitor name, its status text and an int verdict. The text and the int are set separately, and
 * nothing keeps them consistent.
 */
package com.syvilio.tabscan.model.bean;

import java.io.Serializable;

/**
 * A readiness monitor; qualify 0 = not ready.
 */
public class Readiness implements Serializable {
    private static final long serialVersionUID = 1L;
    private String readiness_name;
    private String readiness_status;
    /**
     * Default 0 means a monitor that was never set reads as not ready, so producers must set a
     * value other than 0 for a ready monitor.
     */
    private int readiness_qualify;

    public String getReadiness_name() {
        return readiness_name;
    }

    public void setReadiness_name(String readiness_name) {
        this.readiness_name = readiness_name;
    }

    public String getReadiness_status() {
        return readiness_status;
    }

    public void setReadiness_status(String readiness_status) {
        this.readiness_status = readiness_status;
    }

    public int getReadiness_qualify() {
        return readiness_qualify;
    }

    public void setReadiness_qualify(int readiness_qualify) {
        this.readiness_qualify = readiness_qualify;
    }
}
