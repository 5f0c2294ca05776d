/*
 * Static callbacks that build and refresh one shared data-stream display model: InitData clears
 * it, SetHead and AddItems fill the header and rows, the Set methods patch rows by zero-based
 * index, and FlashValue updates values. Row values are mirrored into DataStreamConstant, whose
 * list of refreshed rows GetUpdataItems and GetItemsUpdate report. Show posts the model on
 * EventBus unless the diagnostic thread has ended, and returns the model's back flag. A post
 * happens only while Constant.isSendDataStreamMsg is set and DataStreamConstant reports the stream
 * as not open, with the open flag checked again under a lock.
 */
package com.syvilio.tabscan.jni.diagnostic;

import android.os.Message;

import com.syvilio.tabscan.jni.diagnostic.bean.CDispDataStreamBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.CDispConstant;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.utils.DataStreamConstant;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.util.StringUtils;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;

public class CDispDataStream {
    /**
     * Single model shared by every call; no method here reads nDispId, so every display writes to
     * this one object.
     */
    public static CDispDataStreamBeanEvent sDispDataStreamBeanEvent = new CDispDataStreamBeanEvent();

    private static Message msg;

    public static void setData(int nDispId) {

    }

    public static void resetData(int nDispId) {
        sDispDataStreamBeanEvent.reSetAllData();
        Constant.isSendDataStreamMsg = true;
    }

    /**
     * Order matters: the stream is marked closed and its stored values cleared before the model is
     * reset, so the next Show can post again with the fresh caption and type.
     */
    public static void InitData(int nDispId, String strCaption, int nDispType) {
        JNIConstant.recordPath(strCaption, nDispType);
        Constant.isSendDataStreamMsg = true;

        DataStreamConstant.setIsDataStreamOpen(false);
        DataStreamConstant.cleanAll();

        sDispDataStreamBeanEvent.reSetAllData();
        sDispDataStreamBeanEvent.setStrCaption(strCaption);
        sDispDataStreamBeanEvent.setnDispType(nDispType);
    }

    public static void SetProgressPercent(int nDispId, int iPercent, int iAllPercent) {
        sDispDataStreamBeanEvent.setiPercent(iPercent);
        sDispDataStreamBeanEvent.setiAllPercent(iAllPercent);
    }

    public static void SetHead(int nDispId, String strName, String strValue, String strRange, String strUnit) {
        CDispDataStreamBeanEvent.HeadItem headItem = new CDispDataStreamBeanEvent.HeadItem();
        headItem.setStrName(strName);
        headItem.setStrValue(strValue);
        headItem.setStrRange(strRange);
        headItem.setStrUnit(strUnit);
        sDispDataStreamBeanEvent.addHeadItems(headItem);
    }

    public static void AddItems(int nDispId, String strName, String strUnit, String strValue, String strMinValue, String strMaxValue) {
        // One non-empty bound on any row turns range display on for the whole table; this method
        // never turns it back off.
        if (!StringUtils.isEmpty(strMinValue) || !StringUtils.isEmpty(strMaxValue)) {
            sDispDataStreamBeanEvent.setRangeEnable(true);
        }
        CDispDataStreamBeanEvent.RowItem rowItem = new CDispDataStreamBeanEvent.RowItem();
        rowItem.setStrName(strName);
        rowItem.setStrUnit(strUnit);
        rowItem.setStrValue(strValue);
        rowItem.setStrMinValue(strMinValue);
        rowItem.setStrMaxValue(strMaxValue);
        sDispDataStreamBeanEvent.addRowItems(rowItem);

        // Keyed by the zero-based index of the row just added, as FlashValue keys it.
        DataStreamConstant.setValue(sDispDataStreamBeanEvent.getRowItems().size() - 1, strValue);
    }

    /**
     * Row indexes outside 0 to size-1 are ignored without error; for example, nRow 3 with three
     * rows changes nothing.
     */
    public static void SetUnit(int nDispId, int nRow, String strUnit) {
        if (nRow < sDispDataStreamBeanEvent.getRowItems().size()
                && nRow >= 0) {
            sDispDataStreamBeanEvent.getRowItems().get(nRow).setStrUnit(strUnit);
        }
    }

    public static void SetRange(int nDispId, int nRow, String strMinValue, String strMaxValue) {
        if (!StringUtils.isEmpty(strMinValue) || !StringUtils.isEmpty(strMaxValue)) {
            sDispDataStreamBeanEvent.setRangeEnable(true);
        }
        if (nRow < sDispDataStreamBeanEvent.getRowItems().size()
                && nRow >= 0) {
            sDispDataStreamBeanEvent.getRowItems().get(nRow).setStrMinValue(strMinValue);
            sDispDataStreamBeanEvent.getRowItems().get(nRow).setStrMaxValue(strMaxValue);
        }
    }

    public static void SetHelp(int nDispId, int nRow, String strHelp) {
        if (nRow < sDispDataStreamBeanEvent.getRowItems().size()
                && nRow >= 0) {
            sDispDataStreamBeanEvent.getRowItems().get(nRow).setStrHelp(strHelp);
        }
    }

    /**
     * The model changes only for an existing row, but the value goes to DataStreamConstant for any
     * nRow, including negative or past-end indexes.
     */
    public static void FlashValue(int nDispId, int nRow, String strValue) {
        if (sDispDataStreamBeanEvent != null && sDispDataStreamBeanEvent.getRowItems() != null && nRow < sDispDataStreamBeanEvent.getRowItems().size()
                && nRow >= 0) {
            sDispDataStreamBeanEvent.getRowItems().get(nRow).setStrValue(strValue);
        }
        DataStreamConstant.setValue(nRow, strValue);
    }

    /**
     * Converts DataStreamConstant's refreshed-row list to an array; the result for an empty or
     * null list depends on StringUtils.intList2IntArr.
     */
    public static int[] GetUpdataItems(int nDispId) {
        int[] iUpdataItems = null;
        List<Integer> flashItems = DataStreamConstant.getRefreshRowNumber();
        iUpdataItems = StringUtils.intList2IntArr(flashItems);
        return iUpdataItems;
    }

    /**
     * True only when nRow is a current row index and DataStreamConstant lists it as refreshed; an
     * out-of-range row gives false even if it is listed.
     */
    public static boolean GetItemsUpdate(int nDispId, int nRow) {
        boolean bIsUpdate = false;
        if (nRow < sDispDataStreamBeanEvent.getRowItems().size()
                && nRow >= 0) {
            List<Integer> flashItems = DataStreamConstant.getRefreshRowNumber();
            if (flashItems != null) {
                bIsUpdate = flashItems.contains(new Integer(nRow));
            }
        }
        return bIsUpdate;
    }

    public static void SetNextButtonVisiable(int nDispId, boolean bVisiable) {
        sDispDataStreamBeanEvent.setbNextButtonVisiable(bVisiable);
    }

    /**
     * Guards the recheck and post in sendCmd; each dataStreamLock must be paired with
     * dataStreamUnlock on the same thread, since ReentrantLock.unlock throws for a thread that
     * does not hold it.
     */
    private static Lock s_lock = new ReentrantLock();

    public static void dataStreamLock() {
        if (s_lock != null) {
            s_lock.lock();
        }
    }

    public static void dataStreamUnlock() {
        if (s_lock != null) {
            s_lock.unlock();
        }
    }

    public static int Show(int nDispId) {
        if (CDispConstant.IsThreadEnd()) {
            // Diagnostic thread has ended: release any waiter and return the end flag
            sDispDataStreamBeanEvent.setBackFlag(0x030000FF);
            sDispDataStreamBeanEvent.lockAndSignalAll();
            JNIConstant.removePath(sDispDataStreamBeanEvent.getnDispType());
            return sDispDataStreamBeanEvent.getBackFlag();
        } else {
            // Returns the model's back flag as it stands after sendCmd, which skips posting when
            // the stream is open or sending is disabled.
            sendCmd(1090, sDispDataStreamBeanEvent);
            return sDispDataStreamBeanEvent.getBackFlag();
        }
    }

    private static void sendCmd(int event_what, CDispDataStreamBeanEvent event) {
        // While DataStreamConstant reports the stream open, nothing is posted or reset.
        if (DataStreamConstant.isIsDataStreamOpen()) {
            return;
        } else {
            if(!Constant.isSendDataStreamMsg){
                // With sending disabled, only the shared time counter is reset to zero.
                JNIConstant.setCountCurrTime = 0;
            }else {
                dataStreamLock();
                // Rechecked under the lock because the open flag may change between the first
                // check and acquiring the lock.
                if (!DataStreamConstant.isIsDataStreamOpen()){
                    event.event_what = event_what;
                    EventBus.getDefault().post(event);
                }
                dataStreamUnlock();
            }
        }
    }


}
