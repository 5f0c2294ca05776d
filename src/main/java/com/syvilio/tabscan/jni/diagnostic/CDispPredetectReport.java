package com.syvilio.tabscan.jni.diagnostic;

import com.syvilio.tabscan.jni.diagnostic.bean.CDispPredetectReportBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.CDispConstant;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/** Pre-detection (preview) report screen of the engine. */
public class CDispPredetectReport {

    public static Map<Integer, CDispPredetectReportBeanEvent> PREDETECT_REPORT_MAP_EVENT = new ConcurrentHashMap<>();

    /** Creates a fresh bean for the screen id (replacing any earlier one). */
    public static void setData(int objKey) {
        PREDETECT_REPORT_MAP_EVENT.put(objKey, new CDispPredetectReportBeanEvent());
    }

    public static void resetData(int objKey) {
        PREDETECT_REPORT_MAP_EVENT.remove(objKey);
    }

    static CDispPredetectReportBeanEvent get(int objKey) {
        return PREDETECT_REPORT_MAP_EVENT.get(objKey);
    }

    public static void InitData(int objKey, String strCaption, int nDispType) {
        CDispPredetectReportBeanEvent b = get(objKey);
        if (b == null) return;
        b.setStrCaption(strCaption);
        b.setnDispType(nDispType);
    }

    /** Adds a group; column heads separated by "|", widths in percent. */
    public static void AddGroup(int objKey, String strGroupName, String strDescription, String strHeads, int[] vecColWidthPercent) {
        CDispPredetectReportBeanEvent b = get(objKey);
        if (b == null) return;
        CDispPredetectReportBeanEvent.GroupItem g = new CDispPredetectReportBeanEvent.GroupItem(strGroupName, strDescription);
        g.getHeadList().addAll(Arrays.asList(strHeads.split("\\|", -1)));
        g.setVecColWidthPercent(vecColWidthPercent);
        b.getItems().add(g);
    }

    /** Adds a row to the last group; cells separated by "|", iQualify 0 = pass. */
    public static void AddItem(int objKey, String strCells, int iQualify) {
        CDispPredetectReportBeanEvent b = get(objKey);
        if (b == null || b.getItems().isEmpty()) return;
        b.getItems().get(b.getItems().size() - 1).getItemList().add(new CDispPredetectReportBeanEvent.ChildItem(Arrays.asList(strCells.split("\\|", -1)), iQualify));
    }

    /**
     * Posts the screen (1010) and blocks the engine thread until it answers; returns the back flag.
     * When the engine thread was told to end, returns 0x030000FF at once. Unknown id: 1 << 26.
     */
    public static int Show(int objKey) {
        CDispPredetectReportBeanEvent bean = PREDETECT_REPORT_MAP_EVENT.get(objKey);
        if (bean == null) return 0x00000001 << 26;
        JNIConstant.recordPath(bean.getStrCaption(), bean.getnDispType());
        if (CDispConstant.IsThreadEnd()) {
            bean.setBackFlag(0x030000FF);
            bean.lockAndSignalAll();
            JNIConstant.removePath(bean.getnDispType());
            return bean.getBackFlag();
        }
        bean.event_what = 1010;
        EventBus.getDefault().post(bean);
        bean.lockAndWait();
        return bean.getBackFlag();
    }
}
