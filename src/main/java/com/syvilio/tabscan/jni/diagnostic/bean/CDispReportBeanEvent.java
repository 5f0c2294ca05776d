/*
 * Holds one report screen for the UI: a title, a fault count, parallel lists of column titles and
 * column widths, and Item rows of cell text with optional help text. The three lists start empty
 * and their getters return the live lists, so the report is built by adding to them. The back flag
 * keeps the screen's answer until the engine reads it once.
 */
package com.syvilio.tabscan.jni.diagnostic.bean;


import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A report: title, number of faults, column titles and widths, and rows with optional help.
 */
public class CDispReportBeanEvent extends BaseBeanEvent {

    private String title = "";
    private int errorCounts;
    private List<String> titltList = new ArrayList<>();
    private List<Integer> columnList = new ArrayList<>();
    private List<Item> contentList = new ArrayList<>();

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
    public static class Item implements Serializable {
        private List<String> content = new ArrayList<>();
        /**
         * Empty rather than null when no help was set, so readers can test its length without a
         * null check.
         */
        private String helpStr = "";

        public List<String> getContent() { return content; }
        public String getHelpStr() { return helpStr; }
        public void setHelpStr(String helpStr) { this.helpStr = helpStr; }
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getErrorCounts() { return errorCounts; }
    public void setErrorCounts(int errorCounts) { this.errorCounts = errorCounts; }
    public List<String> getTitltList() { return titltList; }
    public List<Integer> getColumnList() { return columnList; }
    public List<Item> getContentList() { return contentList; }
}
