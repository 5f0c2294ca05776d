/*
 * Holds everything one live data screen shows: a caption, two progress counters, head items and
 * value rows, plus the answer the user gave. The engine fills it through the setters and add
 * methods, the screen reads it back, and reSetAllData empties it before a new set of rows is
 * built. The answer travels through backFlag, which getBackFlag hands out once and then returns to
 * 0x04000000, so each answer is consumed by a single read.
 */
package com.syvilio.tabscan.jni.diagnostic.bean;

import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The live data stream: caption, progress, head items and rows (name, value, unit, range, help).
 * The engine refreshes values in place (CDispDataStream.FlashValue); "next" answers 0x03000010.
 */
public class CDispDataStreamBeanEvent extends BaseBeanEvent {

    private String strCaption = "";
    private int iPercent;
    private int iAllPercent;
    private boolean rangeEnable;
    private boolean bNextButtonVisiable;
    private boolean bFullScreen;
    private List<HeadItem> headItems = new ArrayList<>();
    private List<RowItem> rowItems = new ArrayList<>();

    /**
     * Holds the pending answer: after setBackFlag(0x03000010) the first getBackFlag returns
     * 0x03000010 and every later read returns 0x04000000 until a new answer is set.
     */
    private int backFlag = 0x04000000;

    /** Reading the back flag resets it to the default 0x04000000 (no answer yet). */
    public int getBackFlag() {
        int f = backFlag;
        backFlag = 0x04000000;
        return f;
    }

    public void setBackFlag(int backFlag) {
        this.backFlag = backFlag;
    }
    /**
     * One header line of the screen; each of its four strings stays null until its setter runs.
     */
    public static class HeadItem implements Serializable {
        private String strName, strValue, strRange, strUnit;

        public String getStrName() { return strName; }
        public void setStrName(String strName) { this.strName = strName; }
        public String getStrValue() { return strValue; }
        public void setStrValue(String strValue) { this.strValue = strValue; }
        public String getStrRange() { return strRange; }
        public void setStrRange(String strRange) { this.strRange = strRange; }
        public String getStrUnit() { return strUnit; }
        public void setStrUnit(String strUnit) { this.strUnit = strUnit; }
    }

    /**
     * One data row; min and max are kept as strings, and every field, recordList included, is null
     * until set.
     */
    public static class RowItem implements Serializable {
        private String strName, strUnit, strValue, strMinValue, strMaxValue, strHelp;
        /** Recorded values of a played-back row. */
        private String recordList;

        public String getStrName() { return strName; }
        public void setStrName(String strName) { this.strName = strName; }
        public String getStrUnit() { return strUnit; }
        public void setStrUnit(String strUnit) { this.strUnit = strUnit; }
        public String getStrValue() { return strValue; }
        public void setStrValue(String strValue) { this.strValue = strValue; }
        public String getStrMinValue() { return strMinValue; }
        public void setStrMinValue(String strMinValue) { this.strMinValue = strMinValue; }
        public String getStrMaxValue() { return strMaxValue; }
        public void setStrMaxValue(String strMaxValue) { this.strMaxValue = strMaxValue; }
        public String getStrHelp() { return strHelp; }
        public void setStrHelp(String strHelp) { this.strHelp = strHelp; }
        public String getRecordList() { return recordList; }
        public void setRecordList(String recordList) { this.recordList = recordList; }
    }

    /** Empties the screen for a new InitData (rows, heads, progress, flags). */
    public void reSetAllData() {
        // bFullScreen is not touched by this reset, so full-screen mode carries over to the next
        // set of rows.
        strCaption = "";
        iPercent = 0;
        iAllPercent = 0;
        rangeEnable = false;
        bNextButtonVisiable = false;
        // The lists are replaced rather than cleared, so a list taken earlier from getHeadItems or
        // getRowItems keeps its old entries and no longer belongs to the bean.
        headItems = new ArrayList<>();
        rowItems = new ArrayList<>();
        setBackFlag(0x04000000);
    }

    /**
     * Items are appended in call order with no check for duplicates or null.
     */
    public void addHeadItems(HeadItem item) { headItems.add(item); }
    /**
     * Returns the live list, so edits made through it change the bean.
     */
    public List<HeadItem> getHeadItems() { return headItems; }
    public void addRowItems(RowItem item) { rowItems.add(item); }
    public List<RowItem> getRowItems() { return rowItems; }
    public String getStrCaption() { return strCaption; }
    public void setStrCaption(String strCaption) { this.strCaption = strCaption; }
    public int getiPercent() { return iPercent; }
    public void setiPercent(int iPercent) { this.iPercent = iPercent; }
    public int getiAllPercent() { return iAllPercent; }
    public void setiAllPercent(int iAllPercent) { this.iAllPercent = iAllPercent; }
    public boolean isRangeEnable() { return rangeEnable; }
    public void setRangeEnable(boolean rangeEnable) { this.rangeEnable = rangeEnable; }
    public boolean isbNextButtonVisiable() { return bNextButtonVisiable; }
    public void setbNextButtonVisiable(boolean b) { this.bNextButtonVisiable = b; }
    public boolean isbFullScreen() { return bFullScreen; }
    public void setbFullScreen(boolean bFullScreen) { this.bFullScreen = bFullScreen; }
}
