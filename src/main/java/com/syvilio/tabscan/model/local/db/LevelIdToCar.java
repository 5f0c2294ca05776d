/*
 * Pairs one level id with two brand-name strings through plain fields; all four fields are null
 * after the empty constructor, and no accessor checks or converts anything.
 */
package com.syvilio.tabscan.model.local.db;

/**
 * A vehicle level id and its brand names (the shape of table LevelIdToCar in levelidtocar.db).
 */
public class LevelIdToCar {
    private Long id;
    /**
     * Kept as a String, not a number, so the value stays exactly as given, leading zeros and
     * spaces included.
     */
    private String levelid;
    private String brand;
    private String brandtpms;

    public LevelIdToCar(Long id, String levelid, String brand, String brandtpms) {
        this.id = id;
        this.levelid = levelid;
        this.brand = brand;
        this.brandtpms = brandtpms;
    }

    public LevelIdToCar() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLevelid() {
        return this.levelid;
    }

    public void setLevelid(String levelid) {
        this.levelid = levelid;
    }

    public String getBrand() {
        return this.brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrandtpms() {
        return this.brandtpms;
    }

    public void setBrandtpms(String brandtpms) {
        this.brandtpms = brandtpms;
    }
}
