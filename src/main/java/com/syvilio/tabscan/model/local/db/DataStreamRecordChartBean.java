/*
 * Serializable holder for one data-stream item with its name, unit, current value, minimum,
 * maximum, help text and a recordList string. It has no id field, and every value is kept as text,
 * so callers must parse numbers themselves.
 */
package com.syvilio.tabscan.model.local.db;

import java.io.Serializable;

/**
 * 数据
 */
public class DataStreamRecordChartBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String strName;
    private String strUnit;
    private String strValue;
    /**
     * Minimum and maximum are strings, not numbers; converting them, and handling null or empty
     * text, is left to callers.
     */
    private String strMinValue;
    private String strMaxValue;
    private String strHelp;

    /**
     * A single String; whatever list it carries is encoded and decoded by callers.
     */
    private String recordList;

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public String getStrUnit() {
        return strUnit;
    }

    public void setStrUnit(String strUnit) {
        this.strUnit = strUnit;
    }

    public String getStrValue() {
        return strValue;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }

    public String getStrMinValue() {
        return strMinValue;
    }

    public void setStrMinValue(String strMinValue) {
        this.strMinValue = strMinValue;
    }

    public String getStrMaxValue() {
        return strMaxValue;
    }

    public void setStrMaxValue(String strMaxValue) {
        this.strMaxValue = strMaxValue;
    }

    public String getStrHelp() {
        return strHelp;
    }

    public void setStrHelp(String strHelp) {
        this.strHelp = strHelp;
    }

    public String getRecordList() {
        return recordList;
    }

    public void setRecordList(String recordList) {
        this.recordList = recordList;
    }
}
