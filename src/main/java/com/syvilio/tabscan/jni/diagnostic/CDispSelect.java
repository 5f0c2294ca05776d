package com.syvilio.tabscan.jni.diagnostic;

import com.syvilio.tabscan.jni.diagnostic.bean.CDispSelectBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.CDispConstant;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/** Select screen of the engine: items with choices; the engine reads the chosen positions back. */
public class CDispSelect {

    public static Map<Integer, CDispSelectBeanEvent> SELECT_MAP_EVENT = new ConcurrentHashMap<>();

    /** Creates a fresh bean for the screen id (replacing any earlier one). */
    public static void setData(int objKey) {
        SELECT_MAP_EVENT.put(objKey, new CDispSelectBeanEvent());
    }

    public static void resetData(int objKey) {
        SELECT_MAP_EVENT.remove(objKey);
    }

    static CDispSelectBeanEvent get(int objKey) {
        return SELECT_MAP_EVENT.get(objKey);
    }

    public static void InitData(int objKey, String strCaption, String strHelp, boolean bMutiSelect, int nDispType) {
        CDispSelectBeanEvent b = get(objKey);
        if (b == null) return;
        b.setStrCaption(strCaption);
        b.setHelp(strHelp);
        b.setMutiSelect(bMutiSelect);
        b.setnDispType(nDispType);
    }

    /** Adds an item; choices are separated by "|", iDefPos is the chosen one (-1 none). */
    public static void AddItem(int objKey, String strPrompt, String strChoices, int iDefPos) {
        CDispSelectBeanEvent b = get(objKey);
        if (b == null) return;
        CDispSelectBeanEvent.SelectItem item = new CDispSelectBeanEvent.SelectItem(strPrompt, b.getSelectItems().size());
        for (String s : strChoices.split("\\|")) item.getVecStrSelect().add(s);
        if (iDefPos >= 0) item.getvIntDefSelectPos().add(iDefPos);
        b.getSelectItems().add(item);
    }

    /** The chosen positions of item nRow, joined by ",". */
    public static String GetSelectPos(int objKey, int nRow) {
        CDispSelectBeanEvent b = get(objKey);
        if (b == null || nRow < 0 || nRow >= b.getSelectItems().size()) return "";
        List<Integer> pos = b.getSelectItems().get(nRow).getvIntDefSelectPos();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; pos != null && i < pos.size(); i++) sb.append(i > 0 ? "," : "").append(pos.get(i));
        return sb.toString();
    }

    /**
     * Posts the screen (1046) and blocks the engine thread until it answers; returns the back flag.
     * When the engine thread was told to end, returns 0x030000FF at once. Unknown id: 1 << 26.
     */
    public static int Show(int objKey) {
        CDispSelectBeanEvent bean = SELECT_MAP_EVENT.get(objKey);
        if (bean == null) return 0x00000001 << 26;
        JNIConstant.recordPath(bean.getStrCaption(), bean.getnDispType());
        if (CDispConstant.IsThreadEnd()) {
            bean.setBackFlag(0x030000FF);
            bean.lockAndSignalAll();
            JNIConstant.removePath(bean.getnDispType());
            return bean.getBackFlag();
        }
        bean.event_what = 1046;
        EventBus.getDefault().post(bean);
        bean.lockAndWait();
        return bean.getBackFlag();
    }
}
