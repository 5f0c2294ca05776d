package com.syvilio.tabscan.jni.diagnostic.constant;

/**
 * States of the engine's right-pane thread (JNIConstant.ThreadStatus), set by
 * CDispGlobal.NotifyThreadBegin / NotifyThreadEnd / NotifyThreadEndOk.
 */
public class CDispConstant {
    public static final int THREAD_BEGIN = 1;
    public static final int THREAD_END = 2;
    public static final int THREAD_END_OK = 3;

    /**
     * Set by CDispGlobal.clearAllPage (Home): the whole run is to end, so every screen the engine
     * asks for answers Back at once until the next run starts (the host clears it).
     */
    public static volatile boolean sEndRun;

    /** True once the engine thread was told to end: screens then return at once. */
    public static boolean IsThreadEnd() {
        return JNIConstant.ThreadStatus == THREAD_END || sEndRun;
    }
}
