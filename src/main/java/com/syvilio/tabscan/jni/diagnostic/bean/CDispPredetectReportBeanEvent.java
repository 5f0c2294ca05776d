/*
 * Holds one pre-detection report screen for the UI: a caption and a list of GroupItem tables. Each
 * table has a name, a description, column heads, column width percentages and ChildItem rows that
 * carry a pass/fail value. The lists start empty and their getters return the live lists, so a
 * builder fills the report by adding to getItems(), getHeadList() and getItemList(). The back flag
 * keeps the screen's answer until the engine reads it once.
 */
package com.syvilio.tabscan.jni.diagnostic.bean;


import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The pre-detection report: groups with a description, column heads and widths, and rows whose
 * iQualify marks a pass (0) or a fail.
 */
public class CDispPredetectReportBeanEvent extends BaseBeanEvent {

    private String strCaption = "";
    private List<GroupItem> items = new ArrayList<>();

    /**
     * Starts at the no-answer default. setBackFlag stores the screen's answer, and a second
     * getBackFlag with no new set in between returns 0x04000000 again.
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
    public static class GroupItem implements Serializable {
        private String strGroupName, strDescription;
        private List<String> headList = new ArrayList<>();
        /**
         * Empty by default. The setter stores the caller's array itself, so later changes to that
         * array show in the bean.
         */
        private int[] vecColWidthPercent = new int[0];
        private List<ChildItem> itemList = new ArrayList<>();

        public GroupItem(String strGroupName, String strDescription) {
            this.strGroupName = strGroupName;
            this.strDescription = strDescription;
        }

        public String getStrGroupName() { return strGroupName; }
        public String getStrDescription() { return strDescription; }
        public List<String> getHeadList() { return headList; }
        public int[] getVecColWidthPercent() { return vecColWidthPercent; }
        public void setVecColWidthPercent(int[] vecColWidthPercent) { this.vecColWidthPercent = vecColWidthPercent; }
        public List<ChildItem> getItemList() { return itemList; }
    }

    public static class ChildItem implements Serializable {
        private List<String> vecStr = new ArrayList<>();
        private int iQualify;

        /**
         * The row keeps the given list object as its cells and replaces the empty list from the
         * field initialiser.
         */
        public ChildItem(List<String> vecStr, int iQualify) {
            this.vecStr = vecStr;
            this.iQualify = iQualify;
        }

        public List<String> getVecStr() { return vecStr; }
        public int getiQualify() { return iQualify; }
    }

    public String getStrCaption() { return strCaption; }
    public void setStrCaption(String strCaption) { this.strCaption = strCaption; }
    public List<GroupItem> getItems() { return items; }
}
