/*
 * Holds one input screen: a caption, help text, a list of prompts each carrying the text being
 * typed, and a list of buttons. Each InputItem starts with its text set to its default, the screen
 * replaces that text as the user types, and the engine reads it back afterwards. The pressed
 * button is reported through backFlag, which getBackFlag returns once and then resets.
 */
package com.syvilio.tabscan.jni.diagnostic.bean;


import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An input screen: prompts with mask, default and range; the texts typed are read back by the
 * engine (CDispInput.GetOneInputText). Buttons answer with their DF_FreeBtn_ID.
 */
public class CDispInputBeanEvent extends BaseBeanEvent {

    private String strCaption = "";
    private String strHelpDoc = "";
    private List<InputItem> inputItems = new ArrayList<>();
    private List<ButtonItem> buttonItems = new ArrayList<>();

    /**
     * Until an answer is set, every getBackFlag call returns 0x04000000; a set answer is returned
     * by exactly one read.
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
     * One prompt; mask, default and range are fixed at construction, and only the typed text and
     * its history can change.
     */
    public static class InputItem implements Serializable {
        private String strPrompt, strMask, strDefault, strMinValue, strMaxValue;
        private String text;
        /**
         * History starts as an empty list owned by the item; setTextInputHistory replaces it,
         * possibly with null.
         */
        private List<String> textInputHistory = new ArrayList<>();

        public InputItem(String strPrompt, String strMask, String strDefault, String strMinValue, String strMaxValue) {
            this.strPrompt = strPrompt;
            this.strMask = strMask;
            this.strDefault = strDefault;
            this.strMinValue = strMinValue;
            this.strMaxValue = strMaxValue;
            // Text starts equal to the default, so reading it before any typing yields the
            // default, null included.
            this.text = strDefault;
        }

        public String getStrPrompt() { return strPrompt; }
        public String getStrMask() { return strMask; }
        public String getStrDefault() { return strDefault; }
        public String getStrMinValue() { return strMinValue; }
        public String getStrMaxValue() { return strMaxValue; }
        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public List<String> getTextInputHistory() { return textInputHistory; }
        public void setTextInputHistory(List<String> textInputHistory) { this.textInputHistory = textInputHistory; }
    }

    public static class ButtonItem implements Serializable {
        private String strButtonText;
        /**
         * Stays 0 until setDF_FreeBtn_ID is called.
         */
        private int DF_FreeBtn_ID;

        public ButtonItem(String strButtonText) {
            this.strButtonText = strButtonText;
        }

        /**
         * Returns the same button so creation and ID can be chained, as in new
         * ButtonItem(text).setDF_FreeBtn_ID(id).
         */
        public ButtonItem setDF_FreeBtn_ID(int DF_FreeBtn_ID) {
            this.DF_FreeBtn_ID = DF_FreeBtn_ID;
            return this;
        }

        public int getDF_FreeBtn_ID() { return DF_FreeBtn_ID; }
        public String getStrButtonText() { return strButtonText; }
    }

    public String getStrCaption() { return strCaption; }
    public void setStrCaption(String strCaption) { this.strCaption = strCaption; }
    public String getStrHelpDoc() { return strHelpDoc; }
    public void setStrHelpDoc(String strHelpDoc) { this.strHelpDoc = strHelpDoc; }
    /**
     * Both getters return the live lists; prompts and buttons are added by calling add on them.
     */
    public List<InputItem> getInputItems() { return inputItems; }
    public List<ButtonItem> getButtonItems() { return buttonItems; }
}
