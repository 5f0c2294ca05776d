package com.syvilio.tabscan.jni.diagnostic;

import com.syvilio.tabscan.jni.diagnostic.bean.CDispFrameBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.CDispConstant;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.util.ReportUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * The frame (system list with scan) of the engine. SetFunBar posts 1067 (function-bar flags);
 * SetScanProgress posts 1069 without waiting; Show posts 1069 and blocks until a sub-system
 * (its id), a button (scan, pause, clear, report, help, back) or a function-bar button answers.
 * Item states are set through CDispGlobal.SetItemsState.
 */
public class CDispFrame {

    public static Map<Integer, CDispFrameBeanEvent> FRAME_MAP_EVENT = new ConcurrentHashMap<>();

    public static void setData(int objKey) {
        FRAME_MAP_EVENT.put(objKey, new CDispFrameBeanEvent());
    }

    public static void resetData(int objKey) {
        FRAME_MAP_EVENT.remove(objKey);
    }

    public static void InitData(int objKey, String strCaption, String strInfor, int nDispType) {
        CDispFrameBeanEvent b = FRAME_MAP_EVENT.get(objKey);
        if (b == null) return;
        b.setStrCaption(strCaption);
        b.setStrInfor(strInfor);
        b.setnDispType(nDispType);
        b.setbResetInitdata(true);
    }

    public static void AddSysItem(int objKey, String strSysName) {
        CDispFrameBeanEvent b = FRAME_MAP_EVENT.get(objKey);
        if (b != null) b.addSysItem(strSysName);
    }

    /** Adds a sub-system to the last system; choosing it answers iDfId. */
    public static void AddSysSubItem(int objKey, String strSubName, int iDfId) {
        CDispFrameBeanEvent b = FRAME_MAP_EVENT.get(objKey);
        if (b == null || b.getSysItems().isEmpty()) return;
        CDispFrameBeanEvent.SysItem sys = b.getSysItems().get(b.getSysItems().size() - 1);
        CDispFrameBeanEvent.SysSubItem sub = new CDispFrameBeanEvent.SysSubItem(strSubName, iDfId);
        sub.setSysItem(sys);
        int n = 0;
        for (CDispFrameBeanEvent.SysItem s : b.getSysItems()) n += s.getSysSubItems().size();
        sub.setShowNO(n + 1);
        sys.getSysSubItems().add(sub);
    }

    /** Scan state 0 = scanning (progress shown), 1 = idle; progress 100 with 1 ends a scan or clear. */
    public static void SetScanProgress(int objKey, int iScanState, float fProgress, boolean bClearCoding) {
        CDispFrameBeanEvent b = FRAME_MAP_EVENT.get(objKey);
        if (b == null) return;
        b.setScanState(iScanState);
        b.setProgress(fProgress);
        b.setClearCoding(bClearCoding);
        if (CDispConstant.IsThreadEnd()) return;
        b.event_what = 1069;
        EventBus.getDefault().post(b);
    }

    /** Which buttons of the function bar are offered; posts 1067. */
    public static void SetFunBar(int objKey, boolean bRver, boolean bRdtc, boolean bCdtc, boolean bRds, boolean bActtest, boolean bSpecfun) {
        CDispFrameBeanEvent b = FRAME_MAP_EVENT.get(objKey);
        if (b == null) return;
        b.setFunBar(bRver, bRdtc, bCdtc, bRds, bActtest, bSpecfun);
        b.event_what = 1067;
        EventBus.getDefault().post(b);
    }

    public static int Show(int objKey) {
        CDispFrameBeanEvent b = FRAME_MAP_EVENT.get(objKey);
        if (b == null) return 0x00000001 << 26;
        JNIConstant.recordPath(b.getStrCaption(), b.getnDispType());
        if (CDispConstant.IsThreadEnd()) {
            b.setBackFlag(0x030000FF);
            b.lockAndSignalAll();
            JNIConstant.removePath(b.getnDispType());
            return b.getBackFlag();
        }
        b.event_what = 1069;
        EventBus.getDefault().post(b);
        b.lockAndWait();
        int backFlag = b.getBackFlag();
        // leaving the scan: its systems, with the codes read from them, go to the tested-car
        // reports (nothing before a scan)
        if (backFlag == 0x030000FF) ReportUtil.addTempBean(ReportUtil.getReportBean(b));
        return backFlag;
    }
}
