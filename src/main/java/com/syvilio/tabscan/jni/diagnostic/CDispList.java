/*
 * Holds one list bean per engine screen id in a shared map, filled by the engine's calls and read
 * by whatever receives the posted bean. setData must come first for an id, because every other
 * call finds no bean and either does nothing or returns a default. InitData, AddColumn, AddItem,
 * SetItem and AddButton fill the bean and raise a separate refresh flag for the header, the rows
 * or the buttons. Show records the screen path, posts the bean over EventBus and waits on it for
 * the back flag. At thread end, Show instead sets 0x030000FF, wakes any waiter and removes the
 * path again.
 */
package com.syvilio.tabscan.jni.diagnostic;

import com.syvilio.tabscan.jni.diagnostic.bean.CDispListBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.CDispConstant;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * List screen of the engine: captions with percent widths, rows, a selected row and buttons
 * (answering DF_SLT_INDEX_ADDED + index). Show posts 1099 (shown on its side, else parked);
 * Refresh posts 1005 (shown at once) without waiting, for rows changed in place.
 */
public class CDispList {

    /**
     * A missing key makes every method below a no-op or return -1, an empty array or 1 << 26.
     */
    public static Map<Integer, CDispListBeanEvent> LIST_MAP_EVENT = new ConcurrentHashMap<>();

    public static void setData(int objKey) {
        // Replaces any earlier bean for this id, dropping its columns, rows and buttons.
        LIST_MAP_EVENT.put(objKey, new CDispListBeanEvent(objKey));
    }

    public static void resetData(int objKey) {
        LIST_MAP_EVENT.remove(objKey);
    }

    public static void InitData(int objKey, String strCaption, int nDispType) {
        CDispListBeanEvent b = LIST_MAP_EVENT.get(objKey);
        if (b == null) return;
        b.setStrCaption(strCaption);
        b.setnDispType(nDispType);
    }

    public static void AddColumn(int objKey, String strTitle, int iWidthPercent) {
        CDispListBeanEvent b = LIST_MAP_EVENT.get(objKey);
        if (b == null) return;
        b.getTitltList().add(strTitle);
        b.getTitlePercentList().add(iWidthPercent);
        // Only the header flag is raised here; rows and buttons carry their own flags.
        b.setNeedRefreshHead(true);
    }

    /** Adds a row; cells separated by "|". */
    public static void AddItem(int objKey, String strCells, boolean bLock) {
        CDispListBeanEvent b = LIST_MAP_EVENT.get(objKey);
        if (b == null) return;
        CDispListBeanEvent.Item item = new CDispListBeanEvent.Item();
        // Limit -1 keeps trailing empty cells: "a||" gives ["a", "", ""], not ["a"], so the row
        // keeps one cell per column.
        for (String s : strCells.split("\\|", -1)) item.getSingleRowContentList().add(s);
        item.setRowLockFlag(bLock);
        b.getContentList().add(item);
        b.setNeedRefreshList(true);
    }

    /** Changes one cell of a row. */
    public static void SetItem(int objKey, int nRow, int nCol, String strText) {
        CDispListBeanEvent b = LIST_MAP_EVENT.get(objKey);
        // A row outside the list is ignored without raising the refresh flag.
        if (b == null || nRow < 0 || nRow >= b.getContentList().size()) return;
        java.util.List<String> row = b.getContentList().get(nRow).getSingleRowContentList();
        if (nCol >= 0 && nCol < row.size()) row.set(nCol, strText);
        b.setNeedRefreshList(true);
    }

    public static void AddButton(int objKey, String strText, boolean bAvailable) {
        CDispListBeanEvent b = LIST_MAP_EVENT.get(objKey);
        if (b == null) return;
        b.getButtonItemList().add(new CDispListBeanEvent.ButtonItem(strText, bAvailable));
        b.setNeedRefreshButton(true);
    }

    public static void SetSelectedItem(int objKey, int nRow) {
        CDispListBeanEvent b = LIST_MAP_EVENT.get(objKey);
        // The row is stored unchecked, so -1 or a row past the end is kept as given.
        if (b != null) b.setSelectedPosi(nRow);
    }

    public static int GetSelectedItem(int objKey) {
        CDispListBeanEvent b = LIST_MAP_EVENT.get(objKey);
        return b == null ? -1 : b.getSelectedPosi();
    }

    /** The rows the screen shows now. */
    public static int[] GetVisibleItems(int objKey) {
        CDispListBeanEvent b = LIST_MAP_EVENT.get(objKey);
        // The receiving side keeps the visible indexes; this only reads them.
        return b == null ? new int[0] : b.getVisibleItemIndexs();
    }

    /** Redraws the list (1005) without waiting. */
    public static void Refresh(int objKey) {
        CDispListBeanEvent b = LIST_MAP_EVENT.get(objKey);
        // After thread end nothing is posted; the call never blocks either way.
        if (b == null || CDispConstant.IsThreadEnd()) return;
        b.event_what = 1005;
        EventBus.getDefault().post(b);
    }

    public static int Show(int objKey) {
        CDispListBeanEvent b = LIST_MAP_EVENT.get(objKey);
        // 1 << 26 is 0x04000000.
        if (b == null) return 0x00000001 << 26;
        // The path is recorded before the thread-end check, so that branch must remove it again.
        JNIConstant.recordPath(b.getStrCaption(), b.getnDispType());
        if (CDispConstant.IsThreadEnd()) {
            b.setBackFlag(0x030000FF);
            // Wakes a thread still blocked on this bean, so it can return the thread-end flag.
            b.lockAndSignalAll();
            JNIConstant.removePath(b.getnDispType());
            return b.getBackFlag();
        }
        b.event_what = 1099;
        EventBus.getDefault().post(b);
        // Returns only after the receiving side sets the back flag and signals the bean.
        b.lockAndWait();
        return b.getBackFlag();
    }
}
