/*
 * Holds one trouble-code screen for the UI: a caption, whether clearing codes is offered, which of
 * the code, state and description columns are shown, TroubleItem rows and TroubleItemTitle column
 * headings. Row and title fields are public and are assigned directly. The two lists start empty
 * and are filled through their live getters. The back flag keeps the row-button or clear answer
 * until the engine reads it once.
 */
package com.syvilio.tabscan.jni.diagnostic.bean;


import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Trouble codes: code, state, description and help per row, column titles and visibility.
 * A row's freeze-frame button answers its DF_FreeBtn_ID, "clear DTC" answers 0x03000003.
 */
public class CDispTroubleBeanEvent extends BaseBeanEvent {

    private String caption = "";
    private boolean clearDTCStatus = true;
    /**
     * All three columns are shown until setColumnVisible switches them.
     */
    private boolean visibleCodeColumn = true, visibleStateColumn = true, visibleDescColumn = true;
    private List<TroubleItem> troubleItems = new ArrayList<>();
    private List<TroubleItemTitle> troubleItemTitles = new ArrayList<>();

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
    public static class TroubleItem implements Serializable {
        public String code_text, states_text, desc_text, help_text;
        /** True when the row has a freeze frame (button DF_FreeBtn_ID). */
        public boolean isDjzTrue;
        /**
         * The constructor sets neither this nor isDjzTrue, so a row has no freeze frame and id 0
         * until a builder assigns them.
         */
        public int DF_FreeBtn_ID;

        /**
         * Arguments come in code, description, state, help order, which differs from the field
         * declaration. Swapping the middle two puts state text in the description column.
         */
        public TroubleItem(String code_text, String desc_text, String states_text, String help_text) {
            this.code_text = code_text;
            this.desc_text = desc_text;
            this.states_text = states_text;
            this.help_text = help_text;
        }

        public int getDF_FreeBtn_ID() { return DF_FreeBtn_ID; }
    }

    public static class TroubleItemTitle implements Serializable {
        public String code_text_title, states_text_title, desc_text_desc;

        /**
         * Uses the same code, description, state order as TroubleItem's constructor.
         */
        public TroubleItemTitle(String code_text_title, String desc_text_desc, String states_text_title) {
            this.code_text_title = code_text_title;
            this.desc_text_desc = desc_text_desc;
            this.states_text_title = states_text_title;
        }
    }

    public String getCaption() { return caption; }
    public void setCaption(String caption) { this.caption = caption; }
    public boolean isClearDTCStatus() { return clearDTCStatus; }
    public void setClearDTCStatus(boolean clearDTCStatus) { this.clearDTCStatus = clearDTCStatus; }
    public boolean isVisibleCodeColumn() { return visibleCodeColumn; }
    public boolean isVisibleStateColumn() { return visibleStateColumn; }
    public boolean isVisibleDescColumn() { return visibleDescColumn; }
    public void setColumnVisible(boolean code, boolean desc, boolean state) {
        visibleCodeColumn = code;
        visibleDescColumn = desc;
        visibleStateColumn = state;
    }
    public List<TroubleItem> getTroubleItems() { return troubleItems; }
    public List<TroubleItemTitle> getTroubleItemTitles() { return troubleItemTitles; }
}
