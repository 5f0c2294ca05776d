package com.syvilio.tabscan.jni.diagnostic;

import com.syvilio.tabscan.jni.diagnostic.bean.CDispInputBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.CDispConstant;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/** Input screen of the engine: prompts with mask/default/range; the engine reads the texts back. */
public class CDispInput {

    public static Map<Integer, CDispInputBeanEvent> INPUT_MAP_EVENT = new ConcurrentHashMap<>();

    /** Creates a fresh bean for the screen id (replacing any earlier one). */
    public static void setData(int objKey) {
        INPUT_MAP_EVENT.put(objKey, new CDispInputBeanEvent());
    }

    public static void resetData(int objKey) {
        INPUT_MAP_EVENT.remove(objKey);
    }

    static CDispInputBeanEvent get(int objKey) {
        return INPUT_MAP_EVENT.get(objKey);
    }

    public static void InitData(int objKey, String strCaption, String strHelpDoc, int nDispType) {
        CDispInputBeanEvent b = get(objKey);
        if (b == null) return;
        b.setStrCaption(strCaption);
        b.setStrHelpDoc(strHelpDoc);
        b.setnDispType(nDispType);
    }

    public static void AddItem(int objKey, String strPrompt, String strMask, String strDefault, String strMinValue, String strMaxValue) {
        CDispInputBeanEvent b = get(objKey);
        if (b != null) b.getInputItems().add(new CDispInputBeanEvent.InputItem(strPrompt, strMask, strDefault, strMinValue, strMaxValue));
    }

    public static void AddButton(int objKey, int iBtnId, String strText) {
        CDispInputBeanEvent b = get(objKey);
        if (b != null) b.getButtonItems().add(new CDispInputBeanEvent.ButtonItem(strText).setDF_FreeBtn_ID(iBtnId));
    }

    /** The text typed in row nRow (empty when none). */
    public static String GetOneInputText(int objKey, int nRow) {
        CDispInputBeanEvent b = get(objKey);
        if (b == null || nRow < 0 || nRow >= b.getInputItems().size()) return "";
        String t = b.getInputItems().get(nRow).getText();
        return t == null ? "" : t;
    }

    /**
     * Posts the screen (1026) and blocks the engine thread until it answers; returns the back flag.
     * When the engine thread was told to end, returns 0x030000FF at once. Unknown id: 1 << 26.
     */
    public static int Show(int objKey) {
        CDispInputBeanEvent bean = INPUT_MAP_EVENT.get(objKey);
        if (bean == null) return 0x00000001 << 26;
        JNIConstant.recordPath(bean.getStrCaption(), bean.getnDispType());
        if (CDispConstant.IsThreadEnd()) {
            bean.setBackFlag(0x030000FF);
            bean.lockAndSignalAll();
            JNIConstant.removePath(bean.getnDispType());
            return bean.getBackFlag();
        }
        bean.event_what = 1026;
        EventBus.getDefault().post(bean);
        bean.lockAndWait();
        return bean.getBackFlag();
    }
}
