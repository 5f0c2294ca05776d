/*
 * Holds the display state for a tire-pressure screen: text labels and help strings, min/max limit
 * strings, wheel type, a selection index, four integer-keyed Sensor maps and a two-level map of
 * Status entries. Each Sensor stores its readings in several unit forms side by side, and the
 * Type_* fields record which form is selected using the Uint_* bit constants. The maps are handed
 * out by reference, so callers fill and update them in place, while the set* methods replace them
 * whole. backFlag is read once: getBackFlag hands back the stored value and restores the default.
 */
package com.syvilio.tabscan.jni.diagnostic.bean;

import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 胎压数据流
 */
public class CDispTpmsBeanEvent extends BaseBeanEvent {
    public static final String TPMS_BEAN_EVENT_FLAG = "TPMS_BEAN_EVENT_FLAG";
    /**
     * Event codes 1010 to 1012 are consecutive and distinct; nothing in this class reads them, so
     * which one applies is decided by the caller.
     */
    public static final int SHOW = 1010;
    public static final int STATUS = 1011;
    public static final int BARCHANGE = 1012;    //BAR单位变化
    /**
     * Default value that getBackFlag restores after every read; setBackFlag overrides it only
     * until the next read.
     */
    private int backFlag = 0x04000000;
    /**
     * These instance fields read Uint_* constants declared further down, which compiles because
     * those are compile-time static constants; the defaults are hex IDs, kPa pressure and Celsius
     * temperature.
     */
    public int Type_ID = Uint_ID_16;
    public int Type_Kpa = Uint_Kpa;
    public int Type_C = Uint_C;

    /**
     * Each unit constant is a separate single bit: IDs use 0x0010/0x0020, pressure units
     * 0x0100/0x0200/0x0400 and temperature units 0x1000/0x2000, so one ID, one pressure and one
     * temperature choice can be OR-ed into one int without overlap, e.g. Uint_ID_10 | Uint_Psi |
     * Uint_F = 0x2220.
     */
    public static final int Uint_Bar = 0x0400;
    public static final int Uint_Psi = 0x0200;
    public static final int Uint_Kpa = 0x0100;
    public static final int Uint_F = 0x2000;
    public static final int Uint_C = 0x1000;
    public static final int Uint_ID_16 = 0x0010;
    public static final int Uint_ID_10 = 0x0020;
    /**
     * Stored and returned unchanged; nothing here ties it to Uint_Bar or Type_Kpa.
     */
    private int barSelect;

    private String strCaption, strFRE, strOEN, strPRN, strOEM;
    private String ActiveHelp, ProgramHelp, StudyHelp, RetrofitHelp;
    private String pressureMinValue, pressureMaxValue, temperatureMinValue, temperatureMaxValue;
    private int iWheelType;
    private int selectPos;
    /**
     * Keys are chosen by whoever fills the map, and HashMap does not guarantee iteration in key
     * order.
     */
    private HashMap<Integer, Sensor> activeSensor = new HashMap<>();
    private HashMap<Integer, Sensor> programSensor = new HashMap<>();
    private HashMap<Integer, Sensor> studySensor = new HashMap<>();
    private HashMap<Integer, Sensor> VehicleSensor = new HashMap<>();
    /**
     * Outer key selects an inner map and inner key selects one Status; both levels start empty,
     * and get on a missing key yields null.
     */
    private HashMap<Integer, HashMap<Integer, Status>> statusArray = new HashMap<>();

    /**
     * Every unit variant is a separate field with its own setter and nothing converts between
     * them, so a caller that sets only strPressure leaves strPressure_Psi and strPressure_Bar
     * null.
     */
    public static class Sensor implements Serializable {
        /**
         * Plain booleans defaulting to false, set independently of the value strings.
         */
        private boolean isPressureRed, isTemperatureRed;
        private String strSensorID, strPressure, strTemperature;
        private String strSensorID_10;
        private String strPressure_Psi;
        private String strPressure_Bar;
        private String strTemperature_F;

        public String getStrSensorID() {
            return strSensorID;
        }

        public void setStrSensorID(String strSensorID) {
            this.strSensorID = strSensorID;
        }

        public String getStrPressure() {
            return strPressure;
        }

        public void setStrPressure(String strPressure) {
            this.strPressure = strPressure;
        }

        public String getStrTemperature() {
            return strTemperature;
        }

        public void setStrTemperature(String strTemperature) {
            this.strTemperature = strTemperature;
        }

        public String getStrSensorID_10() {
            return strSensorID_10;
        }

        public void setStrSensorID_10(String strSensorID_10) {
            this.strSensorID_10 = strSensorID_10;
        }

        public String getStrPressure_Psi() {
            return strPressure_Psi;
        }

        public void setStrPressure_Psi(String strPressure_Psi) {
            this.strPressure_Psi = strPressure_Psi;
        }

        public String getStrPressure_Bar() {
            return strPressure_Bar;
        }

        public void setStrPressure_Bar(String strPressure_Bar) {
            this.strPressure_Bar = strPressure_Bar;
        }

        public String getStrTemperature_F() {
            return strTemperature_F;
        }
        public void setStrTemperature_F(String strTemperature_F) {
            this.strTemperature_F = strTemperature_F;
        }

        public boolean isPressureRed() {
            return isPressureRed;
        }

        public void setPressureRed(boolean pressureRed) {
            isPressureRed = pressureRed;
        }

        public boolean isTemperatureRed() {
            return isTemperatureRed;
        }

        public void setTemperatureRed(boolean temperatureRed) {
            isTemperatureRed = temperatureRed;
        }
    }

    /**
     * iTipsType is 0 when never set.
     */
    public static class Status implements Serializable {
        private String strStatus;
        private int iTipsType;

        public String getStrStatus() {
            return strStatus;
        }

        public void setStrStatus(String strStatus) {
            this.strStatus = strStatus;
        }

        public int getiTipsType() {
            return iTipsType;
        }

        public void setiTipsType(int iTipsType) {
            this.iTipsType = iTipsType;
        }
    }

    public String getStrCaption() {
        return strCaption;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public String getStrFRE() {
        return strFRE;
    }

    public void setStrFRE(String strFRE) {
        this.strFRE = strFRE;
    }

    public String getStrOEN() {
        return strOEN;
    }

    public void setStrOEN(String strOEN) {
        this.strOEN = strOEN;
    }

    public String getStrPRN() {
        return strPRN;
    }

    public void setStrPRN(String strPRN) {
        this.strPRN = strPRN;
    }

    public String getStrOEM() {
        return strOEM;
    }

    public void setStrOEM(String strOEM) {
        this.strOEM = strOEM;
    }

    public String getActiveHelp() {
        return ActiveHelp;
    }

    public void setActiveHelp(String activeHelp) {
        ActiveHelp = activeHelp;
    }

    public String getProgramHelp() {
        return ProgramHelp;
    }

    public void setProgramHelp(String programHelp) {
        ProgramHelp = programHelp;
    }

    public String getStudyHelp() {
        return StudyHelp;
    }

    public void setStudyHelp(String studyHelp) {
        StudyHelp = studyHelp;
    }

    public String getRetrofitHelp() {
        return RetrofitHelp;
    }

    public void setRetrofitHelp(String retrofitHelp) {
        RetrofitHelp = retrofitHelp;
    }

    public String getPressureMinValue() {
        return pressureMinValue;
    }

    public void setPressureMinValue(String pressureMinValue) {
        this.pressureMinValue = pressureMinValue;
    }

    public String getPressureMaxValue() {
        return pressureMaxValue;
    }

    public void setPressureMaxValue(String pressureMaxValue) {
        this.pressureMaxValue = pressureMaxValue;
    }

    public String getTemperatureMinValue() {
        return temperatureMinValue;
    }

    public void setTemperatureMinValue(String temperatureMinValue) {
        this.temperatureMinValue = temperatureMinValue;
    }

    public String getTemperatureMaxValue() {
        return temperatureMaxValue;
    }

    public void setTemperatureMaxValue(String temperatureMaxValue) {
        this.temperatureMaxValue = temperatureMaxValue;
    }

    public int getiWheelType() {
        return iWheelType;
    }

    public void setiWheelType(int iWheelType) {
        this.iWheelType = iWheelType;
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public HashMap<Integer, Sensor> getActiveSensor() {
        return activeSensor;
    }

    /**
     * Replaces the map reference itself: a map obtained earlier from getActiveSensor still points
     * at the old instance, and passing null makes later getters return null.
     */
    public void setActiveSensor(HashMap<Integer, Sensor> activeSensor) {
        this.activeSensor = activeSensor;
    }

    public HashMap<Integer, Sensor> getProgramSensor() {
        return programSensor;
    }

    public void setProgramSensor(HashMap<Integer, Sensor> programSensor) {
        this.programSensor = programSensor;
    }

    public HashMap<Integer, Sensor> getStudySensor() {
        return studySensor;
    }

    public void setStudySensor(HashMap<Integer, Sensor> studySensor) {
        this.studySensor = studySensor;
    }

    public HashMap<Integer, Sensor> getVehicleSensor() {
        return VehicleSensor;
    }

    public void setVehicleSensor(HashMap<Integer, Sensor> vehicleSensor) {
        VehicleSensor = vehicleSensor;
    }

    public HashMap<Integer, HashMap<Integer, Status>> getStatusArray() {
        return statusArray;
    }

    /**
     * The same replacement rule as for the sensor maps applies to the nested status map.
     */
    public void setStatusArray(HashMap<Integer, HashMap<Integer, Status>> statusArray) {
        this.statusArray = statusArray;
    }

    public int getBarSelect() {
        return barSelect;
    }

    public void setBarSelect(int barSelect) {
        this.barSelect = barSelect;
    }

    // Returns the current back flag and resets it to the default value.
    public int getBackFlag() {
        int temp = backFlag;
        // Two reads in a row without setBackFlag in between return the default on the second call,
        // e.g. setBackFlag(5), then getBackFlag gives 5, then getBackFlag gives 0x04000000.
        backFlag = 0x04000000;
        return temp;
    }

    public void setBackFlag(int backFlag) {
        this.backFlag = backFlag;
    }

    /**
     * Type_ID, Type_Kpa and Type_C are public, so direct field writes bypass these accessors with
     * the same effect.
     */
    public int getType_ID() {
        return Type_ID;
    }

    public void setType_ID(int type_ID) {
        Type_ID = type_ID;
    }

    public int getType_Kpa() {
        return Type_Kpa;
    }

    public void setType_Kpa(int type_Kpa) {
        Type_Kpa = type_Kpa;
    }

    public int getType_C() {
        return Type_C;
    }

    public void setType_C(int type_C) {
        Type_C = type_C;
    }
}
