/*
 * Holds one Polish trouble-code row as five plain fields, each with a getter and setter, with no
 * checks or conversions. Rows are read from the file that DBController opens read-only, so a
 * setter changes only this object and not the stored row.
 */
package com.syvilio.tabscan.model.local.pcbu;

/**
 * One row of table trouble_pl (Polish trouble codes, in syvilio_dtc.db); same columns as TroubleCn.
 */
public class TroublePl {
    /**
     * Boxed, so the no-arg constructor leaves it null, together with the four text fields.
     */
    private Long id;
    private String code;
    /**
     * The underscore carries into the accessors getCar_type and setCar_type, so callers must use
     * those spellings.
     */
    private String car_type;
    private String trouble_detail;
    private String trouble_help;

    public TroublePl(Long id, String code, String car_type, String trouble_detail, String trouble_help) {
        this.id = id;
        this.code = code;
        this.car_type = car_type;
        this.trouble_detail = trouble_detail;
        this.trouble_help = trouble_help;
    }

    public TroublePl() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCar_type() {
        return this.car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public String getTrouble_detail() {
        return this.trouble_detail;
    }

    public void setTrouble_detail(String trouble_detail) {
        this.trouble_detail = trouble_detail;
    }

    public String getTrouble_help() {
        return this.trouble_help;
    }

    public void setTrouble_help(String trouble_help) {
        this.trouble_help = trouble_help;
    }
}
