/*
 * Holds one saved data-stream record: when it was created, the vehicle's path, name, VIN, info and
 * icon, a range flag, the chosen rows packed into one string, and the name, value, range and unit
 * of the title row. DataStreamRecordBeanDao maps each field to one column of the
 * DATA_STREAM_RECORD_BEAN table. It writes rows through the getters and reads them back through
 * the full constructor or the setters.
 */
package com.syvilio.tabscan.model.local.db;

import java.io.Serializable;

/**
 * 数据
 */
public class DataStreamRecordBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * A boxed Long, so null can mean the record has no row yet; the DAO then binds no key and
     * writes the new row id back after the insert.
     */
    private Long id;
    /**
     * A primitive, so it is never null; its column is NOT NULL, and the no-argument constructor
     * leaves it at 0.
     */
    private long currTime;// 创建时间
    private String path;// 车型路径
    private String name;// 车型名字
    private String vinCode;// 车的VIN码
    private String info;// 当前车型的信息
    private String iconPath;// 车型的Icon路径
    /**
     * Stored as an integer column: 1 for true, 0 for false.
     */
    private boolean isRangable;// 车型是否有开启范围
    /**
     * A single String, not a list; any structure of the selected rows inside it is built and
     * parsed by callers.
     */
    private String linkedList; // 存的就是所选的那几行
    private String titleName;// 标题行名称
    private String titleValue;// 标题行数值
    private String titleRange;// 标题行范围
    private String titleUnit;// 标题行单位

    /**
     * Parameters follow the DAO's column order 0 to 12, and readEntity relies on that order; e.g.
     * the ninth argument fills linkedList from column 8.
     */
    public DataStreamRecordBean(Long id, long currTime, String path, String name,
                                String vinCode, String info, String iconPath, boolean isRangable,
                                String linkedList, String titleName, String titleValue,
                                String titleRange, String titleUnit) {
        this.id = id;
        this.currTime = currTime;
        this.path = path;
        this.name = name;
        this.vinCode = vinCode;
        this.info = info;
        this.iconPath = iconPath;
        this.isRangable = isRangable;
        this.linkedList = linkedList;
        this.titleName = titleName;
        this.titleValue = titleValue;
        this.titleRange = titleRange;
        this.titleUnit = titleUnit;
    }

    /**
     * Leaves id and every string null, currTime at 0 and isRangable false; the DAO's in-place
     * readEntity fills such a bean.
     */
    public DataStreamRecordBean() {
    }


    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    public long getCurrTime() {
        return this.currTime;
    }

    public void setCurrTime(long currTime) {
        this.currTime = currTime;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVinCode() {
        return this.vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }

    public String getInfo() {
        return this.info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getIconPath() {
        return this.iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    /**
     * Named getIsRangable rather than isRangable; the DAO's bindValues calls it under this name.
     */
    public boolean getIsRangable() {
        return this.isRangable;
    }

    public void setIsRangable(boolean isRangable) {
        this.isRangable = isRangable;
    }

    public String getLinkedList() {
        return this.linkedList;
    }

    public void setLinkedList(String linkedList) {
        this.linkedList = linkedList;
    }

    public String getTitleName() {
        return this.titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTitleValue() {
        return this.titleValue;
    }

    public void setTitleValue(String titleValue) {
        this.titleValue = titleValue;
    }

    public String getTitleRange() {
        return this.titleRange;
    }

    public void setTitleRange(String titleRange) {
        this.titleRange = titleRange;
    }

    public String getTitleUnit() {
        return this.titleUnit;
    }

    public void setTitleUnit(String titleUnit) {
        this.titleUnit = titleUnit;
    }

}
