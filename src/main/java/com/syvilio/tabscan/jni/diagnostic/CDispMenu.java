/*
 * Keeps one menu bean per engine screen id, plus a left and a right record of clicked items that
 * persists across screens. AddItem loads an optional image from below the vehicle path.
 * addClickMap stores clicks by title-plus-count key, and markClicked reads that same key to flag
 * items just before Show posts the bean and waits on it. At thread end, Show skips the marking,
 * sets 0x030000FF, wakes any waiter and removes the recorded path.
 */
package com.syvilio.tabscan.jni.diagnostic;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.syvilio.tabscan.jni.diagnostic.bean.CDispMenuBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.CDispConstant;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Menu of the engine: items answer their id. The menus clicked so far are remembered per side
 * (key = title + item count, value = text + id) so a menu shown again marks them.
 */
public class CDispMenu {

    public static Map<Integer, CDispMenuBeanEvent> MENU_MAP_EVENT = new ConcurrentHashMap<>();

    /**
     * Plain HashMaps, so every read and write goes through the synchronized methods of this class.
     */
    private static final Map<String, Set<String>> CLICK_MAP_LEFT = new HashMap<>();
    private static final Map<String, Set<String>> CLICK_MAP_RIGHT = new HashMap<>();

    public static void setData(int objKey) {
        MENU_MAP_EVENT.put(objKey, new CDispMenuBeanEvent());
    }

    public static void resetData(int objKey) {
        MENU_MAP_EVENT.remove(objKey);
    }

    public static void InitData(int objKey, String strTitle, String strHelp, boolean bSort, int nDispType) {
        CDispMenuBeanEvent b = MENU_MAP_EVENT.get(objKey);
        if (b == null) return;
        b.setTitle(strTitle);
        b.setHelpStr(strHelp);
        b.setSort(bSort);
        b.setnDispType(nDispType);
    }

    /** Adds an item; strImagePath (relative to the vehicle path) may be empty. */
    public static void AddItem(int objKey, String strText, String strImagePath, int iItemId) {
        CDispMenuBeanEvent b = MENU_MAP_EVENT.get(objKey);
        if (b == null) return;
        Drawable image = null;
        if (!TextUtils.isEmpty(strImagePath)) {
            File f = new File(JNIConstant.VehiclePath, strImagePath);
            image = f.exists() ? Drawable.createFromPath(f.getPath()) : null;
        }
        b.addMenuItem(new CDispMenuBeanEvent.MenuItem(strText, image == null ? null : strImagePath, image, iItemId));
    }

    public static synchronized void addClickMap(String key, int nDispType, String value) {
        // nDispType 0 selects the left record; any other value selects the right.
        Map<String, Set<String>> map = nDispType == 0 ? CLICK_MAP_LEFT : CLICK_MAP_RIGHT;
        Set<String> set = map.get(key);
        // The set is created on the first click for a key; repeated values collapse to one.
        if (set == null) map.put(key, set = new HashSet<>());
        set.add(value);
    }

    public static synchronized void clearAllClickMap() {
        CLICK_MAP_LEFT.clear();
        CLICK_MAP_RIGHT.clear();
    }

    /**
     * Leaves the left record untouched.
     */
    public static synchronized void clearAllClickMapRight() {
        CLICK_MAP_RIGHT.clear();
    }

    private static synchronized void markClicked(CDispMenuBeanEvent b) {
        // The key counts the items in getCopyList: title "ECU" with 5 items gives "ECU5", so the
        // same title with a different item count finds no record.
        Set<String> set = (b.getnDispType() == 0 ? CLICK_MAP_LEFT : CLICK_MAP_RIGHT).get(b.getTitle() + b.getCopyList().size());
        for (CDispMenuBeanEvent.MenuItem item : b.getCopyList()) {
            // The value is the text followed by the id, e.g. "Engine" and 3 give "Engine3". With
            // no record, every item is unflagged.
            item.setClicked(set != null && set.contains(item.menu_text + item.DF_FreeBtn_ID));
        }
    }

    /** Posts the menu (1010) and blocks until an item, Help or Back answers. */
    public static int Show(int objKey) {
        CDispMenuBeanEvent b = MENU_MAP_EVENT.get(objKey);
        // 1 << 26 is 0x04000000.
        if (b == null) return 0x00000001 << 26;
        JNIConstant.recordPath(b.getTitle(), b.getnDispType());
        if (CDispConstant.IsThreadEnd()) {
            b.setBackFlag(0x030000FF);
            b.lockAndSignalAll();
            JNIConstant.removePath(b.getnDispType());
            return b.getBackFlag();
        }
        // Runs only after the thread-end check, so the flags are set just before this bean is
        // posted.
        markClicked(b);
        b.event_what = 1010;
        EventBus.getDefault().post(b);
        b.lockAndWait();
        return b.getBackFlag();
    }
}
