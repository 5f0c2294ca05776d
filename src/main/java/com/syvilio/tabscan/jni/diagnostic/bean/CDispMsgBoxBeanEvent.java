/*
 * Holds one message box: title and text with picture spans, flags that pick the fixed buttons, a
 * list of free buttons, progress counters and an hourglass flag. Whether the free-button row must
 * be rebuilt is decided against a static list shared by every instance: setmMsgBoxFreeBtnListOld
 * records the current buttons and isCompareBtnFree checks later ones against it. The pressed
 * button is reported through backFlag, which getBackFlag returns once and then resets to
 * 0x04000000.
 */
package com.syvilio.tabscan.jni.diagnostic.bean;

import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A message box: title, text (with PNG spans), buttons (fixed Yes/No/OK/Cancel or free buttons),
 * progress bar and hourglass.
 */
public class CDispMsgBoxBeanEvent extends BaseBeanEvent {

    /** Free buttons last laid out by the screen, to tell whether the row must be rebuilt. */
    private static List<MsgBoxFreeBtn> mMsgBoxFreeBtnListOld = new ArrayList<>();

    /**
     * Key given at construction and never changed afterwards.
     */
    private int iObjectKey;
    private String strTitle = "";
    private String strContext = "";
    private int nFormat;
    private int timer;
    /**
     * Unlike the other strings, this one has no initializer and starts null.
     */
    private String colorText;
    private String msgSource = "";
    /**
     * Each fixed button combination has its own flag, all false at first; no code here checks them
     * against one another.
     */
    private boolean hasWait, hasFreeBtn, hasYesBtn, hasNoBtn, hasYesNoBtn, hasOkBtn, hasCancelBtn, hasOkCancelBtn;
    private boolean bHaveHourglass;
    private boolean bState;
    /**
     * Starts true, unlike the other flags of the box.
     */
    private boolean refreshButtonLayout = true;
    private int iPercent;
    private int iAllPercent;
    /**
     * Free buttons and picture spans start as empty lists and are filled by adding to the lists
     * the getters return.
     */
    private List<MsgBoxFreeBtn> msgBoxFreeBtnList = new ArrayList<>();
    private List<MsgBoxSpanPng> msgBoxSpanPngList = new ArrayList<>();

    /**
     * Pending answer: after setBackFlag(x), one getBackFlag returns x and later reads give
     * 0x04000000 until the next answer.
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

    public CDispMsgBoxBeanEvent(int objKey) {
        this.iObjectKey = objKey;
    }

    /**
     * A button defined by the caller; enabled unless built with false.
     */
    public static class MsgBoxFreeBtn implements Serializable {
        public int DF_FreeBtn_ID;
        public String btn_text;
        public boolean isEnable = true;

        public MsgBoxFreeBtn(int id, String text, boolean enable) {
            DF_FreeBtn_ID = id;
            btn_text = text;
            isEnable = enable;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof MsgBoxFreeBtn)) return false;
            MsgBoxFreeBtn b = (MsgBoxFreeBtn) o;
            // Buttons are equal only when ID, enabled state and text all match, so greying out a
            // button makes the two rows differ.
            return b.DF_FreeBtn_ID == DF_FreeBtn_ID && b.isEnable == isEnable
                    && (btn_text == null ? b.btn_text == null : btn_text.equals(b.btn_text));
        }

        @Override
        public int hashCode() {
            // Hashes by ID only, which stays consistent with equals since equal buttons share an
            // ID; buttons with the same ID but other text simply share a hash.
            return DF_FreeBtn_ID;
        }
    }

    /**
     * Marks a picture to place over the text between iStartPos and iEndPos; the positions are
     * stored as given, with no range check.
     */
    public static class MsgBoxSpanPng implements Serializable {
        public String strPngPath;
        public int iStartPos;
        public int iEndPos;

        public MsgBoxSpanPng(String strPngPath, int iStartPos, int iEndPos) {
            this.strPngPath = strPngPath;
            this.iStartPos = iStartPos;
            this.iEndPos = iEndPos;
        }
    }

    public static List<MsgBoxFreeBtn> getmMsgBoxFreeBtnListOld() {
        // Returns the shared static list itself, so edits through it change what the next
        // comparison uses.
        return mMsgBoxFreeBtnListOld;
    }

    /** Remembers the current free buttons as the ones on screen. */
    public void setmMsgBoxFreeBtnListOld() {
        // Copies the list, so later adds leave the remembered buttons alone; the button objects
        // are shared, so changing isEnable on one shows on both sides of the comparison.
        mMsgBoxFreeBtnListOld = new ArrayList<>(msgBoxFreeBtnList);
    }

    /** True when the free buttons equal the ones already on screen. */
    public boolean isCompareBtnFree() {
        // Ordered comparison: the same buttons in a new order count as different, and two empty
        // lists count as equal.
        return mMsgBoxFreeBtnListOld.equals(msgBoxFreeBtnList);
    }

    public int getiObjectKey() { return iObjectKey; }
    public String getStrTitle() { return strTitle; }
    public void setStrTitle(String strTitle) { this.strTitle = strTitle; }
    public String getStrContext() { return strContext; }
    public void setStrContext(String strContext) { this.strContext = strContext; }
    public int getnFormat() { return nFormat; }
    public void setnFormat(int nFormat) { this.nFormat = nFormat; }
    public int getTimer() { return timer; }
    public void setTimer(int timer) { this.timer = timer; }
    public String getColorText() { return colorText; }
    public void setColorText(String colorText) { this.colorText = colorText; }
    public String getMsgSource() { return msgSource; }
    public void setMsgSource(String msgSource) { this.msgSource = msgSource; }
    public boolean isHasWait() { return hasWait; }
    public void setHasWait(boolean hasWait) { this.hasWait = hasWait; }
    public boolean isHasFreeBtn() { return hasFreeBtn; }
    public void setHasFreeBtn(boolean hasFreeBtn) { this.hasFreeBtn = hasFreeBtn; }
    public boolean isHasYesBtn() { return hasYesBtn; }
    public void setHasYesBtn(boolean hasYesBtn) { this.hasYesBtn = hasYesBtn; }
    public boolean isHasNoBtn() { return hasNoBtn; }
    public void setHasNoBtn(boolean hasNoBtn) { this.hasNoBtn = hasNoBtn; }
    public boolean isHasYesNoBtn() { return hasYesNoBtn; }
    public void setHasYesNoBtn(boolean hasYesNoBtn) { this.hasYesNoBtn = hasYesNoBtn; }
    public boolean isHasOkBtn() { return hasOkBtn; }
    public void setHasOkBtn(boolean hasOkBtn) { this.hasOkBtn = hasOkBtn; }
    public boolean isHasCancelBtn() { return hasCancelBtn; }
    public void setHasCancelBtn(boolean hasCancelBtn) { this.hasCancelBtn = hasCancelBtn; }
    public boolean isHasOkCancelBtn() { return hasOkCancelBtn; }
    public void setHasOkCancelBtn(boolean hasOkCancelBtn) { this.hasOkCancelBtn = hasOkCancelBtn; }
    public boolean isbHaveHourglass() { return bHaveHourglass; }
    public void setbHaveHourglass(boolean bHaveHourglass) { this.bHaveHourglass = bHaveHourglass; }
    public boolean getbState() { return bState; }
    public void setbState(boolean bState) { this.bState = bState; }
    public boolean isRefreshButtonLayout() { return refreshButtonLayout; }
    public void setRefreshButtonLayout(boolean refreshButtonLayout) { this.refreshButtonLayout = refreshButtonLayout; }
    public int getiPercent() { return iPercent; }
    public void setiPercent(int iPercent) { this.iPercent = iPercent; }
    public int getiAllPercent() { return iAllPercent; }
    public void setiAllPercent(int iAllPercent) { this.iAllPercent = iAllPercent; }
    public List<MsgBoxFreeBtn> getMsgBoxFreeBtnList() { return msgBoxFreeBtnList; }
    public List<MsgBoxSpanPng> getMsgBoxSpanPngList() { return msgBoxSpanPngList; }
}
