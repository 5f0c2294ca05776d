package com.syvilio.tabscan.jni.diagnostic;

import com.syvilio.tabscan.jni.diagnostic.bean.CDispTroubleBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.CDispConstant;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.util.ReportUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/** Trouble-code screen of the engine. */
public class CDispTrouble {

    public static Map<Integer, CDispTroubleBeanEvent> MSG_TROUBLE_MAP_EVENT = new ConcurrentHashMap<>();

    /** Creates a fresh bean for the screen id (replacing any earlier one). */
    public static void setData(int objKey) {
        MSG_TROUBLE_MAP_EVENT.put(objKey, new CDispTroubleBeanEvent());
    }

    public static void resetData(int objKey) {
        MSG_TROUBLE_MAP_EVENT.remove(objKey);
    }

    static CDispTroubleBeanEvent get(int objKey) {
        return MSG_TROUBLE_MAP_EVENT.get(objKey);
    }

    public static void InitData(int objKey, String strCaption, boolean bClearDTC, int nDispType) {
        CDispTroubleBeanEvent b = get(objKey);
        if (b == null) return;
        b.setCaption(strCaption);
        b.setClearDTCStatus(bClearDTC);
        b.setnDispType(nDispType);
    }

    public static void SetTitle(int objKey, String strCode, String strDesc, String strState) {
        CDispTroubleBeanEvent b = get(objKey);
        if (b == null) return;
        b.getTroubleItemTitles().clear();
        b.getTroubleItemTitles().add(new CDispTroubleBeanEvent.TroubleItemTitle(strCode, strDesc, strState));
    }

    /** Adds a code; iFreezeId != 0 gives the row a freeze-frame button answering that id. */
    public static void AddItem(int objKey, String strCode, String strDesc, String strState, String strHelp, int iFreezeId) {
        CDispTroubleBeanEvent b = get(objKey);
        if (b == null) return;
        CDispTroubleBeanEvent.TroubleItem item = new CDispTroubleBeanEvent.TroubleItem(strCode, strDesc, strState, strHelp);
        item.isDjzTrue = iFreezeId != 0;
        item.DF_FreeBtn_ID = iFreezeId;
        b.getTroubleItems().add(item);
    }

    /**
     * Posts the screen (10999) and blocks the engine thread until it answers; returns the back flag.
     * When the engine thread was told to end, returns 0x030000FF at once. Unknown id: 1 << 26.
     */
    public static int Show(int objKey) {
        CDispTroubleBeanEvent bean = MSG_TROUBLE_MAP_EVENT.get(objKey);
        if (bean == null) return 0x00000001 << 26;
        JNIConstant.recordPath(bean.getCaption(), bean.getnDispType());
        if (CDispConstant.IsThreadEnd()) {
            bean.setBackFlag(0x030000FF);
            bean.lockAndSignalAll();
            JNIConstant.removePath(bean.getnDispType());
            return bean.getBackFlag();
        }
        // the codes read go to the tested-car reports, as the host stores the OBD report it shows
        ReportUtil.addTempBean(ReportUtil.getReportBean(bean));
        bean.event_what = 10999;
        EventBus.getDefault().post(bean);
        bean.lockAndWait();
        return bean.getBackFlag();
    }
}
