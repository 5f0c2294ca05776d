/*
 * Holds the state of the system-scan screen: a list of systems, each owning its sub-systems with a
 * per-sub-system state and repair records, and around it the scan state, progress, button flags
 * and function-bar flags. The engine builds the tree with addSysItem and by adding to each
 * SysItem's sub-item list, then sets states and flags as the scan runs while the screen reads the
 * same object. Which sub-systems hold codes is tracked apart in a jagged boolean grid that grows
 * on demand through setHaveDTCS. The user's answer passes through backFlag, read once by
 * getBackFlag.
 */
package com.syvilio.tabscan.jni.diagnostic.bean;

import com.syvilio.tabscan.model.local.db.HaveRepairTroubleBean;

import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The frame (system scan): systems with their sub-systems and states, the scan progress, the
 * action buttons (scan, pause, clear codes, report, help, show all/active) and the function bar
 * (ECU info, read codes, clear codes, data stream, actuation test, special function).
 * Sub-item state (as FrameItemAdapter shows it): 0 not scanned, 1 unknown, 2 absent (hidden unless
 * "show all"), 3 no code, 4 codes, 4 + n n codes.
 */
public class CDispFrameBeanEvent extends BaseBeanEvent {

    private String strCaption = "";
    private String strInfor = "";
    /** 0 = scanning, 1 = idle. */
    private int scanState = 1;
    private float progress;
    private boolean buttonBarVisible = true;
    private boolean rightVisible;
    private boolean bResetInitdata = true;
    private boolean clearCoding;
    private boolean pauseScan;
    /**
     * Code flags indexed by system then sub-system; the grid starts with no rows, and rows may be
     * null or of different lengths, which isHaveDTCS allows for.
     */
    private boolean[][] haveDTCS = new boolean[0][];
    /**
     * Each button has an enabled flag and a separate display flag; by default cancel, scan and
     * help are enabled, while clear, report, pause, show-all and show-active are not.
     */
    private boolean cancelEnabled = true, clearEnabled, reportEnabled, scanEnabled = true, pauseScanEnabled;
    private boolean showAllEnabled, showActEnabled, helpEnabled = true;
    /**
     * By default cancel, clear, report, scan, show-active and help are displayed, while pause and
     * show-all are not.
     */
    private boolean cancelDisplay = true, clearDisplay = true, reportDisplay = true, scanDisplay = true, pauseScanDisplay;
    private boolean showAllDisplay, showActDisplay = true, helpDisplayEnabled = true;
    /**
     * All six function-bar flags are false until setFunBar sets them together; none has a setter
     * of its own.
     */
    private boolean funRver, funRdtc, funCdtc, funRds, funActtest, funSpecfun;
    private List<SysItem> sysItems = new ArrayList<>();

    /**
     * Pending answer: after setBackFlag(x) one getBackFlag returns x and later reads return
     * 0x04000000 until another answer is set.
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
    /** A row of the system list: a system or one of its sub-systems. */
    public static class Item implements Serializable {
    }

    /**
     * A system row; it starts expanded and with an empty sub-system list that callers fill through
     * getSysSubItems.
     */
    public static class SysItem extends Item {
        private String sysName;
        private boolean extend = true;
        private List<SysSubItem> sysSubItems = new ArrayList<>();

        public SysItem(String sysName) {
            this.sysName = sysName;
        }

        public String getSysName() { return sysName; }
        public List<SysSubItem> getSysSubItems() { return sysSubItems; }
        public boolean isExtend() { return extend; }
        public void setExtend(boolean extend) { this.extend = extend; }
    }

    /**
     * A sub-system row; its name and dfId are fixed at construction, while state, prompt text and
     * the link to its parent are set afterwards, so getSysItem returns null until setSysItem is
     * called.
     */
    public static class SysSubItem extends Item {
        private String subName;
        private int dfId;
        private int state;
        private String promptText = "";
        private boolean blue;
        private int showNO;
        private SysItem sysItem;
        /**
         * Starts empty; setHaveRepairTroubleBeans may store null, which getCodeCount treats like
         * an empty list.
         */
        private List<HaveRepairTroubleBean> haveRepairTroubleBeans = new ArrayList<>();

        public SysSubItem(String subName, int dfId) {
            this.subName = subName;
            this.dfId = dfId;
        }

        public String getSubName() { return subName; }
        public int getDfId() { return dfId; }
        public int getState() { return state; }
        public void setState(int state) { this.state = state; }
        public String getPromptText() { return promptText; }
        public void setPromptText(String promptText) { this.promptText = promptText; }
        public boolean isBlue() { return blue; }
        public void setBlue(boolean blue) { this.blue = blue; }
        public int getShowNO() { return showNO; }
        public void setShowNO(int showNO) { this.showNO = showNO; }
        public SysItem getSysItem() { return sysItem; }
        public void setSysItem(SysItem sysItem) { this.sysItem = sysItem; }
        /** Number of codes read for this sub-system, else of its state (4: codes, 4 + n: n codes). */
        public int getCodeCount() {
            // Records win over state: with three records the count is 3 whatever the state.
            // Without records, state 4 gives 1, state 7 gives 3, and states 0 to 3 give 0, since
            // Math.max clamps state - 4 at zero.
            return haveRepairTroubleBeans != null && !haveRepairTroubleBeans.isEmpty() ? haveRepairTroubleBeans.size() : state == 4 ? 1 : Math.max(0, state - 4);
        }
        public List<HaveRepairTroubleBean> getHaveRepairTroubleBeans() { return haveRepairTroubleBeans; }
        public void setHaveRepairTroubleBeans(List<HaveRepairTroubleBean> beans) { this.haveRepairTroubleBeans = beans; }
    }

    /**
     * Appends a new system and returns it so the caller can add its sub-systems; names are not
     * checked, so the same name can appear twice.
     */
    public SysItem addSysItem(String sysName) {
        SysItem item = new SysItem(sysName);
        sysItems.add(item);
        return item;
    }

    /** True when any sub-system has codes. */
    public boolean isHaveDTCS() {
        // Walks every row and stops at the first true flag; null rows left behind by growth are
        // skipped, and an empty grid gives false.
        for (boolean[] row : haveDTCS)
            if (row != null) for (boolean b : row) if (b) return true;
        return false;
    }

    public void setHaveDTCS(int item, int sub, boolean have) {
        // Grows the outer array to item + 1 rows, padding with null. From an empty grid,
        // setHaveDTCS(2, 1, true) leaves rows 0 and 1 null and makes row 2 a new boolean[2] with
        // index 1 true; a negative index throws ArrayIndexOutOfBoundsException.
        if (item >= haveDTCS.length) haveDTCS = java.util.Arrays.copyOf(haveDTCS, item + 1);
        // A missing row is created with sub + 1 slots and a short one is copied longer with false
        // padding, so flags already set in that row survive.
        if (haveDTCS[item] == null || sub >= haveDTCS[item].length)
            haveDTCS[item] = haveDTCS[item] == null ? new boolean[sub + 1] : java.util.Arrays.copyOf(haveDTCS[item], sub + 1);
        haveDTCS[item][sub] = have;
    }

    public void clearHaveDTCS() {
        // Drops every row; later setHaveDTCS calls grow the grid again from nothing.
        haveDTCS = new boolean[0][];
    }

    /**
     * Resets only the progress; scan state and all flags stay as they are.
     */
    public void clearProgress() { progress = 0; }

    public String getStrCaption() { return strCaption; }
    public void setStrCaption(String strCaption) { this.strCaption = strCaption; }
    public String getStrInfor() { return strInfor; }
    public void setStrInfor(String strInfor) { this.strInfor = strInfor; }
    public int getScanState() { return scanState; }
    public void setScanState(int scanState) { this.scanState = scanState; }
    public float getProgress() { return progress; }
    public void setProgress(float progress) { this.progress = progress; }
    public boolean isButtonBarVisible() { return buttonBarVisible; }
    public void setButtonBarVisible(boolean buttonBarVisible) { this.buttonBarVisible = buttonBarVisible; }
    public boolean isRightVisible() { return rightVisible; }
    public void setRightVisible(boolean rightVisible) { this.rightVisible = rightVisible; }
    public boolean isbResetInitdata() { return bResetInitdata; }
    public void setbResetInitdata(boolean bResetInitdata) { this.bResetInitdata = bResetInitdata; }
    public boolean isClearCoding() { return clearCoding; }
    public void setClearCoding(boolean clearCoding) { this.clearCoding = clearCoding; }
    public boolean isPauseScan() { return pauseScan; }
    public void setPauseScan(boolean pauseScan) { this.pauseScan = pauseScan; }
    public boolean getCancelEnabled() { return cancelEnabled; }
    public void setCancelEnabled(boolean b) { cancelEnabled = b; }
    public boolean getClearEnabled() { return clearEnabled; }
    public void setClearEnabled(boolean b) { clearEnabled = b; }
    public boolean getReportEnabled() { return reportEnabled; }
    public void setReportEnabled(boolean b) { reportEnabled = b; }
    public boolean getScanEnabled() { return scanEnabled; }
    public void setScanEnabled(boolean b) { scanEnabled = b; }
    public boolean getPauseScanEnabled() { return pauseScanEnabled; }
    public void setPauseScanEnabled(boolean b) { pauseScanEnabled = b; }
    public boolean getShowAllEnabled() { return showAllEnabled; }
    public void setShowAllEnabled(boolean b) { showAllEnabled = b; }
    public boolean getShowActEnabled() { return showActEnabled; }
    public void setShowActEnabled(boolean b) { showActEnabled = b; }
    public boolean getHelpEnabled() { return helpEnabled; }
    public void setHelpEnabled(boolean b) { helpEnabled = b; }
    public boolean getCancelDisplay() { return cancelDisplay; }
    public void setCancelDisplay(boolean b) { cancelDisplay = b; }
    public boolean getClearDisplay() { return clearDisplay; }
    public void setClearDisplay(boolean b) { clearDisplay = b; }
    public boolean getReportDisplay() { return reportDisplay; }
    public void setReportDisplay(boolean b) { reportDisplay = b; }
    public boolean getScanDisplay() { return scanDisplay; }
    public void setScanDisplay(boolean b) { scanDisplay = b; }
    public boolean getPauseScanDisplay() { return pauseScanDisplay; }
    public void setPauseScanDisplay(boolean b) { pauseScanDisplay = b; }
    public boolean getShowAllDisplay() { return showAllDisplay; }
    public void setShowAllDisplay(boolean b) { showAllDisplay = b; }
    public boolean getShowActDisplay() { return showActDisplay; }
    public void setShowActDisplay(boolean b) { showActDisplay = b; }
    public boolean getHelpDisplayEnabled() { return helpDisplayEnabled; }
    public void setHelpDisplayEnabled(boolean b) { helpDisplayEnabled = b; }
    public boolean isFunRver() { return funRver; }
    public boolean isFunRdtc() { return funRdtc; }
    public boolean isFunCdtc() { return funCdtc; }
    public boolean isFunRds() { return funRds; }
    public boolean isFunActtest() { return funActtest; }
    public boolean isFunSpecfun() { return funSpecfun; }
    /** Function bar: which of ECU info, read DTC, clear DTC, data stream, actuation test, special function are offered. */
    public void setFunBar(boolean rver, boolean rdtc, boolean cdtc, boolean rds, boolean acttest, boolean specfun) {
        funRver = rver;
        funRdtc = rdtc;
        funCdtc = cdtc;
        funRds = rds;
        funActtest = acttest;
        funSpecfun = specfun;
    }
    /**
     * Returns the live system list, so edits through it change the frame.
     */
    public List<SysItem> getSysItems() { return sysItems; }
}
