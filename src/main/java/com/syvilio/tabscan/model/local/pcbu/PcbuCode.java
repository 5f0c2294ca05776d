/*
 * Serializable holder for one code entry, with its code, car type, trouble detail and trouble help
 * text, plus plain getters and setters.
 */
package com.syvilio.tabscan.model.local.pcbu;

import java.io.Serializable;

public class PcbuCode implements Serializable {

    String code;
    String car_type;
    String trouble_detail;
    String trouble_help;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public String getTrouble_detail() {
        return trouble_detail;
    }

    public void setTrouble_detail(String trouble_detail) {
        this.trouble_detail = trouble_detail;
    }

    public String getTrouble_help() {
        return trouble_help;
    }

    public void setTrouble_help(String trouble_help) {
        this.trouble_help = trouble_help;
    }

    /**
     * Joins the four fields with colons in field order, e.g. code P0100, car type A, detail x and
     * help y give P0100:A:x:y; a null field prints as null.
     */
    @Override
    public String toString() {
        return code + ":" +
                car_type + ":" +
                trouble_detail + ":" +
                trouble_help;
    }
}
