/*
 * Holds one shop record as nine fields, an id and eight Strings, filled by the full constructor in
 * declaration order or by setters after the empty constructor. No value is checked, trimmed or
 * derived, and there is no equals or hashCode, so two instances with the same values are distinct
 * in collections and comparisons.
 */
package com.syvilio.tabscan.model.local.db;

/**
 * Legacy repair-shop row; RepairUtil.copyRepair moves it to REPAIR_STATIONS.
 */
public class RepairInformation {
    /**
     * A boxed Long, so an instance from the empty constructor has a null id until setId runs.
     */
    private Long id;
    private String repairName;
    private String repairOwner;
    private String repairTele;
    private String repairYb;
    private String repairEmail;
    private String repairDesc;
    private String repairAdress;
    private String repairIndroce;

    /**
     * Eight String parameters follow id in field order, so two swapped values compile and are
     * stored without complaint.
     */
    public RepairInformation(Long id, String repairName, String repairOwner, String repairTele, String repairYb, String repairEmail, String repairDesc, String repairAdress, String repairIndroce) {
        this.id = id;
        this.repairName = repairName;
        this.repairOwner = repairOwner;
        this.repairTele = repairTele;
        this.repairYb = repairYb;
        this.repairEmail = repairEmail;
        this.repairDesc = repairDesc;
        this.repairAdress = repairAdress;
        this.repairIndroce = repairIndroce;
    }

    /**
     * Leaves all nine fields null until the setters run.
     */
    public RepairInformation() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRepairName() {
        return this.repairName;
    }

    public void setRepairName(String repairName) {
        this.repairName = repairName;
    }

    public String getRepairOwner() {
        return this.repairOwner;
    }

    public void setRepairOwner(String repairOwner) {
        this.repairOwner = repairOwner;
    }

    public String getRepairTele() {
        return this.repairTele;
    }

    public void setRepairTele(String repairTele) {
        this.repairTele = repairTele;
    }

    public String getRepairYb() {
        return this.repairYb;
    }

    public void setRepairYb(String repairYb) {
        this.repairYb = repairYb;
    }

    public String getRepairEmail() {
        return this.repairEmail;
    }

    public void setRepairEmail(String repairEmail) {
        this.repairEmail = repairEmail;
    }

    public String getRepairDesc() {
        return this.repairDesc;
    }

    public void setRepairDesc(String repairDesc) {
        this.repairDesc = repairDesc;
    }

    public String getRepairAdress() {
        return this.repairAdress;
    }

    public void setRepairAdress(String repairAdress) {
        this.repairAdress = repairAdress;
    }

    public String getRepairIndroce() {
        return this.repairIndroce;
    }

    public void setRepairIndroce(String repairIndroce) {
        this.repairIndroce = repairIndroce;
    }
}
