/*
 * Holds one VIN-prefix row as four plain fields with a getter and setter each; nothing here checks
 * or normalises the values.
 */
package com.syvilio.tabscan.model.local.db;

/**
 * A VIN prefix and its brand (the shape of table VinCodeLibrary in marstool.db).
 */
public class VinCodeDao {
    /**
     * Boxed key, so a bean from the no-arg constructor has a null id, and vin, brand and detailed
     * start null too.
     */
    private Long id;
    /**
     * Stored exactly as given, with no case or length rule applied.
     */
    private String vin;
    private String brand;
    private String detailed;

    public VinCodeDao(Long id, String vin, String brand, String detailed) {
        this.id = id;
        this.vin = vin;
        this.brand = brand;
        this.detailed = detailed;
    }

    public VinCodeDao() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVin() {
        return this.vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getBrand() {
        return this.brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDetailed() {
        return this.detailed;
    }

    public void setDetailed(String detailed) {
        this.detailed = detailed;
    }
}
