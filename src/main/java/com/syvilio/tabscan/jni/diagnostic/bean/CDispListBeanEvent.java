/*
 * Holds one list screen: a caption, column titles with their percent widths, rows of cell strings,
 * the selected row and the bottom buttons. Three needRefresh flags, all true at first, mark which
 * parts the screen must redraw. To avoid rebuilding the button row, the last laid-out buttons are
 * kept in a static list shared by every instance: setButtonItemListOld records them and
 * isCompareBtn checks the current buttons against them. The answer passes through backFlag, read
 * once by getBackFlag.
 */
package com.syvilio.tabscan.jni.diagnostic.bean;


import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A list screen: column captions with percent widths, rows (optionally locked), a selected row and
 * bottom buttons that answer DF_SLT_INDEX_ADDED + button index.
 */
public class CDispListBeanEvent extends BaseBeanEvent {

    /**
     * Added to a button's index to form its answer, so button 2 answers 0x02000002; the field is
     * public, static and not final.
     */
    public static int DF_SLT_INDEX_ADDED = 0x02000000;

    /** Buttons last laid out by the screen. */
    private static List<ButtonItem> buttonItemListOld = new ArrayList<>();

    private int iObjectKey;
    private String strCaption = "";
    /**
     * Column titles and their widths sit in two lists paired by index.
     */
    private List<String> titltList = new ArrayList<>();
    private List<Integer> titlePercentList = new ArrayList<>();
    private List<Item> contentList = new ArrayList<>();
    private List<ButtonItem> buttonItemList = new ArrayList<>();
    /**
     * -1 means no row is selected.
     */
    private int selectedPosi = -1;
    /**
     * Starts as an empty array, not null.
     */
    private int[] visibleItemIndexs = new int[0];
    private boolean needRefreshHead = true, needRefreshList = true, needRefreshButton = true;

    /**
     * Pending answer: one getBackFlag returns a set value, and every later read returns 0x04000000
     * until the next setBackFlag.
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
    public CDispListBeanEvent(int objKey) {
        this.iObjectKey = objKey;
    }

    /**
     * One row: its cells in column order and a lock flag that is false by default.
     */
    public static class Item implements Serializable {
        private List<String> singleRowContentList = new ArrayList<>();
        private boolean rowLockFlag;

        public List<String> getSingleRowContentList() { return singleRowContentList; }
        public boolean isRowLockFlag() { return rowLockFlag; }
        public void setRowLockFlag(boolean rowLockFlag) { this.rowLockFlag = rowLockFlag; }
    }

    /**
     * A bottom button; it is available unless built with false.
     */
    public static class ButtonItem implements Serializable {
        private String text;
        private boolean available = true;

        public ButtonItem(String text, boolean available) {
            this.text = text;
            this.available = available;
        }

        public String getText() { return text; }
        public boolean isAvailable() { return available; }
        public void setAvailable(boolean available) { this.available = available; }

        @Override
        public boolean equals(Object o) {
            // Two buttons are equal when text and availability both match, so disabling a button
            // makes the lists differ and isCompareBtn return false.
            return o instanceof ButtonItem && ((ButtonItem) o).available == available
                    && (text == null ? ((ButtonItem) o).text == null : text.equals(((ButtonItem) o).text));
        }

        @Override
        public int hashCode() {
            // Hashes the text only, which stays consistent with equals because equal buttons share
            // the same text.
            return text == null ? 0 : text.hashCode();
        }
    }

    public static List<ButtonItem> getButtonItemListOld() { return buttonItemListOld; }

    public void setButtonItemListOld() {
        // Copies the list, so later adds to buttonItemList leave the remembered one alone; the
        // ButtonItem objects are shared, though, so setAvailable on one shows on both sides of the
        // comparison.
        buttonItemListOld = new ArrayList<>(buttonItemList);
    }

    /** True when the buttons equal the ones already on screen. */
    public boolean isCompareBtn() {
        // List.equals compares element by element in order, so the same buttons in a new order
        // count as different.
        return buttonItemListOld.equals(buttonItemList);
    }

    public int getiObjectKey() { return iObjectKey; }
    public String getStrCaption() { return strCaption; }
    public void setStrCaption(String strCaption) { this.strCaption = strCaption; }
    public List<String> getTitltList() { return titltList; }
    public List<Integer> getTitlePercentList() { return titlePercentList; }
    public List<Item> getContentList() { return contentList; }
    public List<ButtonItem> getButtonItemList() { return buttonItemList; }
    public int getSelectedPosi() { return selectedPosi; }
    public void setSelectedPosi(int selectedPosi) { this.selectedPosi = selectedPosi; }
    public int[] getVisibleItemIndexs() { return visibleItemIndexs; }
    public void setVisibleItemIndexs(int[] visibleItemIndexs) { this.visibleItemIndexs = visibleItemIndexs; }
    public boolean isNeedRefreshHead() { return needRefreshHead; }
    public void setNeedRefreshHead(boolean needRefreshHead) { this.needRefreshHead = needRefreshHead; }
    public boolean isNeedRefreshList() { return needRefreshList; }
    public void setNeedRefreshList(boolean needRefreshList) { this.needRefreshList = needRefreshList; }
    public boolean isNeedRefreshButton() { return needRefreshButton; }
    public void setNeedRefreshButton(boolean needRefreshButton) { this.needRefreshButton = needRefreshButton; }
}
