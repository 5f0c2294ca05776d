/*
 * Models one data-stream item: a title, an untyped value, a unit, min and max bounds and help
 * text, plus the hellocharts data used to draw it (lines, two point lists, x-axis labels and
 * columns). The full constructor takes the text fields and the chart lists. Min, max and help are
 * set afterwards through setters that return this. Every list is stored by reference, so a caller
 * that keeps adding points to its own list changes what this bean holds.
 */
package com.syvilio.tabscan.model;

import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.PointValue;

/**
 * Description：数据流selectedItem实体类
 */

public class DataStreamBean {

    private List<Line> linesList;
    private List<PointValue> pointValueList;
    private List<PointValue> points;
    private List<AxisValue> mAxisXValues;
    private List<Column> columnList;


    private String title;

    /**
     * Declared as Object, so readers must cast it to whatever type the producer stored.
     */
    private Object value;

    private String unit;

    /**
     * Despite the str prefix, the bounds are ints. Both default to 0, so the range is 0 to 0 until
     * the setters run.
     */
    private int strMinValue;

    private int strMaxValue;

    /**
     * Null unless setStrHelp is called.
     */
    private String strHelp;

    /**
     * Leaves every reference field null and both bounds at 0.
     */
    public DataStreamBean() {
    }

    /**
     * Does not set min, max or help; chain setStrMinValue, setStrMaxValue and setStrHelp after
     * construction.
     */
    public DataStreamBean(String title, Object value, String unit,
                          List<Line> linesList,
                          List<PointValue> pointValueList,
                          List<PointValue> points, List<AxisValue> mAxisXValues,
                          List<Column> columnList) {
        this.title = title;
        this.value = value;
        this.unit = unit;
        this.linesList = linesList;
        this.pointValueList = pointValueList;
        this.points = points;
        this.mAxisXValues = mAxisXValues;
        this.columnList = columnList;


    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getStrMinValue() {
        return strMinValue;
    }

    public DataStreamBean setStrMinValue(int strMinValue) {
        this.strMinValue = strMinValue;
        return this;
    }

    public int getStrMaxValue() {
        return strMaxValue;
    }

    public DataStreamBean setStrMaxValue(int strMaxValue) {
        this.strMaxValue = strMaxValue;
        return this;
    }

    public String getStrHelp() {
        return strHelp;
    }

    public DataStreamBean setStrHelp(String strHelp) {
        this.strHelp = strHelp;
        return this;
    }

    public List<Line> getLinesList() {
        return linesList;
    }


    public void setLinesList(List<Line> linesList) {
        this.linesList = linesList;
    }


    public List<PointValue> getPointValueList() {
        return pointValueList;
    }

    public void setPointValueList(List<PointValue> pointValueList) {
        this.pointValueList = pointValueList;
    }


    public List<PointValue> getPoints() {
        return points;
    }

    public void setPoints(List<PointValue> points) {
        this.points = points;
    }

    public List<AxisValue> getmAxisXValues() {
        return mAxisXValues;
    }

    public void setmAxisXValues(List<AxisValue> mAxisXValues) {
        this.mAxisXValues = mAxisXValues;
    }

    public List<Column> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<Column> columnList) {
        this.columnList = columnList;
    }
}
