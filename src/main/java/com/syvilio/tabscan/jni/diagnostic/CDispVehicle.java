package com.syvilio.tabscan.jni.diagnostic;

import com.syvilio.tabscan.jni.diagnostic.bean.CDispVehicleBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.CDispConstant;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/** Vehicle-selection screen of the engine. */
public class CDispVehicle {

    public static Map<Integer, CDispVehicleBeanEvent> VEHICLE_MAP_EVENT = new ConcurrentHashMap<>();

    /** Creates a fresh bean for the screen id (replacing any earlier one). */
    public static void setData(int objKey) {
        VEHICLE_MAP_EVENT.put(objKey, new CDispVehicleBeanEvent());
    }

    public static void resetData(int objKey) {
        VEHICLE_MAP_EVENT.remove(objKey);
    }

    static CDispVehicleBeanEvent get(int objKey) {
        return VEHICLE_MAP_EVENT.get(objKey);
    }

    public static void InitData(int objKey, String strCaption, String strHelpText, boolean bSort, int nDispType) {
        CDispVehicleBeanEvent b = get(objKey);
        if (b == null) return;
        b.setStrCaption(strCaption);
        b.setStrHelpText(strHelpText);
        b.setbSort(bSort);
        b.setnDispType(nDispType);
    }

    public static void AddItem(int objKey, String strItem, String strSelectedText, boolean bState, int iSltIndex) {
        CDispVehicleBeanEvent b = get(objKey);
        if (b != null) b.getVehicleItems().add(new CDispVehicleBeanEvent.VehicleItem(strItem, strSelectedText, bState, iSltIndex));
    }

    /** Adds a choice to item nItem; picking it answers iReturnId. */
    public static void AddSubItem(int objKey, int nItem, String strText, int iReturnId) {
        CDispVehicleBeanEvent b = get(objKey);
        if (b != null && nItem >= 0 && nItem < b.getVehicleItems().size()) b.getVehicleItems().get(nItem).addSub(strText, iReturnId);
    }

    /**
     * Posts the screen (1057) and blocks the engine thread until it answers; returns the back flag.
     * When the engine thread was told to end, returns 0x030000FF at once. Unknown id: 1 << 26.
     */
    public static int Show(int objKey) {
        CDispVehicleBeanEvent bean = VEHICLE_MAP_EVENT.get(objKey);
        if (bean == null) return 0x00000001 << 26;
        JNIConstant.recordPath(bean.getStrCaption(), bean.getnDispType());
        if (CDispConstant.IsThreadEnd()) {
            bean.setBackFlag(0x030000FF);
            bean.lockAndSignalAll();
            JNIConstant.removePath(bean.getnDispType());
            return bean.getBackFlag();
        }
        bean.event_what = 1057;
        EventBus.getDefault().post(bean);
        bean.lockAndWait();
        return bean.getBackFlag();
    }
}
