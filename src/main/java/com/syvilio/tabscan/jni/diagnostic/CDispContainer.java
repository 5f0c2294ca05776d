/*
 * Keeps one CDispContainerBeanEvent per screen key in a shared map, which the engine fills in
 * order. setData creates an empty bean, InitData sets its caption and type, and AddItem and
 * AddButton append to it. Show then posts the bean on EventBus and blocks the calling thread until
 * the bean is signalled, returning its back flag. Calls on a key without a bean do nothing, or
 * return null, 0 or 1 << 26; resetData drops the bean.
 */
package com.syvilio.tabscan.jni.diagnostic;

import com.syvilio.tabscan.jni.diagnostic.bean.CDispContainerBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.CDispConstant;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Container of the engine: a mix of message, check box, input, select and multi-select items plus
 * free buttons (ids from 0x3000100). After Show the engine reads each item's value back.
 */
public class CDispContainer {

    /**
     * A ConcurrentHashMap, so beans can be added, read and removed from different threads without
     * extra locking.
     */
    public static Map<Integer, CDispContainerBeanEvent> CONTAINER_MAP_EVENT = new ConcurrentHashMap<>();

    public static void setData(int objKey) {
        CDispContainerBeanEvent b = new CDispContainerBeanEvent();
        b.ResetAllData();
        // The item list is set after ResetAllData, so AddItem always finds a non-null, empty list
        // to append to.
        b.setLtItems(new ArrayList<CDispContainerBeanEvent.Item>());
        CONTAINER_MAP_EVENT.put(objKey, b);
    }

    public static void resetData(int objKey) {
        CONTAINER_MAP_EVENT.remove(objKey);
    }

    public static void InitData(int objKey, String strCaption, int nDispType) {
        CDispContainerBeanEvent b = CONTAINER_MAP_EVENT.get(objKey);
        // InitData before setData, or after resetData, is ignored.
        if (b == null) return;
        b.setStrCaption(strCaption);
        b.setnDispType(nDispType);
    }

    /**
     * Adds an item of strType "msgbox", "checkbox", "input", "select" or "mutiselect".
     * strValues: for select kinds the choices separated by "|"; strDefault: the default value
     * (check box 0/1, input text, select position, multi-select positions separated by ",").
     */
    public static void AddItem(int objKey, String strType, String strPrompt, String strValues, String strDefault) {
        CDispContainerBeanEvent b = CONTAINER_MAP_EVENT.get(objKey);
        if (b == null) return;
        CDispContainerBeanEvent.Item item;
        if ("checkbox".equals(strType)) {
            CDispContainerBeanEvent.CheckBoxItem c = b.new CheckBoxItem();
            // Only the exact string "1" checks the box; null, "" or "0" leave it unchecked.
            c.setValue("1".equals(strDefault) ? 1 : 0);
            item = c;
        } else if ("input".equals(strType)) {
            CDispContainerBeanEvent.InputItem in = b.new InputItem();
            in.setDefvalue(strDefault);
            in.setValue(strDefault);
            // For inputs, strValues is the mask, and the default is also the starting value.
            in.setMask(strValues);
            item = in;
        } else if ("select".equals(strType)) {
            CDispContainerBeanEvent.SelectItem s = b.new SelectItem();
            // Choices are split on "|", so "Yes|No" gives ["Yes", "No"].
            s.setVector_select(new ArrayList<>(Arrays.asList(strValues.split("\\|"))));
            // A null or empty default selects position 0, and "2" selects the third choice; the
            // current position starts equal to the default.
            int pos = strDefault == null || strDefault.isEmpty() ? 0 : Integer.parseInt(strDefault);
            s.setDefault_postion(pos);
            s.setPostion(pos);
            item = s;
        } else if ("mutiselect".equals(strType)) {
            CDispContainerBeanEvent.MutiSelectItem m = b.new MutiSelectItem();
            m.setVector_select(new ArrayList<>(Arrays.asList(strValues.split("\\|"))));
            List<Integer> pos = new ArrayList<>();
            // "0, 2" gives positions [0, 2] because each part is trimmed. The current positions
            // start as a separate copy, so changing them leaves the defaults intact.
            if (strDefault != null && !strDefault.isEmpty())
                for (String p : strDefault.split(",")) pos.add(Integer.parseInt(p.trim()));
            m.setDefault_postion(pos);
            m.setPostion(new ArrayList<>(pos));
            item = m;
        } else {
            // Any other type, including "msgbox", an unknown string or null, becomes a message
            // item.
            item = b.new MsgBoxItem();
        }
        item.setData_type(strType);
        item.setPrompt(strPrompt);
        b.getLtItems().add(item);
    }

    /** Adds a free button; returns its id. */
    public static int AddButton(int objKey, String strText) {
        CDispContainerBeanEvent b = CONTAINER_MAP_EVENT.get(objKey);
        // An unknown key adds nothing and returns 0 instead of a button id.
        if (b == null) return 0;
        CDispContainerBeanEvent.ButtonItem button = new CDispContainerBeanEvent.ButtonItem(strText);
        b.addButtonItem(button);
        return button.getDF_FreeBtn_ID();
    }

    /** The value of item nItem after the screen answered (null for messages). */
    public static String GetItemValue(int objKey, int nItem) {
        CDispContainerBeanEvent b = CONTAINER_MAP_EVENT.get(objKey);
        // A missing bean or value list, or an index out of range, yields null instead of throwing.
        if (b == null || b.getLtStrValues() == null || nItem < 0 || nItem >= b.getLtStrValues().size()) return null;
        return b.getLtStrValues().get(nItem);
    }

    public static int Show(int objKey) {
        CDispContainerBeanEvent b = CONTAINER_MAP_EVENT.get(objKey);
        // An unknown key returns 1 << 26 without recording or posting anything.
        if (b == null) return 0x00000001 << 26;
        JNIConstant.recordPath(b.getStrCaption(), b.getnDispType());
        // If the engine thread is ending, the screen is not shown. Back flag 0x030000FF is set,
        // any thread waiting on the bean is woken, and the path recorded just above is removed
        // again.
        if (CDispConstant.IsThreadEnd()) {
            b.setBackFlag(0x030000FF);
            b.lockAndSignalAll();
            JNIConstant.removePath(b.getnDispType());
            return b.getBackFlag();
        }
        b.event_what = CDispContainerBeanEvent.SHOW;
        EventBus.getDefault().post(b);
        // Blocks until the bean is signalled; the back flag read afterwards is the screen's
        // answer.
        b.lockAndWait();
        return b.getBackFlag();
    }
}
