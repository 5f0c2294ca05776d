package com.syvilio.tabscan.jni.diagnostic.bean;


import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Vehicle selection: items (make, model, year...) each with a list of choices. Picking an item
 * answers its df_slt_index, picking a choice answers the item's return id for that index; OK,
 * Cancel and Reset answer 0x03000000, 0x030000FF and 0x03000006.
 */
public class CDispVehicleBeanEvent extends BaseBeanEvent {

    private String strCaption = "";
    private String strHelpText = "";
    private boolean bSort;
    private int currSelectedPosition;
    private List<VehicleItem> vehicleItems = new ArrayList<>();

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
    public static class VehicleItem implements Serializable {
        private String strItem;
        private String strSelectedText = "";
        private String strCurrText = "";
        private boolean bState = true;
        private int df_slt_index;
        private int currPosition = -1;
        private List<String> listStrCont = new ArrayList<>();
        private List<Integer> listSubReturnId = new ArrayList<>();

        public VehicleItem(String strItem, String strSelectedText, boolean bState, int df_slt_index) {
            this.strItem = strItem;
            this.strSelectedText = strSelectedText;
            this.strCurrText = strSelectedText;
            this.bState = bState;
            this.df_slt_index = df_slt_index;
        }

        public void addSub(String text, int returnId) {
            listStrCont.add(text);
            listSubReturnId.add(returnId);
        }

        public String getStrItem() { return strItem; }
        public String getStrSelectedText() { return strSelectedText; }
        public boolean isbState() { return bState; }
        public int getDf_slt_index() { return df_slt_index; }

        /** The return id of choice i (unknown index: Cancel). */
        public int getSubReturnIdByIndex(int i) {
            return i >= 0 && i < listSubReturnId.size() ? listSubReturnId.get(i) : 0x030000FF;
        }

        public List<String> getListStrCont() { return listStrCont; }
        public String getStrCurrText() { return strCurrText; }
        public void setStrCurrText(String strCurrText) { this.strCurrText = strCurrText; }
        public int getCurrPosition() { return currPosition; }
        public void setCurrPosition(int currPosition) { this.currPosition = currPosition; }
    }

    /** Reset: every item's current text goes back to empty. */
    public void reSetVehicleItemsCurrText() {
        for (VehicleItem item : vehicleItems) {
            item.setStrCurrText("");
            item.setCurrPosition(-1);
        }
    }

    public String getStrCaption() { return strCaption; }
    public void setStrCaption(String strCaption) { this.strCaption = strCaption; }
    public String getStrHelpText() { return strHelpText; }
    public void setStrHelpText(String strHelpText) { this.strHelpText = strHelpText; }
    public boolean isbSort() { return bSort; }
    public void setbSort(boolean bSort) { this.bSort = bSort; }
    public int getCurrSelectedPosition() { return currSelectedPosition; }
    public void setCurrSelectedPosition(int currSelectedPosition) { this.currSelectedPosition = currSelectedPosition; }
    public List<VehicleItem> getVehicleItems() { return vehicleItems; }
}
