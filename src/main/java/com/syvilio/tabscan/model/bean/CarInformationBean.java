/*
 * Four vehicle strings with plain getters and setters. No value is validated, so a VIN or mileage
 * may be null, empty or malformed.
 */
package com.syvilio.tabscan.model.bean;

/**
 * Vehicle details the user typed for the report (kept as JSON in preferences).
 */
public class CarInformationBean {
    private String licensePlate;
    /**
     * Both mileages are text, not numbers, so comparing the last reading with the current one
     * needs parsing by the caller.
     */
    private String lastMileage;
    private String nowMileage;
    private String vinCode;

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getLastMileage() {
        return lastMileage;
    }

    public void setLastMileage(String lastMileage) {
        this.lastMileage = lastMileage;
    }

    public String getNowMileage() {
        return nowMileage;
    }

    public void setNowMileage(String nowMileage) {
        this.nowMileage = nowMileage;
    }

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }
}
