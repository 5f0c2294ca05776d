package com.syvilio.tabscan.jni.diagnostic;

import com.syvilio.tabscan.jni.diagnostic.bean.CDispReportBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.CDispConstant;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.util.ReportUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/** Report screen of the engine (the host shows it whatever the event code). */
public class CDispReport {

    public static Map<Integer, CDispReportBeanEvent> REPORT_MAP_EVENT = new ConcurrentHashMap<>();

    /** Creates a fresh bean for the screen id (replacing any earlier one). */
    public static void setData(int objKey) {
        REPORT_MAP_EVENT.put(objKey, new CDispReportBeanEvent());
    }

    public static void resetData(int objKey) {
        REPORT_MAP_EVENT.remove(objKey);
    }

    static CDispReportBeanEvent get(int objKey) {
        return REPORT_MAP_EVENT.get(objKey);
    }

    public static void InitData(int objKey, String strTitle, int iErrorCounts, int nDispType) {
        CDispReportBeanEvent b = get(objKey);
        if (b == null) return;
        b.setTitle(strTitle);
        b.setErrorCounts(iErrorCounts);
        b.setnDispType(nDispType);
    }

    public static void AddColumn(int objKey, String strTitle, int iWidthPercent) {
        CDispReportBeanEvent b = get(objKey);
        if (b == null) return;
        b.getTitltList().add(strTitle);
        b.getColumnList().add(iWidthPercent);
    }

    /** Adds a row; the cells are separated by "|". */
    public static void AddItem(int objKey, String strCells, String strHelp) {
        CDispReportBeanEvent b = get(objKey);
        if (b == null) return;
        CDispReportBeanEvent.Item item = new CDispReportBeanEvent.Item();
        for (String s : strCells.split("\\|", -1)) item.getContent().add(s);
        item.setHelpStr(strHelp);
        b.getContentList().add(item);
    }

    /**
     * Posts the screen (1010) and blocks the engine thread until it answers; returns the back flag.
     * When the engine thread was told to end, returns 0x030000FF at once. Unknown id: 1 << 26.
     */
    public static int Show(int objKey) {
        CDispReportBeanEvent bean = REPORT_MAP_EVENT.get(objKey);
        if (bean == null) return 0x00000001 << 26;
        JNIConstant.recordPath(bean.getTitle(), bean.getnDispType());
        if (CDispConstant.IsThreadEnd()) {
            bean.setBackFlag(0x030000FF);
            bean.lockAndSignalAll();
            JNIConstant.removePath(bean.getnDispType());
            return bean.getBackFlag();
        }
        // the shown report goes to the tested-car reports, as the host stores the OBD report it shows
        ReportUtil.addTempBean(ReportUtil.getReportBean(bean));
        bean.event_what = 1010;
        EventBus.getDefault().post(bean);
        bean.lockAndWait();
        return bean.getBackFlag();
    }
}
