/*
 * Keeps diagnostic session state in public static fields that any code can read and overwrite.
 * recordPath and removePath keep two stacks of control ids, one for the left side and one for the
 * right. Every accepted push also appends to the backslash-joined trail in UseControlAllPath.
 * iteratorRecordPath renders both stacks, left first. clearConstantProperty resets most session
 * fields and swaps the per-screen event maps on the CDisp classes for fresh empty ones.
 */
package com.syvilio.tabscan.jni.diagnostic.constant;

import android.text.TextUtils;

import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.jni.diagnostic.CDispDataStream;
import com.syvilio.tabscan.jni.diagnostic.CDispFrame;
import com.syvilio.tabscan.jni.diagnostic.CDispInput;
import com.syvilio.tabscan.jni.diagnostic.CDispList;
import com.syvilio.tabscan.jni.diagnostic.CDispMenu;
import com.syvilio.tabscan.jni.diagnostic.CDispMsgBox;
import com.syvilio.tabscan.jni.diagnostic.CDispReport;
import com.syvilio.tabscan.jni.diagnostic.CDispSelect;
import com.syvilio.tabscan.jni.diagnostic.CDispTrouble;
import com.syvilio.tabscan.jni.diagnostic.CDispVehicle;
import com.syvilio.tabscan.jni.diagnostic.CDispVersion;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispDataStreamBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispFrameBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.utils.DataStreamConstant;
import com.syvilio.tabscan.model.bean.HaveRepairCarInfoBean;

import java.util.HashMap;
import java.util.Stack;

/**
 * 需要保存的全局变量
 */
public class JNIConstant {

    public static HaveRepairCarInfoBean mHaveRepairCarInfoBean;
    //记录普通有车刷新时间判断使用的long
    public static long setCountCurrTime;
    /**
     * Boxed Double starting at 0.0. clearConstantProperty leaves it unchanged, as it does
     * VciStatus, VIN_CODE_COLLECTDATA, pairedSuccessAddress and UseControlAllPath.
     */
    public static Double voltage = 0.0;
    //进入每个流程之前先判断VCI是否在线
    public static int VciStatus = 0;

    //用于记录当前解码过程中的VIN码
    public static String VIN_CODE = "";

    //用于传递专用至数据流界面
    public static String VIN_CODE_COLLECTDATA = "";

    //车型编号
    public static String VehicleModel = "Demo";

    //车型编号对应路径
    public static String VehiclePath = "storage/sdcard0/TabScan/VehDiag/Demo";

    // 用于记录当前的车型语言
    public static String VehicleLanguage = "cn";

    // 记录车型信息
    public static String StrVehicleInfo = "";

    // 记录系统名字
    public static String SystemName = "";

    public static CDispFrameBeanEvent.SysSubItem sSysSubItem = null;

    // 记录当前线程的状态
    public static int ThreadStatus = CDispConstant.THREAD_END_OK;

    /**
     * 用于判断当前界面是不是普通的菜单
     * true == 系统菜单
     * false == 功能菜单
     */
    public static boolean isFunSystemDisp = false;

    // 用于连接成功之后讲对应的蓝牙MAC地址存储到全局变量中
    public static String pairedSuccessAddress = "";

    //用于记录录音（录屏）保存的地址
    public static String RecordList = "";

    //蓝牙是否打开
    public static boolean isBluetoothOpen = true;

    /**
     * vci 是否处于录像状态
     * true:正在录像
     */
    public static boolean isRecording = false;

    public static String ProductName = "";

    /**
     * Iteration runs bottom to top, so iteratorRecordPath emits ids in the order they were pushed.
     * Type 0 calls use the left stack and type 1 calls use the right stack.
     */
    public static Stack<String> UseControlPathStackLeft = new Stack<>();
    public static Stack<String> UseControlPathStackRight = new Stack<>();

    //记录入栈的全部路径,用于判断当前是否重复进入同一控件界面
    public static String UseControlAllPath = "";

    /**
     * vci数据流是否正在被记录
     * true:正在被记录
     */
    public static boolean isRecordDataStream = false;

    /**
     * 记录各个控件id，栈顶相同时不重复入栈
     *
     * @param id   控件id
     * @param type 0 左侧栈，1 右侧栈
     */
    public static void recordPath(String id, int type) {
        // A type other than 0 or 1 falls through both branches, so nothing is pushed or appended.
        DebugLog2.log("devlog --- recordPath:" + type);
        if (type == 0) {
            if (UseControlPathStackLeft != null && UseControlPathStackLeft.size() > 0) {
                String peek = UseControlPathStackLeft.peek();
                DebugLog2.log("devlog --- recordPath:" + id + " " + peek);
                // The duplicate check compares only against the top, ignoring case. Pushing "A",
                // "B", "A" keeps all three, while "A" then "a" keeps one. An empty top never
                // matches, so a second "" is pushed.
                if (!TextUtils.isEmpty(peek) && peek.equalsIgnoreCase(id)) {
                    return;
                }
                UseControlPathStackLeft.push(id);
                // UseControlAllPath is shared by both stacks and gets a separator only when it is
                // non-empty. For example, left "10" followed by right "20" gives "10\20".
                if (!UseControlAllPath.isEmpty()) {
                    UseControlAllPath += "\\";
                }
                UseControlAllPath += id;

            } else {
                // With an empty stack there is no top to compare, so the id is pushed
                // unconditionally.
                UseControlPathStackLeft.push(id);
                if (!UseControlAllPath.isEmpty()) {
                    UseControlAllPath += "\\";
                }
                UseControlAllPath += id;
            }
        } else if (type == 1) {
            if (UseControlPathStackRight != null && UseControlPathStackRight.size() > 0) {
                String peek = UseControlPathStackRight.peek();
                DebugLog2.log("devlog --- recordPath:" + id + " " + peek);
                if (!TextUtils.isEmpty(peek) && peek.equalsIgnoreCase(id)) {
                    return;
                }
                UseControlPathStackRight.push(id);
                if (!UseControlAllPath.isEmpty()) {
                    UseControlAllPath += "\\";
                }
                UseControlAllPath += id;
            } else {
                UseControlPathStackRight.push(id);
                if (!UseControlAllPath.isEmpty()) {
                    UseControlAllPath += "\\";
                }
                UseControlAllPath += id;
            }
        }
    }

    /**
     * 移除各个控件id
     */
    public static void removePath(int type) {
        // Popping an empty stack is skipped, so extra calls do nothing. UseControlAllPath is not
        // shortened here; it keeps every id pushed so far.
        DebugLog2.log("devlog --- removePath:" + type);
        if (type == 0) {
            if (UseControlPathStackLeft != null && UseControlPathStackLeft.size() > 0) {
                UseControlPathStackLeft.pop();
            }
        } else if (type == 1) {
            if (UseControlPathStackRight != null && UseControlPathStackRight.size() > 0) {
                UseControlPathStackRight.pop();
            }
        }
    }

    public static String iteratorRecordPath() {
        // Each id is followed by a backslash, including the last. Left ["10","20"] with right
        // ["30"] yields "10\20\30\", and two empty stacks yield "".
        StringBuffer resultPath = new StringBuffer("");
        if (UseControlPathStackLeft != null && UseControlPathStackLeft.size() > 0) {
            for (String path : UseControlPathStackLeft) {
                resultPath.append(path);
                resultPath.append("\\");
            }
        }
        if (UseControlPathStackRight != null && UseControlPathStackRight.size() > 0) {
            for (String path : UseControlPathStackRight) {
                resultPath.append(path);
                resultPath.append("\\");
            }
        }

        return resultPath.toString();
    }

    /**
     * 需要清空的全局变量
     */
    public static void clearConstantProperty() {
        // VehicleModel and VehiclePath become "" rather than their initial "Demo" values, so later
        // code sees empty strings until they are set again.
        mHaveRepairCarInfoBean = null;
        VIN_CODE = "";
        VehicleModel = "";
        VehiclePath = "";
        StrVehicleInfo = "";
        SystemName = "";
        // ThreadStatus returns to its initial CDispConstant.THREAD_END_OK and sEndRun is lowered.
        ThreadStatus = CDispConstant.THREAD_END_OK;
        CDispConstant.sEndRun = false;
        isFunSystemDisp = false;
        RecordList = "";
        // The stacks are cleared in place, not replaced, so references held elsewhere see them
        // empty.
        UseControlPathStackLeft.clear();
        UseControlPathStackRight.clear();
        DataStreamConstant.cleanAll();
        sSysSubItem = null;
        cleanAllConstant();
    }

    private static void cleanAllConstant() {
        // Each map is replaced with a new instance rather than cleared, so code still holding an
        // old map keeps its old entries and does not see the reset.
        CDispDataStream.sDispDataStreamBeanEvent = new CDispDataStreamBeanEvent();
        CDispFrame.FRAME_MAP_EVENT = new HashMap<>();
        CDispInput.INPUT_MAP_EVENT = new HashMap<>();
        CDispList.LIST_MAP_EVENT = new HashMap<>();
        CDispMenu.MENU_MAP_EVENT = new HashMap<>();
        CDispMsgBox.MSG_BOX_MAP_EVENT = new HashMap<>();
        CDispReport.REPORT_MAP_EVENT = new HashMap<>();
        CDispSelect.SELECT_MAP_EVENT = new HashMap<>();
        CDispTrouble.MSG_TROUBLE_MAP_EVENT = new HashMap<>();
        CDispVehicle.VEHICLE_MAP_EVENT = new HashMap<>();
        CDispVersion.VERSION_MAP_EVENT = new HashMap<>();
    }
}
