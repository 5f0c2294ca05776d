/*
 * Holds one named value with its unit; value and unit are Strings, so a number is kept exactly as
 * text and a reader must parse it.
 */
package com.syvilio.tabscan.model.local.db;

/**
 * One value of a data-stream frame.
 */
public class DataStreamData {
    private Long id;
    /**
     * A boxed Long holding the id of the frame this value belongs to; it stays null on an instance
     * from the empty constructor until setFrameId runs.
     */
    private Long frameId;
    private String name;
    private String value;
    private String unit;

    public DataStreamData(Long id, Long frameId, String name, String value, String unit) {
        this.id = id;
        this.frameId = frameId;
        this.name = name;
        this.value = value;
        this.unit = unit;
    }

    public DataStreamData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFrameId() {
        return this.frameId;
    }

    public void setFrameId(Long frameId) {
        this.frameId = frameId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return this.unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
