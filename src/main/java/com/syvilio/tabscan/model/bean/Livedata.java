/*
 * One reading as name, value and unit strings plus an int verdict. The value stays text, so it
 * keeps the producer's formatting and needs parsing before any arithmetic.
 */
package com.syvilio.tabscan.model.bean;

import java.io.Serializable;

/**
 * A live data value; qualify 0 = out of range.
 */
public class Livedata implements Serializable {
    private static final long serialVersionUID = 1L;
    private String livedata_name;
    private String livedata_value;
    private String livedata_unit;
    /**
     * Defaults to 0 when never set, and 0 reads as out of range, so producers must set a non-zero
     * value for an in-range reading.
     */
    private int livedata_qualify;

    public String getLivedata_name() {
        return livedata_name;
    }

    public void setLivedata_name(String livedata_name) {
        this.livedata_name = livedata_name;
    }

    public String getLivedata_value() {
        return livedata_value;
    }

    public void setLivedata_value(String livedata_value) {
        this.livedata_value = livedata_value;
    }

    public String getLivedata_unit() {
        return livedata_unit;
    }

    public void setLivedata_unit(String livedata_unit) {
        this.livedata_unit = livedata_unit;
    }

    public int getLivedata_qualify() {
        return livedata_qualify;
    }

    public void setLivedata_qualify(int livedata_qualify) {
        this.livedata_qualify = livedata_qualify;
    }
}
