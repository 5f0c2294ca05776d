/*
 * Holds one code with its status, description and the name and number of its system, set by the
 * full constructor or by setters; nothing is parsed or checked, so the status is whatever text the
 * caller supplied.
 */
package com.syvilio.tabscan.model.local.db;

/**
 * One trouble code read from a system during a diagnosis (for the report).
 */
public class HaveRepairTroubleBean {
    private Long id;
    private String troubleCode;
    private String troubleStatus;
    private String troubleDesc;
    private String troubleSystemName;
    /**
     * A primitive int, so it is 0 rather than null when never set; a code from a system numbered 0
     * can't be told apart from an unset one.
     */
    private int troubleSystemNo;

    /**
     * Four String parameters sit between id and troubleSystemNo in the order code, status,
     * description, system name; swapping two of them compiles unnoticed.
     */
    public HaveRepairTroubleBean(Long id, String troubleCode, String troubleStatus, String troubleDesc, String troubleSystemName, int troubleSystemNo) {
        this.id = id;
        this.troubleCode = troubleCode;
        this.troubleStatus = troubleStatus;
        this.troubleDesc = troubleDesc;
        this.troubleSystemName = troubleSystemName;
        this.troubleSystemNo = troubleSystemNo;
    }

    public HaveRepairTroubleBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTroubleCode() {
        return this.troubleCode;
    }

    public void setTroubleCode(String troubleCode) {
        this.troubleCode = troubleCode;
    }

    public String getTroubleStatus() {
        return this.troubleStatus;
    }

    public void setTroubleStatus(String troubleStatus) {
        this.troubleStatus = troubleStatus;
    }

    public String getTroubleDesc() {
        return this.troubleDesc;
    }

    public void setTroubleDesc(String troubleDesc) {
        this.troubleDesc = troubleDesc;
    }

    public String getTroubleSystemName() {
        return this.troubleSystemName;
    }

    public void setTroubleSystemName(String troubleSystemName) {
        this.troubleSystemName = troubleSystemName;
    }

    public int getTroubleSystemNo() {
        return this.troubleSystemNo;
    }

    public void setTroubleSystemNo(int troubleSystemNo) {
        this.troubleSystemNo = troubleSystemNo;
    }
}
