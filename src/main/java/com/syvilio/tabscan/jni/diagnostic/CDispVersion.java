package com.syvilio.tabscan.jni.diagnostic;

import com.syvilio.tabscan.jni.diagnostic.bean.CDispVersionBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.CDispConstant;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/** Version-information screen of the engine. */
public class CDispVersion {

    public static Map<Integer, CDispVersionBeanEvent> VERSION_MAP_EVENT = new ConcurrentHashMap<>();

    /** Creates a fresh bean for the screen id (replacing any earlier one). */
    public static void setData(int objKey) {
        VERSION_MAP_EVENT.put(objKey, new CDispVersionBeanEvent());
    }

    public static void resetData(int objKey) {
        VERSION_MAP_EVENT.remove(objKey);
    }

    static CDispVersionBeanEvent get(int objKey) {
        return VERSION_MAP_EVENT.get(objKey);
    }

    public static void InitData(int objKey, String strTitle, int nDispType) {
        CDispVersionBeanEvent b = get(objKey);
        if (b == null) return;
        b.setTextTitle(strTitle);
        b.setnDispType(nDispType);
    }

    public static void AddGroup(int objKey, String strTitle) {
        CDispVersionBeanEvent b = get(objKey);
        if (b != null) b.getItemList().add(new CDispVersionBeanEvent.GroupItem(strTitle));
    }

    /** Adds a name/value row to the last group. */
    public static void AddItem(int objKey, String strName, String strValue) {
        CDispVersionBeanEvent b = get(objKey);
        if (b == null) return;
        if (b.getItemList().isEmpty()) AddGroup(objKey, "");
        b.getItemList().get(b.getItemList().size() - 1).getItems().add(new CDispVersionBeanEvent.Item(strName, strValue));
    }

    /**
     * Posts the screen (1010) and blocks the engine thread until it answers; returns the back flag.
     * When the engine thread was told to end, returns 0x030000FF at once. Unknown id: 1 << 26.
     */
    public static int Show(int objKey) {
        CDispVersionBeanEvent bean = VERSION_MAP_EVENT.get(objKey);
        if (bean == null) return 0x00000001 << 26;
        JNIConstant.recordPath(bean.getTextTitle(), bean.getnDispType());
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
