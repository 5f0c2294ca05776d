/*
 * Holds one selection screen for the UI: a caption, help text, a single- or multi-select switch,
 * whether the result is shown, and SelectItem entries. Each SelectItem carries a prompt, its item
 * number, the choice texts and the positions chosen by default. Its choice and position lists
 * start empty and are filled through their live getters. The back flag keeps the screen's answer
 * until the engine reads it once.
 */
package com.syvilio.tabscan.jni.diagnostic.bean;


import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A select screen: items, each with a list of choices and the chosen positions (single or multi).
 */
public class CDispSelectBeanEvent extends BaseBeanEvent {

    private String strCaption = "";
    private String help = "";
    private boolean mutiSelect;
    /**
     * Shown unless a builder turns it off; mutiSelect starts false, so a new screen is
     * single-select.
     */
    private boolean selectResultVisible = true;
    private List<SelectItem> selectItems = new ArrayList<>();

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
    public static class SelectItem implements Serializable {
        private String strPrompt;
        private int iItemNo;
        private List<String> vecStrSelect = new ArrayList<>();
        /**
         * The positions index into vecStrSelect. The setter replaces the list object, so a list
         * taken earlier from the getter no longer belongs to this item.
         */
        private List<Integer> vIntDefSelectPos = new ArrayList<>();

        public SelectItem(String strPrompt, int iItemNo) {
            this.strPrompt = strPrompt;
            this.iItemNo = iItemNo;
        }

        public String getStrPrompt() { return strPrompt; }
        public int getiItemNo() { return iItemNo; }
        public List<String> getVecStrSelect() { return vecStrSelect; }
        public List<Integer> getvIntDefSelectPos() { return vIntDefSelectPos; }
        public void setvIntDefSelectPos(List<Integer> vIntDefSelectPos) { this.vIntDefSelectPos = vIntDefSelectPos; }
    }

    public String getStrCaption() { return strCaption; }
    public void setStrCaption(String strCaption) { this.strCaption = strCaption; }
    public String getHelp() { return help; }
    public void setHelp(String help) { this.help = help; }
    public boolean getMutiSelect() { return mutiSelect; }
    public void setMutiSelect(boolean mutiSelect) { this.mutiSelect = mutiSelect; }
    public boolean getSelectResultVisible() { return selectResultVisible; }
    public void setSelectResultVisible(boolean selectResultVisible) { this.selectResultVisible = selectResultVisible; }
    public List<SelectItem> getSelectItems() { return selectItems; }
}
