/*
 * Static entry points that publish message boxes to the UI through EventBus, read and write shared
 * diagnostic settings held in JNIConstant and Constant, and coordinate the end of a worker thread
 * with the UI. marsShowMsgBox builds a bean and posts it, then either blocks on it or sleeps
 * briefly, and returns whatever back flag the bean holds when it resumes. clearRightPage,
 * clearAllPage and clearAllPageByOk are the counterparts: they stamp a back flag on beans across
 * the per-dialog registries and call lockAndSignalAll on each. NotifyThreadEnd and
 * NotifyThreadEndOk pair up through the Util lock, the first waiting after it clears the right
 * page and the second signalling. The remaining methods cover license checks, product and VCI
 * state, frame item updates, a polled VIN lookup, zip extraction under a base folder, deleting
 * extracted files and saving mileage to shared preferences.
 */
package com.syvilio.tabscan.jni.diagnostic;

import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.syvilio.tabscan.util.DebugLog2;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.mainactivity.FragmentMainControlerActivity;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispContainerBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispFrameBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispInputBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispListBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispMenuBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispMsgBoxBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispPredetectReportBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispReportBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispSelectBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispTpmsBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispTroubleBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispVehicleBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispVersionBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.CDispConstant;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.utils.Util;
import com.syvilio.tabscan.jni.diagnostic.utils.VINUtils;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.bean.AuthorizedEventBean;
import com.syvilio.tabscan.model.bean.CarInformationBean;
import com.syvilio.tabscan.util.FastJsonUtils;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.UIUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.greenrobot.eventbus.EventBus;

/**
 * 功　　能：全局Java层方法
 */
public class CDispGlobal {
    /**
     * Most recent box that marsShowMsgBox showed on the left (nDispType 0); it is signalled and
     * replaced when the next left box arrives, and signalled again by clearAllPage and
     * clearAllPageByOk.
     */
    static CDispMsgBoxBeanEvent marShowMsgBeanLeft = null;
    /**
     * Right-side counterpart, used for any nonzero nDispType; clearRightPage also signals it.
     */
    static CDispMsgBoxBeanEvent marShowMsgBeanRight = null;
    /**
     * Every bean that marsShowMsgBox creates is appended here regardless of side, and it stays
     * until clearRightPage or clearAllPage signals the whole list with the end back flag and
     * empties it.
     */
    static List<CDispMsgBoxBeanEvent> MAR_MSG_BOX_LIST_EVENT = new ArrayList<>();

    /**
     * Sets the command id in event_what before posting on the default EventBus, so a subscriber
     * that receives a CDispMsgBoxBeanEvent can tell which command it carries; marsShowMsgBox uses
     * 1010.
     */
    private static void sendMsgBoxCmd(int id, CDispMsgBoxBeanEvent bean) {
        bean.event_what = id;
        EventBus.getDefault().post(bean);
    }

    private static void checkBtnType(int nBtnType, CDispMsgBoxBeanEvent bean) {
        // Bit 0x100 decides whether the caller will wait, and each exact value below then turns on
        // one button flag. Example: 259 & 0x100 = 256, so wait is true, and 259 matches only the
        // yes/no check. A value that matches none of the six, such as 256, leaves every button
        // flag false.
        DebugLog2.log("-- 判断Btn 类型:" + String.format("%x", nBtnType));
        int x = nBtnType & 0x100;//等待标志
        DebugLog2.log("--- isWait:" + String.format("%x", x));
        if (x == 0) {
            bean.setHasWait(false);
            bean.setHasFreeBtn(false);
        } else {
            bean.setHasWait(true);
            bean.setHasFreeBtn(false);
        }

        // Each check is an exact equality, so at most one of these six flags ends up true; the
        // free-button flag is false on both wait branches above.
        bean.setHasYesBtn(257 == nBtnType);
        bean.setHasNoBtn(258 == nBtnType);
        bean.setHasYesNoBtn(259 == nBtnType);
        bean.setHasOkBtn(260 == nBtnType);
        bean.setHasCancelBtn(264 == nBtnType);
        bean.setHasOkCancelBtn(268 == nBtnType);
    }

    /**
     * Mars 调用：显示消息框，nDispType 为 0 时显示在左侧，否则显示在右侧
     */
    public static int marsShowMsgBox(String strTitle, String strContext, int nBtnType, int nDispType, int nFormat, int nTimer) throws InterruptedException {
        // The result is the bean's back flag at the end. The two early exits return a fixed value;
        // otherwise it is whatever was set on the bean while the call blocked or slept, such as
        // the flag that clearRightPage or clearAllPage sets before calling lockAndSignalAll.
        DebugLog2.log("-- CDispGlobal marsShowMsgBox 方法:" + strTitle + "," + strContext + "," + nBtnType + "," + nDispType + "," + nFormat + "," + nTimer);
        DebugLog2.log("++=+ marsShowMsgBox" + nDispType);
        CDispMsgBoxBeanEvent mar_msg_box_event;
        // Only one box is tracked per side. An existing box on that side first gets
        // lockAndSignalAll and is dropped, so any thread waiting in that bean's lockAndWait is
        // signalled before the slot is reused.
        if (nDispType == 0) {
            if (marShowMsgBeanLeft != null) {
                marShowMsgBeanLeft.lockAndSignalAll();
                marShowMsgBeanLeft = null;
            }
            mar_msg_box_event = new CDispMsgBoxBeanEvent(-1);
            marShowMsgBeanLeft = mar_msg_box_event;
        } else {
            if (marShowMsgBeanRight != null) {
                marShowMsgBeanRight.lockAndSignalAll();
                marShowMsgBeanRight = null;
            }
            mar_msg_box_event = new CDispMsgBoxBeanEvent(-2);
            marShowMsgBeanRight = mar_msg_box_event;
        }
        // The bean is listed before the early exits below, so even a box that returns at once is
        // signalled again when a clear method walks the list.
        MAR_MSG_BOX_LIST_EVENT.add(mar_msg_box_event);
        mar_msg_box_event.setMsgSource(CDispGlobal.class.getSimpleName());
        mar_msg_box_event.setStrTitle(strTitle);
        mar_msg_box_event.setStrContext(strContext);
        checkBtnType(nBtnType, mar_msg_box_event);
        mar_msg_box_event.setnDispType(nDispType);
        mar_msg_box_event.setnFormat(nFormat);
        mar_msg_box_event.setTimer(nTimer);

        // The hourglass flag is the inverse of the wait flag: a box the caller waits on shows no
        // hourglass, and a box it does not wait on shows one.
        if (mar_msg_box_event.isHasWait()) {
            mar_msg_box_event.setbHaveHourglass(false);
        } else {
            mar_msg_box_event.setbHaveHourglass(true);
        }

        // While the app is back at the home screen the box is never posted. The bean gets the same
        // back flag that clearAllPageByOk uses, and the call returns without blocking.
        if (TabScanApplication.isHomeBack) {
            DebugLog2.log("-- marshow Home bakc");
            mar_msg_box_event.setBackFlag(50331648);
            mar_msg_box_event.lockAndSignalAll();
            return mar_msg_box_event.getBackFlag();
        }

        // A thread already marked as ended gets the flag the clear methods use and returns without
        // anything being shown.
        if (CDispConstant.IsThreadEnd()) {
            DebugLog2.log("-- marShowMsgBean.isEnd()");
            mar_msg_box_event.setBackFlag(50331903);
            mar_msg_box_event.lockAndSignalAll();
            return mar_msg_box_event.getBackFlag();
        }
        sendMsgBoxCmd(1010, mar_msg_box_event);
        // The end state is checked again so that a thread marked ended between the check above and
        // the post does not start a wait. A box with no wait pauses 150 ms and then returns
        // whatever back flag the bean holds at that point.
        if (mar_msg_box_event.isHasWait() && !CDispConstant.IsThreadEnd()) {
            DebugLog2.i("MsgBoxTag", "ShowMsgBean阻塞了");
            mar_msg_box_event.lockAndWait();
        } else {
            Thread.sleep(150);
        }

        return mar_msg_box_event.getBackFlag();
    }

    public static void SetSysFunDisplay(boolean isDisp) {
        // This only stores the flag in JNIConstant.isFunSystemDisp; code that reads that field
        // acts on it.
        JNIConstant.isFunSystemDisp = isDisp;
        DebugLog2.log("-- CDispGlobal SetSysFunDisplay 方法:" + isDisp);
    }

    /**
     * 语言类型
     */
    public static String GetLanguage() {
        DebugLog2.log("-- CDispGlobal GetLanguage 方法:" + JNIConstant.VehicleLanguage);
        return JNIConstant.VehicleLanguage;
    }

    /**
     * 车型路径
     */
    public static String GetVehiclePath() {
        DebugLog2.log("-- CDispGlobal GetVehiclePath 方法:" + JNIConstant.VehiclePath);
        // A trailing separator is appended so callers can add file names directly, e.g. "/x/veh"
        // becomes "/x/veh/". GetVehicleSoPath below returns the same string.
        return JNIConstant.VehiclePath + File.separator;
    }

    public static String GetVehicleSoPath() {
        DebugLog2.log("-- CDispGlobal GetVehicleSoPath 方法:" + JNIConstant.VehiclePath);
        return JNIConstant.VehiclePath + File.separator;
    }

    /**
     * 车型名称
     */
    public static String GetVehicleModel() {
        DebugLog2.log("-- CDispGlobal GetVehicleModel 方法:" + JNIConstant.VehicleModel);
        return JNIConstant.VehicleModel;
    }

    /**
     * 返回车型的VIN码。
     */
    public static String GetVehicleCode() {
        // Returns VIN_CODE as SetVehicleCode last stored it, and that can be an empty string.
        DebugLog2.log("-- CDispGlobal GetVehicleCode 方法");
        return JNIConstant.VIN_CODE;
    }

    /**
     * VIN码设置
     */
    public static void SetVehicleCode(String strVIN) {
        // VIN_CODE always takes the new value, even an empty one, while VIN_CODE_COLLECTDATA keeps
        // the most recent non-empty VIN. Example: passing "V1" sets both fields; passing "" next
        // leaves VIN_CODE empty and COLLECTDATA at "V1"; another "" changes nothing in COLLECTDATA
        // because VIN_CODE is now empty.
        DebugLog2.log("== CDispGlobal SetVehicleCode 方法:" + strVIN);
        if (!TextUtils.isEmpty(strVIN)) {
            JNIConstant.VIN_CODE_COLLECTDATA = strVIN;
        } else if (!TextUtils.isEmpty(JNIConstant.VIN_CODE)) {
            JNIConstant.VIN_CODE_COLLECTDATA = JNIConstant.VIN_CODE;
        }
        JNIConstant.VIN_CODE = strVIN;
    }

    public static String GetRecordList() {
        DebugLog2.log("== CDispGlobal GetRecordList 方法");
        return JNIConstant.RecordList;
    }

    /**
     * This setter and the two below overwrite a JNIConstant field with no checks, so empty or null
     * values are stored as given.
     */
    public static void SetRecordList(String strRecordList) {
        DebugLog2.log("== CDispGlobal SetRecordList 方法:" + strRecordList);
        JNIConstant.RecordList = strRecordList;
    }

    public static void SetVehicleInfo(String strVehicleInfo) {
        DebugLog2.log("== CDispGlobal SetVehicleInfo 方法:" + strVehicleInfo);
        JNIConstant.StrVehicleInfo = strVehicleInfo;
    }

    public static void SetSystemName(String strName) {
        DebugLog2.log("== CDispGlobal SetSystemName 方法:" + strName);
        JNIConstant.SystemName = strName;
    }

    public static void NotifyThreadBegin() {
        DebugLog2.log("-- CDispGlobal NotifyThreadBegin 方法");
        JNIConstant.ThreadStatus = CDispConstant.THREAD_BEGIN;
        // an end signal of an earlier thread that ended on its own must not end this one's wait
        Util.clearSignal();
    }

    /**
     * Marks the thread as ended and releases every right-side box and page silently while holding
     * the Util lock. It then blocks in Util.lockAndWait, and NotifyThreadEndOk is the call that
     * signals that wait.
     */
    public static void NotifyThreadEnd() {
        DebugLog2.log("-- CDispGlobal NotifyThreadEnd 方法");
        JNIConstant.ThreadStatus = CDispConstant.THREAD_END;
        Util.lock();
        clearRightPage(true);
        Util.unLock();
        Util.lockAndWait();
    }

    public static void NotifyThreadEndOk() {
        DebugLog2.log("-- CDispGlobal NotifyThreadEndOk 方法");
        // isSilent is true only when NotifyThreadEnd ran first. A thread that ends without that
        // request clears the right page non-silently, and the RightPageEvent carries this flag to
        // its subscribers.
        boolean isSilent = JNIConstant.ThreadStatus == CDispConstant.THREAD_END;
        JNIConstant.ThreadStatus = CDispConstant.THREAD_END_OK;
        Util.lock();
        clearRightPage(isSilent);
        Util.unLock();
        // Signals the Util wait that NotifyThreadEnd may be blocked in, after the right page has
        // been released under the lock.
        Util.lockAndSignalAll();
    }

    public static int GetThreadState() {
        DebugLog2.log("-- CDispGlobal GetThreadState 方法");
        // Reports JNIConstant.ThreadStatus, which the three Notify methods above set to
        // THREAD_BEGIN, THREAD_END or THREAD_END_OK.
        return JNIConstant.ThreadStatus;
    }

    public static int GetProductType() {
        // Maps ProductName by exact, case-sensitive string match. The first name tested, any
        // unknown name and null all give 0, and the next four names give 1 to 4 in the order they
        // are tested.
        DebugLog2.log("-- CDispGlobal GetProductType 方法");
        int result = 0;
        if (!TextUtils.equals(JNIConstant.ProductName, "TabScan S7")) {
            if (TextUtils.equals(JNIConstant.ProductName, "TabScan S7W")) {
                result = 1;
            } else if (TextUtils.equals(JNIConstant.ProductName, "TabScan S7C")) {
                result = 2;
            } else if (TextUtils.equals(JNIConstant.ProductName, "TabScan S7D")) {
                result = 3;
            } else if (TextUtils.equals(JNIConstant.ProductName, "TabScan S7M")) {
                result = 4;
            }
        }

        return result;
    }

    /**
     * Releases only right-side pages. In each registry, beans with nDispType 1 get the end back
     * flag and lockAndSignalAll, and their control path is removed. The right path stack is then
     * emptied and a RightPageEvent carrying isSilent is posted.
     */
    public static void clearRightPage(boolean isSilent) {
        DebugLog2.log("pagelog clearRightPage");
        // The right slot is signalled but not reset to null, so the next right-side marsShowMsgBox
        // signals it once more before replacing it.
        if (marShowMsgBeanRight != null) {
            DebugLog2.log("pagelog marShowMsgBeanRight");
            marShowMsgBeanRight.setBackFlag(50331903);
            marShowMsgBeanRight.lockAndSignalAll();
        }

        // Every box from marsShowMsgBox is signalled here, left ones included, because the list
        // does not record side; the list is emptied afterwards.
        for (int i = 0; i < MAR_MSG_BOX_LIST_EVENT.size(); i++) {
            CDispMsgBoxBeanEvent mar_msg_box_event = MAR_MSG_BOX_LIST_EVENT.get(i);
            DebugLog2.log("pagelog MAR_CDispMsgBoxBeanEvent");
            mar_msg_box_event.setBackFlag(50331903);
            mar_msg_box_event.lockAndSignalAll();
        }
        MAR_MSG_BOX_LIST_EVENT.clear();

        for (CDispMsgBoxBeanEvent bean : CDispMsgBox.MSG_BOX_MAP_EVENT.values()) {
            if (bean.getnDispType() == 1) {
                DebugLog2.log("pagelog CDispMsgBoxBeanEvent");
                bean.setBackFlag(50331903);
                bean.lockAndSignalAll();
            }
        }

        for (CDispInputBeanEvent bean : CDispInput.INPUT_MAP_EVENT.values()) {
            if (bean.getnDispType() == 1) {
                DebugLog2.log("pagelog CDispInputBeanEvent");
                bean.setBackFlag(50331903);
                bean.lockAndSignalAll();
                // removePath receives the display type, which inside this branch is always 1.
                JNIConstant.removePath(bean.getnDispType());
            }
        }

        for (CDispSelectBeanEvent bean : CDispSelect.SELECT_MAP_EVENT.values()) {
            if (bean.getnDispType() == 1) {
                DebugLog2.log("pagelog CDispSelectBeanEvent");
                bean.setBackFlag(50331903);
                bean.lockAndSignalAll();
                JNIConstant.removePath(bean.getnDispType());
            }
        }

        for (CDispVehicleBeanEvent event : CDispVehicle.VEHICLE_MAP_EVENT.values()) {
            if (event.getnDispType() == 1) {
                DebugLog2.log("pagelog CDispVehicleBeanEvent");
                event.setBackFlag(50331903);
                event.lockAndSignalAll();
                JNIConstant.removePath(event.getnDispType());
            }

        }

        for (CDispMenuBeanEvent event : CDispMenu.MENU_MAP_EVENT.values()) {
            if (event.getnDispType() == 1) {
                DebugLog2.log("pagelog CDispMenuBeanEvent");
                event.setBackFlag(50331903);
                event.lockAndSignalAll();
                JNIConstant.removePath(event.getnDispType());
            }

        }
        // Click targets of right-side menus are dropped once those menus have been signalled.
        CDispMenu.clearAllClickMapRight();//清除右边 点击对象

        for (CDispVersionBeanEvent event : CDispVersion.VERSION_MAP_EVENT.values()) {
            if (event.getnDispType() == 1) {
                DebugLog2.log("pagelog CDispVersionBeanEvent");
                event.setBackFlag(50331903);
                event.lockAndSignalAll();
                JNIConstant.removePath(event.getnDispType());
            }
        }

        // The data stream page and the OBD report each have one static bean rather than a map, so
        // they are checked directly. Both fields are dereferenced without a null check and must be
        // set before this runs.
        if (CDispDataStream.sDispDataStreamBeanEvent.getnDispType() == 1) {
            DebugLog2.log("pagelog CDispDataStreamBeanEvent");
            CDispDataStream.sDispDataStreamBeanEvent.setBackFlag(50331903);
            CDispDataStream.sDispDataStreamBeanEvent.lockAndSignalAll();
            JNIConstant.removePath(CDispDataStream.sDispDataStreamBeanEvent.getnDispType());
        }

        for (CDispTroubleBeanEvent event : CDispTrouble.MSG_TROUBLE_MAP_EVENT.values()) {
            if (event.getnDispType() == 1) {
                DebugLog2.log("pagelog CDispTroubleBeanEvent");
                event.setBackFlag(50331903);
                event.lockAndSignalAll();
                JNIConstant.removePath(event.getnDispType());
            }

        }

        for (CDispReportBeanEvent event : CDispReport.REPORT_MAP_EVENT.values()) {
            if (event.getnDispType() == 1) {
                DebugLog2.log("pagelog CDispReportBeanEvent");
                event.setBackFlag(50331903);
                event.lockAndSignalAll();
                JNIConstant.removePath(event.getnDispType());
            }

        }
        for (CDispListBeanEvent event : CDispList.LIST_MAP_EVENT.values()) {
            if (event.getnDispType() == 1) {
                DebugLog2.log("pagelog CDispListBeanEvent");
                event.setBackFlag(50331903);
                event.lockAndSignalAll();
                JNIConstant.removePath(event.getnDispType());
            }
        }
        if (CDispOBDReport.sCDispOBDReportBeanEvent.getnDispType() == 1) {
            DebugLog2.log("pagelog CDispOBDReportBeanEvent");
            CDispOBDReport.sCDispOBDReportBeanEvent.setBackFlag(50331903);
            CDispOBDReport.sCDispOBDReportBeanEvent.lockAndSignalAll();
            JNIConstant.removePath(CDispOBDReport.sCDispOBDReportBeanEvent.getnDispType());
        }

        for (CDispTpmsBeanEvent event : CDispTpms.TPMS_MAP_EVENT.values()) {
            if (event.getnDispType() == 1) {
                DebugLog2.log("pagelog CDispTpmsBeanEvent");
                event.setBackFlag(50331903);
                event.lockAndSignalAll();
                JNIConstant.removePath(event.getnDispType());
            }
        }
        for (CDispPredetectReportBeanEvent event : CDispPredetectReport.PREDETECT_REPORT_MAP_EVENT.values()) {
            if (event.getnDispType() == 1) {
                DebugLog2.log("pagelog CDispPredetectReportBeanEvent");
                event.setBackFlag(50331903);
                event.lockAndSignalAll();
                JNIConstant.removePath(event.getnDispType());
            }
        }
        for (CDispContainerBeanEvent event : CDispContainer.CONTAINER_MAP_EVENT.values()) {
            if (event.getnDispType() == 1) {
                DebugLog2.log("pagelog CDispContainerBeanEvent");
                event.setBackFlag(50331903);
                event.lockAndSignalAll();
                JNIConstant.removePath(event.getnDispType());
            }
        }

        // The right control path stack is emptied after the per-bean removePath calls, so it ends
        // up empty whatever those calls left behind.
        JNIConstant.UseControlPathStackRight.clear();
        // Posted last, after every right-side wait has been signalled and the paths cleared.
        EventBus.getDefault().post(new FragmentMainControlerActivity.RightPageEvent(isSilent));
    }

    /**
     * Tears down every page on both sides while holding the Util lock. sEndRun is set first. Every
     * bean in every registry, frames included and whatever its nDispType, then gets the end back
     * flag and lockAndSignalAll. Both path stacks are emptied at the end, and no RightPageEvent is
     * posted.
     */
    public static void clearAllPage() {
        Util.lock();
        CDispConstant.sEndRun = true;
        DebugLog2.i("clearAllPage");
        // Both slots are signalled but keep their references.
        if (marShowMsgBeanRight != null) {
            marShowMsgBeanRight.setBackFlag(50331903);
            marShowMsgBeanRight.lockAndSignalAll();
        }

        if (marShowMsgBeanLeft != null) {
            marShowMsgBeanLeft.setBackFlag(50331903);
            marShowMsgBeanLeft.lockAndSignalAll();
        }


        for (int i = 0; i < MAR_MSG_BOX_LIST_EVENT.size(); i++) {
            CDispMsgBoxBeanEvent mar_msg_box_event = MAR_MSG_BOX_LIST_EVENT.get(i);
            DebugLog2.log("pagelog MAR CDispMsgBoxBeanEvent");
            mar_msg_box_event.setBackFlag(50331903);
            mar_msg_box_event.lockAndSignalAll();
        }
        MAR_MSG_BOX_LIST_EVENT.clear();

        for (CDispMsgBoxBeanEvent bean : CDispMsgBox.MSG_BOX_MAP_EVENT.values()) {
            bean.setBackFlag(50331903);
            bean.lockAndSignalAll();
        }
        for (CDispInputBeanEvent bean : CDispInput.INPUT_MAP_EVENT.values()) {
            bean.setBackFlag(50331903);
            bean.lockAndSignalAll();
            JNIConstant.removePath(bean.getnDispType());
        }
        for (CDispSelectBeanEvent bean : CDispSelect.SELECT_MAP_EVENT.values()) {
            bean.setBackFlag(50331903);
            bean.lockAndSignalAll();
            JNIConstant.removePath(bean.getnDispType());
        }
        for (CDispVehicleBeanEvent event : CDispVehicle.VEHICLE_MAP_EVENT.values()) {
            event.setBackFlag(50331903);
            event.lockAndSignalAll();
            JNIConstant.removePath(event.getnDispType());

        }
        for (CDispMenuBeanEvent event : CDispMenu.MENU_MAP_EVENT.values()) {
            event.setBackFlag(50331903);
            event.lockAndSignalAll();
            JNIConstant.removePath(event.getnDispType());
        }


        for (CDispVersionBeanEvent event : CDispVersion.VERSION_MAP_EVENT.values()) {
            event.setBackFlag(50331903);
            event.lockAndSignalAll();
            JNIConstant.removePath(event.getnDispType());
        }

        // These two single static beans are signalled unconditionally, so they must be non-null
        // here.
        CDispDataStream.sDispDataStreamBeanEvent.setBackFlag(50331903);
        CDispDataStream.sDispDataStreamBeanEvent.lockAndSignalAll();
        JNIConstant.removePath(CDispDataStream.sDispDataStreamBeanEvent.getnDispType());

        for (CDispTroubleBeanEvent event : CDispTrouble.MSG_TROUBLE_MAP_EVENT.values()) {
            event.setBackFlag(50331903);
            event.lockAndSignalAll();
            JNIConstant.removePath(event.getnDispType());
        }


        for (CDispReportBeanEvent event : CDispReport.REPORT_MAP_EVENT.values()) {
            event.setBackFlag(50331903);
            event.lockAndSignalAll();
            JNIConstant.removePath(event.getnDispType());
        }

        for (CDispFrameBeanEvent event : CDispFrame.FRAME_MAP_EVENT.values()) {
            event.setBackFlag(50331903);
            event.lockAndSignalAll();
            JNIConstant.removePath(event.getnDispType());
        }

        for (CDispListBeanEvent event : CDispList.LIST_MAP_EVENT.values()) {
            event.setBackFlag(50331903);
            event.lockAndSignalAll();
            JNIConstant.removePath(event.getnDispType());
        }

        CDispOBDReport.sCDispOBDReportBeanEvent.setBackFlag(50331903);
        CDispOBDReport.sCDispOBDReportBeanEvent.lockAndSignalAll();
        JNIConstant.removePath(CDispOBDReport.sCDispOBDReportBeanEvent.getnDispType());

        for (CDispTpmsBeanEvent event : CDispTpms.TPMS_MAP_EVENT.values()) {
            event.setBackFlag(50331903);
            event.lockAndSignalAll();
            JNIConstant.removePath(event.getnDispType());
        }

        for (CDispPredetectReportBeanEvent event : CDispPredetectReport.PREDETECT_REPORT_MAP_EVENT.values()) {
            event.setBackFlag(50331903);
            event.lockAndSignalAll();
            JNIConstant.removePath(event.getnDispType());
        }

        for (CDispContainerBeanEvent event : CDispContainer.CONTAINER_MAP_EVENT.values()) {
            event.setBackFlag(50331903);
            event.lockAndSignalAll();
            JNIConstant.removePath(event.getnDispType());
        }

        JNIConstant.UseControlPathStackLeft.clear();
        JNIConstant.UseControlPathStackRight.clear();
        Util.unLock();
    }

    /**
     * Releases only message boxes, meaning the two slots and every CDispMsgBox entry, with the
     * same back flag that marsShowMsgBox returns on home back. The marsShowMsgBox list and the
     * other registries are left as they are.
     */
    public static void clearAllPageByOk() {
        Util.lock();
        if (marShowMsgBeanRight != null) {
            marShowMsgBeanRight.setBackFlag(50331648);
            marShowMsgBeanRight.lockAndSignalAll();
        }

        if (marShowMsgBeanLeft != null) {
            marShowMsgBeanLeft.setBackFlag(50331648);
            marShowMsgBeanLeft.lockAndSignalAll();
        }

        for (CDispMsgBoxBeanEvent bean : CDispMsgBox.MSG_BOX_MAP_EVENT.values()) {
            bean.setBackFlag(50331648);
            bean.lockAndSignalAll();
        }

        Util.unLock();
    }

    public static int CheckLicenses() {
        DebugLog2.log("-- CDispGlobal CheckLicenses 方法");
        // With no car brand selected the result is 0; otherwise the brand's path and link are
        // passed to checkAuthorization.
        return Constant.carBrand == null ? 0 : checkAuthorization(Constant.carBrand.getPath(), Constant.carBrand.getLink());
    }

    /**
     * Returns 1 only when EuLicense.lic is found and UIUtil.checkDecrpty accepts it, and 0
     * otherwise.
     */
    public static int checkAuthorization(String path, @Nullable String link) {
        int result = 1;
        // 当前路径下没有授权文件时，改用 link 路径查找
        while (!new File(path, File.separator + "EuLicense.lic").exists()) {
            // The loop runs at most twice, because link is set to null after one use and a second
            // miss returns 0. Example: path lacks the file but link has it, so path becomes link's
            // absolute path, link becomes null, and the loop condition now fails, so the check
            // goes ahead on the link folder.
            if (link == null) {
                return 0;
            }
            File linkDir = new File(link);
            if (!new File(linkDir, File.separator + "EuLicense.lic").exists()) {
                return 0;
            }
            path = linkDir.getAbsolutePath();
            link = null;
        }
        UIUtil.LogD("CheckLicenses:  授权文件存在,进行解密比对");
        // The AuthorizedEventBean carries the folder where the file was found, which after the
        // loop may be the link folder.
        if (!UIUtil.checkDecrpty(new AuthorizedEventBean(path, -2, true, ""))) {
            result = 0;
        }
        return result;
    }


    public static int GetVciState() {
        DebugLog2.log("-- CDispGlobal GetVciState 方法");
        // Both conditions must hold: a VCI with status 1 that reads a voltage of 9 still reports
        // 0.
        if (JNIConstant.VciStatus == 1 && JNIConstant.voltage >= 10) {
            return 1;
        } else {
            return 0;
        }
    }

    public static int GetEntranceMode() {
        DebugLog2.log("-- CDispGlobal GetEntranceMode 方法");
        return Constant.DiagnoseType;
    }

    /**
     * Indexes are checked in order. The frame key must exist with a non-null bean, iItemIndex must
     * lie in 0..size-1 of its sys items, and iSubItemIndex must lie in 0..size-1 of that item's
     * sub-items; any failure returns without changing anything.
     */
    public static void SetItemsState(int iObjKey, int iItemIndex, int iSubItemIndex, int iState) {
        DebugLog2.log(String.format("## SetItemsState: objKey= %d, iItemIndex= %d, iSubItemIndex= %d, iState= %d", iObjKey, iItemIndex, iSubItemIndex, iState));
        if (!CDispFrame.FRAME_MAP_EVENT.containsKey(iObjKey)) {
            DebugLog2.log(String.format("## InitData 方法: 不存在下标为 %d 的对象", iObjKey));
            return;
        }

        CDispFrameBeanEvent frame_event = CDispFrame.FRAME_MAP_EVENT.get(iObjKey);

        if (frame_event == null) {
            DebugLog2.log(String.format("## InitData 方法: 下标为 %d 的对象为空", iObjKey));
            return;
        }

        if (frame_event.getSysItems() == null || iItemIndex >= frame_event.getSysItems().size() || iItemIndex < 0)
            return;

        CDispFrameBeanEvent.SysItem sysItem = frame_event.getSysItems().get(iItemIndex);
        if (sysItem == null || iSubItemIndex >= sysItem.getSysSubItems().size() || iSubItemIndex < 0)
            return;

        CDispFrameBeanEvent.SysSubItem subItem = sysItem.getSysSubItems().get(iSubItemIndex);
        if (subItem == null) return;

        subItem.setState(iState);
        // Any earlier prompt text is cleared whenever a new state is set.
        subItem.setPromptText("");

        // States of 4 and above count as having DTCs. setHaveDTCS is skipped only when the frame
        // has none and the new state is below 4. Example: state 5 on a frame with no DTCs marks
        // it, and state 2 on a frame with DTCs passes false for that item.
        boolean bHaveDTCS = iState >= 4;
        if (frame_event.isHaveDTCS() || bHaveDTCS) {
            frame_event.setHaveDTCS(iItemIndex, iSubItemIndex, bHaveDTCS);
        }

        // The whole frame bean is posted again with command 1069 after the change, and the calling
        // thread then pauses 10 ms before returning.
        frame_event.event_what = 1069;
        EventBus.getDefault().post(frame_event);
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static String GetVehicleInfoByNet(String strVin) {
        DebugLog2.log("-- CDispGlobal GetVehicleInfoByNet 方法:" + strVin);
        // Starts the lookup, then polls VINUtils.isRequestVin every 10 ms until it turns false and
        // returns resultStr as it is then; this loop has no time limit.
        VINUtils.requestInfo(strVin);
        while (VINUtils.isRequestVin)
            SystemClock.sleep(10);
        return VINUtils.resultStr;
    }

    /**
     * The zip is opened at strPath + strZipFile by plain concatenation, so strPath needs its
     * trailing separator. Returns 1 when the named entry exists, and 0 when it is absent or any
     * IOException occurs; the zip is closed on both paths.
     */
    public static int UnzipFile(String strPath, String strZipFile, String strUnzipFile) {
        DebugLog2.log("-- CDispGlobal UnzipFile 方法 strPath: " + strPath + " -- strZipFile: " + strZipFile + " -- strUnzipFile: " + strUnzipFile);
        ZipFile zipFile = null;
        try {
            int isUnzip = 0;
            zipFile = new ZipFile(strPath + strZipFile);
            ZipEntry zipEntry = zipFile.getEntry(strUnzipFile);
            if (zipEntry != null) {
                // An entry that is a directory or reports size 0 is handled as a folder. Every
                // entry whose name contains strUnzipFile anywhere is extracted under strPath,
                // since this is a substring match and not a prefix match; e.g. "cfg/" also matches
                // "old/cfg/a.txt".
                if (zipEntry.isDirectory() || zipEntry.getSize() == 0) {
                    String szName = "";
                    Enumeration<? extends ZipEntry> zipEnume = zipFile.entries();
                    while (zipEnume.hasMoreElements()) {
                        ZipEntry zipElement = zipEnume.nextElement();
                        if (zipElement.getName().contains(strUnzipFile)) {
                            szName = zipElement.getName();
                            if (zipElement.isDirectory()) {
                                // Drops the last character of a directory name, the trailing slash
                                // that zip directory entries carry, before building the folder
                                // path.
                                szName = szName.substring(0, szName.length() - 1);
                                File folder = new File(strPath + szName);
                                // A target whose canonical path falls outside the base folder that
                                // isInsideFolder computes is skipped, and extraction continues
                                // with the next entry.
                                if (!isInsideFolder(strPath, folder)) {
                                    continue;
                                }
                                folder.mkdirs();
                            } else {
                                File file = new File(strPath + szName);
                                if (!isInsideFolder(strPath, file)) {
                                    continue;
                                }
                                // An existing file is deleted and recreated so the copy starts
                                // from an empty file; a new file gets its parent folders created
                                // first.
                                if (!file.exists()) {
                                    file.getParentFile().mkdirs();
                                } else {
                                    file.delete();
                                }
                                file.createNewFile();
                                FileOutputStream out = new FileOutputStream(file);
                                InputStream in = null;
                                try {
                                    in = new BufferedInputStream(zipFile.getInputStream(zipElement));
                                    // Copies in 8 KiB chunks. CloseUtils closes both streams even
                                    // when the copy throws, and the IOException then reaches the
                                    // outer catch.
                                    byte[] by = new byte[8 * 1024];
                                    int c;
                                    while ((c = in.read(by)) != -1) {
                                        out.write(by, 0, c);
                                    }
                                } finally {
                                    com.blankj.utilcode.util.CloseUtils.closeIO(in, out);
                                }
                            }
                        }
                    }
                    // Set to 1 even when no entry matched or every match was skipped.
                    isUnzip = 1;
                } else {
                    // A regular entry is written straight to strPath + strUnzipFile, replacing any
                    // existing file.
                    File file = new File(strPath + strUnzipFile);
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                    } else {
                        file.delete();
                    }
                    file.createNewFile();
                    OutputStream out = new FileOutputStream(file);
                    InputStream in = null;
                    try {
                        in = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                        byte[] by = new byte[8 * 1024];
                        int c;
                        while ((c = in.read(by)) != -1) {
                            out.write(by, 0, c);
                        }
                    } finally {
                        com.blankj.utilcode.util.CloseUtils.closeIO(in, out);
                    }
                    isUnzip = 1;
                }
            }
            com.blankj.utilcode.util.CloseUtils.closeIO(zipFile);
            return isUnzip;
        } catch (IOException e) {
            DebugLog2.log("-- CDispGlobal UnzipFile 方法: " + e.getMessage());
            com.blankj.utilcode.util.CloseUtils.closeIO(zipFile);
            return 0;
        }
    }

    private static boolean isInsideFolder(String strPath, File file) throws IOException {
        // The base is strPath itself when it ends with a separator, otherwise its parent, because
        // targets are built as strPath + name and a strPath such as "/d/pre" is a name prefix
        // inside "/d". An empty strPath means the current directory: the parent of "./." resolves
        // to it.
        File base = new File(strPath.isEmpty() ? "." : strPath).getAbsoluteFile();
        if (!strPath.endsWith("/") && !strPath.endsWith(File.separator) && base.getParentFile() != null) {
            base = base.getParentFile();
        }
        String basePath = base.getCanonicalPath();
        // The separator is appended so that a base of "/d/x" does not accept "/d/xy/f".
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        // Canonical paths resolve ".." first. Example: strPath "/d/x/" with entry "../y" gives
        // "/d/y", which fails the prefix test.
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Returns 1 when the path was deleted or did not exist, and 0 for an empty path, for either
     * protected folder, or when the delete fails.
     */
    public static int DelUnzipFile(String strUnzipFilePath) {
        DebugLog2.log("-- CDispGlobal DelUnzipFile 方法 strUnzipFilePath: " + strUnzipFilePath);
        if (!TextUtils.isEmpty(strUnzipFilePath)) {
            String path = Environment.getExternalStorageDirectory().getPath();
            String carPath = path + "/TabScan/VehDiag/";
            // The two top-level folders under external storage are refused; they are compared as
            // exact strings that include the trailing slash.
            if (TextUtils.equals(strUnzipFilePath, path + "/TabScan/") || TextUtils.equals(strUnzipFilePath, carPath)) {
                return 0;
            }

            // 判断文件是否存在
            // 文件不存在，视为删除成功
            if (!FileUtils.isFileExists(strUnzipFilePath)) {
                return 1;
            }

            // 判断是否是目录
            boolean isSuccess = false;
            // FileUtils.delete is called the same way for directories and for files.
            if (FileUtils.isDir(strUnzipFilePath)) {
                isSuccess = FileUtils.delete(strUnzipFilePath);
            } else {
                isSuccess = FileUtils.delete(strUnzipFilePath);
            }

            return isSuccess ? 1 : 0;
        }

        return 0;
    }

    /**
     * -1 为不进行设置
     *
     * @param iMileage
     * @param iLastMileage
     */
    public static void SetMileage(int iMileage, int iLastMileage) {
        // Any negative value, not just -1, leaves that field untouched; e.g. (12000, -1) updates
        // only the current mileage. The whole bean is then saved as JSON under "car_information"
        // in the default SPUtils preferences.
        DebugLog2.log("-- CDispGlobal SetMileage 方法 iMileage: " + iMileage + " iLastMileage: " + iLastMileage);
        CarInformationBean carInfoBean = StringUtils.getCarInfo();
        if (iMileage >= 0) {
            carInfoBean.setNowMileage(String.valueOf(iMileage));
        }
        if (iLastMileage >= 0) {
            carInfoBean.setLastMileage(String.valueOf(iLastMileage));
        }
        SPUtils.getInstance().put("car_information", FastJsonUtils.toJson(carInfoBean));
    }
}
