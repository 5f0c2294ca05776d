/*
 * Keeps one TPMS screen-data bean per screen ID in a shared concurrent map, fills it from a series
 * of static setter calls, and hands it to the UI over EventBus. The expected order is setData to
 * create the bean, then InitData, the range setters, the sensor and help setters, and finally
 * Show, which blocks until the screen reports how it was exited. Every setter silently does
 * nothing when the ID has no bean, so calls made before setData or after resetData are lost.
 * SetItemStatus pushes a non-blocking refresh (event 1011) through the same sendCmd path that Show
 * uses for the initial display (event 1010).
 */
package com.syvilio.tabscan.jni.diagnostic;

import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispTpmsBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.CDispConstant;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * TPMS(tire pressure monitoring system)
 * 胎压监视系统。
 * <p>
 * 设置通信的数据（界面上显示的）
 */
public class CDispTpms {
    /**
     * Set to true whenever Show finds a bean; only the thread-ended branch of Show sets it back to
     * false.
     */
    static boolean IsExcuteShow;

    /**
     * Shared by all callers and keyed by screen ID. ConcurrentHashMap rejects null values, so a
     * present key always maps to a real bean.
     */
    public static Map<Integer, CDispTpmsBeanEvent> TPMS_MAP_EVENT = new ConcurrentHashMap<>();

    /**
     * 为界面ID创建新的数据容器
     *
     * @param objKey 界面ID,
     */
    public static void setData(int objKey) {
        DebugLog2.log("-- CDispTpms setData 方法:" + objKey);
         // Replaces any existing bean for the same ID, which discards captions, ranges, sensors
         // and statuses set earlier.
         TPMS_MAP_EVENT.put(objKey, new CDispTpmsBeanEvent());
    }

    /**
     * 移除界面ID对应的数据
     *
     * @param objKey 界面ID,
     */
    public static void resetData(int objKey) {
        DebugLog2.log("-- CDispTpms resetData 方法:" + objKey);
        if (TPMS_MAP_EVENT.containsKey(objKey)) {
            TPMS_MAP_EVENT.remove(objKey);
        }
    }

    /**
     * 设置标题、车轮类型和显示类型
     *
     * @param objKey             界面ID,
     * @param strCaption         标题
     * @param iWheelType         车轮类型（按位），比如 0x0f
     * @param nDispType          显示类型
     */
    public static void InitData(int objKey, String strCaption, int iWheelType, int nDispType) {
        new StringBuilder("InitData  objKey:" + objKey + "  --> strCaption:" + strCaption + "   --> iWheelType:" + Integer.toBinaryString(iWheelType) + "   --> nDispType:" + nDispType);
        // A missing ID is ignored, so setData must come first or these values are dropped without
        // any error.
        if (TPMS_MAP_EVENT.containsKey(objKey)){
            CDispTpmsBeanEvent eventBean = TPMS_MAP_EVENT.get(objKey);
            eventBean.setStrCaption(strCaption);
            eventBean.setiWheelType(iWheelType);
            eventBean.setnDispType(nDispType);

        }
    }

    /**
     * 设置激活传感器信息，超出压力或温度范围时标红
     *
     * @param objKey       界面ID,
     * @param iItemIndex   车轮的位置索引
     * @param strSensorID  传感器的ID（十六进制）
     * @param strPressure  传感器的压力值（kPa）
     * @param strTemperature 传感器的温度值（°C）
     */
    public static void SetActiveSensor(int objKey, int iItemIndex, String strSensorID, String strPressure, String strTemperature) {
        new StringBuilder("SetActiveSensor  objKey:" + objKey + "  --> iItemIndex:" + iItemIndex + "   --> strSensorID:" + strSensorID + "   --> strPressure:" + strPressure + "   --> strTemperature:" + strTemperature);
        if (TPMS_MAP_EVENT.containsKey(objKey)){
            CDispTpmsBeanEvent eventBean = TPMS_MAP_EVENT.get(objKey);
            CDispTpmsBeanEvent.Sensor sensor = new CDispTpmsBeanEvent.Sensor();
            sensor.setStrSensorID(strSensorID);
            sensor.setStrPressure(strPressure);
            sensor.setStrTemperature(strTemperature);
            // Converts the hex ID to decimal text, for example "1A" gives "26"; a null or non-hex
            // ID throws NumberFormatException and no sensor is stored.
            sensor.setStrSensorID_10(String.valueOf((Long.parseLong(strSensorID,16))));

            // Pressure is parsed as a short, so it must be an integer string within -32768..32767.
            // Example: "230" kPa gives 0.145 × 230 = "33.350" psi and 0.01 × 230 = "2.30" bar.
            sensor.setStrPressure_Psi(String.format("%.3f", (0.145F * Short.parseShort(strPressure))));
            sensor.setStrPressure_Bar(String.format("%.2f", (0.01F * Short.parseShort(strPressure))));

            // Fahrenheit is 1.8 × C + 32, so "25" gives "77.0".
            sensor.setStrTemperature_F(String.format("%.1f", (1.8F * Short.parseShort(strTemperature) + 32)));

            // Both limits are inclusive and come from SetPressureRange, so that call should come
            // first; an unset or non-numeric limit makes parseShort throw. Example: range 200..250
            // with "230" is not red, while "260" is red.
            if (Short.parseShort(eventBean.getPressureMaxValue()) >= Short.parseShort(strPressure) && Short.parseShort(eventBean.getPressureMinValue()) <= Short.parseShort(strPressure))  sensor.setPressureRed(false);
            else sensor.setPressureRed(true);

            // Same inclusive check against the limits stored by SetTemperatureRange.
            if (Short.parseShort(eventBean.getTemperatureMaxValue()) >= Short.parseShort(strTemperature) && Short.parseShort(eventBean.getTemperatureMinValue()) <= Short.parseShort(strTemperature))  sensor.setTemperatureRed(false);
            else sensor.setTemperatureRed(true);

            // Keyed by wheel index, so a second call for the same index replaces the earlier
            // sensor.
            eventBean.getActiveSensor().put(iItemIndex, sensor);
        }

    }

    /**
     * 设置车辆传感器ID
     *
     * @param objKey       界面ID,
     * @param iItemIndex   车轮的位置索引
     * @param strSensorID  传感器的ID（十六进制）
     */
    public static void SetVehicleSensorID(int objKey, int iItemIndex, String strSensorID) {
        new StringBuilder("SetVehicleSensorID  objKey:" + objKey + "  --> iItemIndex:" + iItemIndex + "   --> strSensorID:" + strSensorID);
        if (TPMS_MAP_EVENT.containsKey(objKey)){
            CDispTpmsBeanEvent eventBean = TPMS_MAP_EVENT.get(objKey);
            CDispTpmsBeanEvent.Sensor sensor = new CDispTpmsBeanEvent.Sensor();
            sensor.setStrSensorID(strSensorID);
            // Same hex-to-decimal conversion as the active sensor; only the ID is kept here, with
            // no pressure or temperature.
            sensor.setStrSensorID_10(String.valueOf((Long.valueOf(strSensorID,16))));//十进制
            eventBean.getVehicleSensor().put(iItemIndex, sensor);
        }

    }

    /**
     * 设置编程传感器信息，超出压力或温度范围时标红
     *
     * @param objKey       界面ID,
     * @param iItemIndex   车轮的位置索引
     * @param strSensorID  传感器的ID（十六进制）
     * @param strPressure  传感器的压力值
     * @param strTemperature 传感器的温度值
     */
    public static void SetProgramSensor(int objKey, int iItemIndex, String strSensorID, String strPressure, String strTemperature) {
        new StringBuilder("SetProgramSensor  objKey:" + objKey + "  --> iItemIndex:" + iItemIndex + "   --> strSensorID:" + strSensorID + "   --> strPressure:" + strPressure + "   --> strTemperature:" + strTemperature);
        if (TPMS_MAP_EVENT.containsKey(objKey)){
            CDispTpmsBeanEvent eventBean = TPMS_MAP_EVENT.get(objKey);
            CDispTpmsBeanEvent.Sensor sensor = new CDispTpmsBeanEvent.Sensor();
            sensor.setStrSensorID(strSensorID);
            sensor.setStrPressure(strPressure);
            sensor.setStrTemperature(strTemperature);

            // BigDecimal keeps the exact decimal scale: "230" × 0.145 gives "33.350", and
            // movePointLeft(2) gives "2.30". A decimal input such as "230.5" passes this step but
            // throws later in the short-based range check.
            BigDecimal dPressure = new BigDecimal(strPressure);
            sensor.setStrSensorID_10(String.valueOf((Long.parseLong(strSensorID,16))));
            sensor.setStrPressure_Psi(dPressure.multiply(new BigDecimal("0.145")).toString());
            sensor.setStrPressure_Bar(String.valueOf((dPressure.movePointLeft(2))));
            // This is not formatted, so the float's own string form is used, for example "25"
            // gives "77.0".
            sensor.setStrTemperature_F(String.valueOf((1.8f * Short.parseShort(strTemperature) + 32)));

            if (Short.parseShort(eventBean.getPressureMaxValue()) >= Short.parseShort(strPressure) && Short.parseShort(eventBean.getPressureMinValue()) <= Short.parseShort(strPressure))  sensor.setPressureRed(false);
            else sensor.setPressureRed(true);

            if (Short.parseShort(eventBean.getTemperatureMaxValue()) >= Short.parseShort(strTemperature) && Short.parseShort(eventBean.getTemperatureMinValue()) <= Short.parseShort(strTemperature))  sensor.setTemperatureRed(false);
            else sensor.setTemperatureRed(true);
            // Stored in the program-sensor map, which is separate from the active-sensor map even
            // when the index is the same.
            eventBean.getProgramSensor().put(iItemIndex, sensor);
        }
    }

    /**
     * 设置压力值的标准范围
     *
     * @param objKey       界面ID,
     * @param strMinValue 传感器压力值的最小值
     * @param strMaxValue 传感器压力值的最大值
     */
    public static void SetPressureRange(int objKey,String strMinValue, String strMaxValue) {
        new StringBuilder("SetPressureRange  objKey:" + objKey + "  --> strMinValue:" + strMinValue + "   --> strMaxValue:" + strMaxValue);
        if (TPMS_MAP_EVENT.containsKey(objKey)){
            CDispTpmsBeanEvent eventBean = TPMS_MAP_EVENT.get(objKey);
            eventBean.setPressureMinValue(strMinValue);
            eventBean.setPressureMaxValue(strMaxValue);
        }
    }


    /**
     * 设置温度值的标准范围
     *
     * @param objKey       界面ID,
     * @param strMinValue 传感器温度值的最小值
     * @param strMaxValue 传感器温度值的最大值
     */
    public static void SetTemperatureRange(int objKey,String strMinValue, String strMaxValue) {
        new StringBuilder("SetTemperatureRange  objKey:" + objKey + "  --> strMinValue:" + strMinValue + "   --> strMaxValue:" + strMaxValue);
        if (TPMS_MAP_EVENT.containsKey(objKey)){
            CDispTpmsBeanEvent eventBean = TPMS_MAP_EVENT.get(objKey);
            eventBean.setTemperatureMinValue(strMinValue);
            eventBean.setTemperatureMaxValue(strMaxValue);
        }
    }


    /**
     * 设置传感器信息
     *
     * @param objKey        界面ID,
     * @param strFRE   传感器的频率
     * @param strOEN   OE号码
     * @param strPRN   PR号码
     * @param strOEM   原厂值
     */
    public static void SetSensorInfor(int objKey,String strFRE, String strOEN, String strPRN, String strOEM) {
        new StringBuilder("SetSensorInfor  objKey:" + objKey + "  --> strFRE:" + strFRE + "   --> strOEN:" + strOEN + "  --> strPRN:" + strPRN + "   --> strOEM:" + strOEM);
        if (TPMS_MAP_EVENT.containsKey(objKey)){
            CDispTpmsBeanEvent eventBean = TPMS_MAP_EVENT.get(objKey);
            eventBean.setStrFRE(strFRE);
            eventBean.setStrOEN(strOEN);
            eventBean.setStrPRN(strPRN);
            eventBean.setStrOEM(strOEM);
        }
    }

    /**
     * 设置某个车轮的操作状态提示，并刷新界面
     *
     * @param objKey        界面ID,
     * @param iItemIndex   车轮的位置索引
     * @param strStatus    操作提示信息
     * @param iTipsType    提示信息的类型（0：普通）
     */
    public static void SetItemStatus(int objKey,int iItemIndex, String strStatus, int iTipsType) {
        new StringBuilder("SetItemStatus  objKey:" + objKey + "  --> iItemIndex:" + iItemIndex + "   --> strStatus:" + strStatus + "   --> iTipsType:" + iTipsType);
        if (TPMS_MAP_EVENT.containsKey(objKey)){
            CDispTpmsBeanEvent eventBean = TPMS_MAP_EVENT.get(objKey);
            CDispTpmsBeanEvent.Status status = new CDispTpmsBeanEvent.Status();
            status.setStrStatus(strStatus);
            status.setiTipsType(iTipsType);
            // Two-level store: the outer key is the bar selection and the inner key is the wheel
            // index. Statuses for other bars are kept.
            HashMap<Integer, HashMap<Integer, CDispTpmsBeanEvent.Status>> array = eventBean.getStatusArray();
            // The bar selection is read before sendCmd runs. While it is still 0, the status is
            // filed under key 0, even if sendCmd then picks a default bar.
            HashMap<Integer, CDispTpmsBeanEvent.Status> map = array.get(eventBean.getBarSelect());
            if (map == null) {
                map = new HashMap<>();
            }
            map.put(iItemIndex, status);
            // Put back in case the inner map was newly created above. If it already existed, this
            // put just re-stores the same instance.
            array.put(eventBean.getBarSelect(), map);
            // Event 1011 only refreshes the screen. Unlike Show, it does not wait for a reply.
            sendCmd(CDispTpmsBeanEvent.STATUS, eventBean);
        }
    }

    /**
     * 获取当前选中的车轮的位置
     *
     * @param objKey 界面ID,
     * @return 选中车轮的索引，界面ID不存在时返回0
     */
    public static int GetOneSelectIndex(int objKey) {
        if (TPMS_MAP_EVENT.containsKey(objKey)) {
            // The selected position is read from the bean, so it reflects whatever the screen last
            // set; an unknown ID gives 0.
            return TPMS_MAP_EVENT.get(objKey).getSelectPos();
        } else {
            return 0;
        }
    }

    /**
     * 设置激活项的帮助信息
     *
     * @param objKey        界面ID,
     * @param strHelpHtml  激活项的帮助信息 Html
     */
    public static void SetActiveHelp(int objKey,String strHelpHtml) {
        new StringBuilder("SetActiveHelp  objKey:"+objKey+"  --> strHelpHtml:"+strHelpHtml);
        if (TPMS_MAP_EVENT.containsKey(objKey)){
            TPMS_MAP_EVENT.get(objKey).setActiveHelp(strHelpHtml);
        }
    }

    /**
     * 设置编程项的帮助信息
     *
     * @param objKey        界面ID,
     * @param strHelpHtml  编程项的功能使用说明 Html
     */
    public static void SetProgramHelp(int objKey,String strHelpHtml) {
        new StringBuilder("SetProgramHelp  objKey:"+objKey+"  --> strHelpHtml:"+strHelpHtml);
        if (TPMS_MAP_EVENT.containsKey(objKey)){
            TPMS_MAP_EVENT.get(objKey).setProgramHelp(strHelpHtml);
        }
    }

    /**
     * 设置匹配项的帮助信息
     *
     * @param objKey        界面ID,
     * @param strHelpHtml  匹配项的功能使用说明 Html
     */
    public static void SetStudyHelp(int objKey,String strHelpHtml) {
        new StringBuilder("SetStudyHelp  objKey:"+objKey+"  --> strHelpHtml:"+strHelpHtml);
        if (TPMS_MAP_EVENT.containsKey(objKey)){
            TPMS_MAP_EVENT.get(objKey).setStudyHelp(strHelpHtml);
        }
    }

    /**
     * 设置更换传感器的帮助信息
     *
     * @param objKey        界面ID,
     * @param strHelpHtml 更换项的功能使用说明 Html
     */
    public static void SetRetrofitHelp(int objKey,String strHelpHtml) {
        new StringBuilder("SetRetrofitHelp  objKey:"+objKey+"  --> strHelpHtml:"+strHelpHtml);
        if (TPMS_MAP_EVENT.containsKey(objKey)){
            TPMS_MAP_EVENT.get(objKey).setRetrofitHelp(strHelpHtml);
        }
    }


    /**
     * 显示当前TPMS的界面，阻塞直到界面返回
     *
     * @param objKey 界面ID,
     * @return 界面返回的退出方式；界面ID不存在时返回 1 << 26
     */
    public static int Show(int objKey) {
        if (TPMS_MAP_EVENT.containsKey(objKey)) {
            CDispTpmsBeanEvent eventBean = TPMS_MAP_EVENT.get(objKey);
            // Can be null only if another thread removes the entry between containsKey and get,
            // because the map never stores null values.
            if (eventBean != null) {
                //记录进入之前的路径
                JNIConstant.recordPath(eventBean.getStrCaption(), eventBean.getnDispType());

                IsExcuteShow = true;
                //此时线程资源被关闭，jni需要主动退出
                if (CDispConstant.IsThreadEnd()) {
                    eventBean.setBackFlag(50331903);
                    eventBean.lockAndSignalAll();
                    //移除路径
                    JNIConstant.removePath(eventBean.getnDispType());
                    IsExcuteShow = false;
                    return eventBean.getBackFlag();
                }
                // The data must be sent before lockAndWait. Waiting first would block the caller
                // before the screen ever received the bean.
                sendCmd(CDispTpmsBeanEvent.SHOW, eventBean);
                //发送数据之后阻塞，等待界面返回
                eventBean.lockAndWait();
                // The result is the back flag written to the bean while this thread was waiting.
                return eventBean.getBackFlag();
            }
        }
        // An unknown ID returns 1 << 26, which is 67108864.
        return 0x00000001 << 26;
    }

    /**
     * Prepares the shared bean and hands it to EventBus. The same bean instance is passed on each
     * call, so event_what and the statuses are changed in place.
     */
    private static void sendCmd(int event_what, CDispTpmsBeanEvent eventBean) {
        if (eventBean.getBarSelect() == 0) {
            // 未选择时，根据车轮类型选取默认值
            int wheel = eventBean.getiWheelType();
            int current = 1;
            // Tests the single-bit masks 1, 2, 4, 8, ... against the wheel bits and keeps the first
            // that overlaps. Example: wheel type 0x0f matches the initial 1 at once. If no candidate
            // overlaps, the bar selection stays 0.
            for (int i = 0; i <= 2 * 4; i++) {
                if ((wheel & current) != 0) {
                    eventBean.setBarSelect(current);
                    break;
                }
                current <<= 1;
            }
        }
        // Written before the hand-off so the receiver can tell a full display (1010) from a status
        // refresh (1011).
        eventBean.event_what = event_what;
        // Before a full display, tips of type 0 for the current bar are blanked and other tip
        // types are kept. Entries are blanked rather than removed, so the wheel indexes remain.
        if (event_what == CDispTpmsBeanEvent.SHOW) {
            // 显示前清除普通类型的提示信息
            HashMap<Integer, HashMap<Integer, CDispTpmsBeanEvent.Status>> array = eventBean.getStatusArray();
            if (array != null) {
                HashMap<Integer, CDispTpmsBeanEvent.Status> map = array.get(eventBean.getBarSelect());
                if (map != null) {
                    Set<Integer> ketSet = map.keySet();
                    for (int i : ketSet) {
                        CDispTpmsBeanEvent.Status status = map.get(i);
                        if (status != null) {
                            if (status.getiTipsType() == 0) {
                                status.setStrStatus("");
                            }
                        }
                    }
                }
            }
        }
        // The prepared bean is passed to c on the default EventBus instance. Everything the screen
        // needs must already be set on the bean before this call.
        EventBus.getDefault().post(eventBean);
    }
}
