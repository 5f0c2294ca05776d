/*
 * Stand-in for the native diagnosis engine (libStdDisp.so, class StdDisp): instead of a vehicle
 * program it runs a small demo program on the engine thread, calling the CDisp* screen API exactly
 * as the engine does (setData, InitData, adders, Show, acting on the back flag, resetData).
 * The licence check (CDispGlobal.CheckLicenses) comes first, as in the engine. No native code.
 */
package com.syvilio.tabscan.jni.diagnostic.so;

import com.alibaba.fastjson.JSON;
import com.syvilio.tabscan.jni.diagnostic.CDispContainer;
import com.syvilio.tabscan.jni.diagnostic.CDispDataStream;
import com.syvilio.tabscan.jni.diagnostic.CDispFrame;
import com.syvilio.tabscan.jni.diagnostic.CDispGlobal;
import com.syvilio.tabscan.jni.diagnostic.CDispInput;
import com.syvilio.tabscan.jni.diagnostic.CDispList;
import com.syvilio.tabscan.jni.diagnostic.CDispMenu;
import com.syvilio.tabscan.jni.diagnostic.CDispMsgBox;
import com.syvilio.tabscan.jni.diagnostic.CDispOBDReport;
import com.syvilio.tabscan.jni.diagnostic.CDispPredetectReport;
import com.syvilio.tabscan.jni.diagnostic.CDispReport;
import com.syvilio.tabscan.jni.diagnostic.CDispSelect;
import com.syvilio.tabscan.jni.diagnostic.CDispTpms;
import com.syvilio.tabscan.jni.diagnostic.CDispTrouble;
import com.syvilio.tabscan.jni.diagnostic.CDispVehicle;
import com.syvilio.tabscan.jni.diagnostic.CDispVersion;
import com.syvilio.tabscan.jni.diagnostic.constant.CDispConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A demo program stands in for the vehicle program. Its stored codes sit in CODES, one list per
 * entry of SYSTEMS, which the scan, clear, report, trouble-code and OBD screens all read and
 * change. These screens run on the calling thread or on the right-pane thread that startRight
 * creates, and endRight signals the right-pane thread to end before a new one starts or a screen
 * closes. Each screen is built with setData, InitData, adders and Show under a fixed key, then
 * resetData, and the value Show returns is compared with the flag constants to pick the next step.
 */
public class StdDisp {

    static final int OK = 0x03000000, BACK = 0x030000FF, NONE = 0x04000000;
    static final int SCAN = 0x03000001, PAUSE = 0x03000002, CLEAR_DTC = 0x03000003, CLEAR = 0x03000005,
            RESET = 0x03000006, REPORT = 0x03000008, HELP = 0x03000009, NEXT = 0x03000010;
    static final int FUN_RVER = 0x01000000, FUN_RDTC = 0x01000001, FUN_CDTC = 0x01000002, FUN_RDS = 0x01000003,
            FUN_ACT = 0x01000004, FUN_SPEC = 0x01000005;
    static final String[] SYSTEMS = {"Engine", "Transmission", "ABS", "Airbag"};
    /**
     * The vehicle's stored trouble codes per system (code, description, status, help, freeze-frame
     * rows "name|value" joined by ";" or ""): what a read finds; a clear removes them for good.
     */
    static List<List<String[]>> CODES = storedCodes();

    /** The codes the vehicle holds when this process first talks to it. */
    static List<List<String[]>> storedCodes() {
        String[][][] stored = {
                {{"P0301", "Cylinder 1 misfire detected", "Current", "Check plug and coil of cylinder 1.",
                        "Engine speed|820 rpm;Coolant temperature|88 °C"},
                        {"P0420", "Catalyst efficiency below threshold", "History", "Check the catalytic converter.", ""}},
                {},
                {{"C0035", "Left front wheel speed sensor", "Current", "Check the sensor and its wiring.",
                        "Vehicle speed|42 km/h;Brake switch|Off"}},
                {}};
        List<List<String[]>> codes = new ArrayList<>();
        for (String[][] system : stored) codes.add(new CopyOnWriteArrayList<>(Arrays.asList(system)));
        return codes;
    }

    private static Thread sRight;

    /** The engine works in real time (the VCI answers take real time). */
    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static String version() {
        return "V1.00.000";
    }

    /** One diagnosis run; returns when the user leaves the main menu. */
    public static void entrance() {
        if (CDispGlobal.CheckLicenses() != 1) {
            msg(0, "Licence", "No valid licence for this vehicle program.", 0x104, 0);
            return;
        }
        runProgram();
    }

    /**
     * The vehicle program that entrance() runs once the licence check has passed (stand-in only:
     * tests start it from behind the check; it checks nothing itself).
     */
    public static void runProgram() {
        while (true) {
            int f = menu(1, 0, "Demo vehicle", "System scan", "Vehicle selection", "OBD inspection", "Pre-check report", "TPMS");
            if (f == BACK || f == NONE) break;
            if (f == 0) frame();
            else if (f == 1) vehicle(0);
            else if (f == 2) obd(0);
            else if (f == 3) preview(0);
            else if (f == 4) tpms(0);
        }
        endRight();
    }

    /** Menu of items answering their index; returns the index or the back flag. */
    static int menu(int key, int side, String title, String... items) {
        CDispMenu.setData(key);
        CDispMenu.InitData(key, title, "Choose an item.", false, side);
        for (int i = 0; i < items.length; i++) CDispMenu.AddItem(key, items[i], "", i);
        int f = CDispMenu.Show(key);
        CDispMenu.resetData(key);
        return f;
    }

    static int msg(int side, String title, String text, int btnType, int key) {
        CDispMsgBox.setData(100 + key);
        CDispMsgBox.InitData(100 + key, title, text, btnType, side);
        int f = CDispMsgBox.Show(100 + key);
        CDispMsgBox.resetData(100 + key);
        return f;
    }

    /**
     * The system list: scan (states and progress), clear codes, report; a system opens the right pane.
     * States are the app's (FrameItemAdapter): 3 no code, 4 + n with n codes stored.
     */
    static void frame() {
        int key = 2;
        CDispFrame.setData(key);
        CDispFrame.InitData(key, "System scan", "", 0);
        for (int i = 0; i < SYSTEMS.length; i++) {
            if (i % 2 == 0) CDispFrame.AddSysItem(key, i < 2 ? "Powertrain" : "Chassis");
            CDispFrame.AddSysSubItem(key, SYSTEMS[i], 0x100 + i);
        }
        CDispGlobal.SetSysFunDisplay(true);
        CDispFrame.SetFunBar(key, true, true, true, true, true, true);
        int system = 0;
        while (true) {
            int f = CDispFrame.Show(key);
            if (f == BACK || f == NONE || CDispConstant.IsThreadEnd()) break;
            if (f == SCAN || f == CLEAR) {
                for (int i = 0; i < SYSTEMS.length; i++) {
                    CDispFrame.SetScanProgress(key, 0, 100f * i / SYSTEMS.length, f == CLEAR);
                    if (f == CLEAR) CODES.get(i).clear();
                    int codes = CODES.get(i).size();
                    CDispGlobal.SetItemsState(key, i / 2, i % 2, codes == 0 ? 3 : 4 + codes);
                    sleep(200);
                }
                CDispFrame.SetScanProgress(key, 1, 100f, f == CLEAR);
            } else if (f == REPORT) {
                report(0);
            } else if (f == HELP) {
                msg(0, "Help", "Scan reads every system; tap a system to open its functions.", 0x104, 0);
            } else if (f >= 0x100 && f < 0x100 + SYSTEMS.length) {
                system = f - 0x100;
                startRight(system, -1);
            } else if (f >= FUN_RVER && f <= FUN_SPEC) {
                startRight(system, f - FUN_RVER);
            }
        }
        endRight();
        CDispGlobal.SetSysFunDisplay(false);
        CDispFrame.resetData(key);
    }

    static void startRight(final int system, final int function) {
        endRight();
        CDispGlobal.SetSystemName(SYSTEMS[system]);
        CDispGlobal.NotifyThreadBegin();
        sRight = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (function >= 0) systemFunction(system, function);
                    else while (!CDispConstant.IsThreadEnd()) {
                        int f = menu(3, 1, SYSTEMS[system], "ECU information", "Read codes", "Clear codes",
                                "Live data", "Actuation test", "Special function");
                        if (f == BACK || f == NONE) break;
                        systemFunction(system, f);
                    }
                } finally {
                    CDispGlobal.NotifyThreadEndOk();
                }
            }
        }, "engine-right");
        sRight.start();
    }

    static void endRight() {
        if (sRight != null && sRight.isAlive()) CDispGlobal.NotifyThreadEnd();
        sRight = null;
    }

    /** One function of a system on the right pane (side 1). */
    static void systemFunction(int system, int fn) {
        switch (fn) {
            case 0:
                CDispVersion.setData(4);
                CDispVersion.InitData(4, "ECU information", 1);
                CDispVersion.AddGroup(4, "Control unit");
                CDispVersion.AddItem(4, "Part number", "03L906018");
                CDispVersion.AddItem(4, "Software", "0501");
                CDispVersion.AddItem(4, "Hardware", "H13");
                CDispVersion.Show(4);
                CDispVersion.resetData(4);
                break;
            case 1:
                trouble(system);
                break;
            case 2:
                if (msg(1, "Clear codes", "Clear all trouble codes of this system?", 0x103, 1) == OK) {
                    CODES.get(system).clear();
                    msg(1, "Clear codes", "Trouble codes cleared.", 0x104, 1);
                }
                break;
            case 3:
                dataStream();
                break;
            case 4:
                actuation();
                break;
            default:
                special();
        }
    }

    /** The system's stored codes; a code with a freeze frame answers 0x200 + its index. */
    static void trouble(int system) {
        int key = 5;
        List<String[]> codes = CODES.get(system);
        if (codes.isEmpty()) {
            msg(1, "Trouble codes", "No trouble codes stored.", 0x104, 1);
            return;
        }
        while (!CDispConstant.IsThreadEnd()) {
            CDispTrouble.setData(key);
            CDispTrouble.InitData(key, "Trouble codes", true, 1);
            CDispTrouble.SetTitle(key, "Code", "Description", "Status");
            for (int i = 0; i < codes.size(); i++) {
                String[] c = codes.get(i);
                CDispTrouble.AddItem(key, c[0], c[1], c[2], c[3], c[4].isEmpty() ? 0 : 0x200 + i);
            }
            int f = CDispTrouble.Show(key);
            CDispTrouble.resetData(key);
            if (f >= 0x200 && f < 0x200 + codes.size()) {
                String[] c = codes.get(f - 0x200);
                CDispReport.setData(6);
                CDispReport.InitData(6, "Freeze frame " + c[0], 0, 1);
                CDispReport.AddColumn(6, "Item", 50);
                CDispReport.AddColumn(6, "Value", 50);
                for (String row : c[4].split(";")) CDispReport.AddItem(6, row, "");
                CDispReport.Show(6);
                CDispReport.resetData(6);
            } else if (f == CLEAR_DTC) {
                if (msg(1, "Clear codes", "Clear all trouble codes?", 0x103, 1) == OK) {
                    codes.clear();
                    msg(1, "Clear codes", "Trouble codes cleared.", 0x104, 1);
                    return;
                }
            } else break;
        }
    }

    static void dataStream() {
        int key = 7;
        String[][] rows = {{"Engine speed", "rpm", "0", "6500"}, {"Coolant temperature", "°C", "-40", "130"},
                {"Battery voltage", "V", "11", "15"}, {"Vehicle speed", "km/h", "", ""}};
        CDispDataStream.setData(key);
        CDispDataStream.InitData(key, "Live data", 1);
        CDispDataStream.SetHead(key, "Name", "Value", "Range", "Unit"); // the column titles the screen and a recording show
        for (String[] r : rows) CDispDataStream.AddItems(key, r[0], r[1], "0", r[2], r[3]);
        CDispDataStream.SetNextButtonVisiable(key, false);
        long t = 0;
        while (true) {
            int f = CDispDataStream.Show(key);
            if (f != NONE && f != NEXT) break;
            int[] visible = CDispDataStream.GetUpdataItems(key);
            t++;
            for (int i = 0; i < rows.length; i++) {
                if (visible != null && visible.length > 0 && !CDispDataStream.GetItemsUpdate(key, i)) continue;
                double v = i == 0 ? 800 + (t * 37) % 200 : i == 1 ? 85 + t % 5 : i == 2 ? 13.8 + (t % 3) / 10.0 : 0;
                CDispDataStream.FlashValue(key, i, i == 2 ? String.format(java.util.Locale.US, "%.1f", v) : String.valueOf((long) v));
            }
            sleep(300);
        }
        CDispDataStream.resetData(key);
    }

    static void actuation() {
        int key = 8;
        CDispList.setData(key);
        CDispList.InitData(key, "Actuation test", 1);
        CDispList.AddColumn(key, "Component", 60);
        CDispList.AddColumn(key, "State", 40);
        CDispList.AddItem(key, "Fuel pump|Off", false);
        CDispList.AddItem(key, "Cooling fan|Off", false);
        CDispList.AddButton(key, "Start", true);
        CDispList.AddButton(key, "Stop", true);
        while (true) {
            int f = CDispList.Show(key);
            int b = f - com.syvilio.tabscan.jni.diagnostic.bean.CDispListBeanEvent.DF_SLT_INDEX_ADDED;
            if (b != 0 && b != 1) break;
            int row = Math.max(0, CDispList.GetSelectedItem(key));
            CDispList.SetItem(key, row, 1, b == 0 ? "On" : "Off");
        }
        CDispList.resetData(key);
    }

    /** Special function: input, select, container and a progress message box. */
    static void special() {
        int f = menu(9, 1, "Special function", "Injector coding", "Language", "Service reset");
        if (f == 0) {
            CDispInput.setData(10);
            CDispInput.InitData(10, "Injector coding", "Enter the code printed on injector 1 (6 characters).", 1);
            CDispInput.AddItem(10, "Injector 1", "MMMMMM", "", "", "");
            if (CDispInput.Show(10) == OK)
                msg(1, "Injector coding", "Code " + CDispInput.GetOneInputText(10, 0) + " written.", 0x104, 1);
            CDispInput.resetData(10);
        } else if (f == 1) {
            CDispSelect.setData(11);
            CDispSelect.InitData(11, "Language", "Choose the cluster language.", false, 1);
            CDispSelect.AddItem(11, "Language", "English|German|French", 0);
            if (CDispSelect.Show(11) == OK)
                msg(1, "Language", "Language " + CDispSelect.GetSelectPos(11, 0) + " set.", 0x104, 1);
            CDispSelect.resetData(11);
        } else if (f == 2) {
            CDispContainer.setData(12);
            CDispContainer.InitData(12, "Service reset", 1);
            CDispContainer.AddItem(12, "msgbox", "Reset the service interval.", "", "");
            CDispContainer.AddItem(12, "checkbox", "Oil change done", "", "1");
            CDispContainer.AddItem(12, "input", "Mileage (km)", "", "0");
            CDispContainer.AddItem(12, "select", "Interval", "15000 km|30000 km", "0");
            CDispContainer.AddItem(12, "mutiselect", "Items", "Oil|Filter|Brakes", "0,1");
            int reset = CDispContainer.AddButton(12, "Reset");
            if (CDispContainer.Show(12) == reset) {
                CDispMsgBox.setData(13);
                CDispMsgBox.InitData(13, "Service reset", "Resetting...", 0, 1);
                for (int p = 0; p <= 100 && !CDispConstant.IsThreadEnd(); p += 25) {
                    CDispMsgBox.SetProgress(13, p, 100);
                    CDispMsgBox.Show(13);
                    sleep(200);
                }
                CDispMsgBox.resetData(13);
                msg(1, "Service reset", "Done.", 0x104, 1);
            }
            CDispContainer.resetData(12);
        }
    }

    /** The scan's report: every stored code, in the columns the app reads (system, no., code, status, description). */
    static void report(int side) {
        int total = 0;
        for (List<String[]> codes : CODES) total += codes.size();
        CDispReport.setData(14);
        CDispReport.InitData(14, "Scan report", total, side);
        CDispReport.AddColumn(14, "System", 18);
        CDispReport.AddColumn(14, "No.", 8);
        CDispReport.AddColumn(14, "Code", 14);
        CDispReport.AddColumn(14, "Status", 14);
        CDispReport.AddColumn(14, "Description", 46);
        int no = 0;
        for (int s = 0; s < SYSTEMS.length; s++)
            for (String[] c : CODES.get(s))
                CDispReport.AddItem(14, SYSTEMS[s] + "|" + (++no) + "|" + c[0] + "|" + c[2] + "|" + c[1], c[3]);
        CDispReport.Show(14);
        CDispReport.resetData(14);
    }

    /** Vehicle selection: make / model / year; OK confirms, Reset clears, Cancel leaves. */
    static void vehicle(int side) {
        int key = 15;
        String[][] subs = {{"Volkswagen", "Audi"}, {"Golf", "Passat"}, {"2018", "2019", "2020"}};
        String[] chosen = {"", "", ""};
        int current = 0;
        while (true) {
            CDispVehicle.setData(key);
            CDispVehicle.InitData(key, "Vehicle selection", "Choose make, model and year.", false, side);
            String[] names = {"Make", "Model", "Year"};
            for (int i = 0; i < 3; i++) {
                CDispVehicle.AddItem(key, names[i], chosen[i], i == 0 || !chosen[i - 1].isEmpty(), 0x300 + i);
                if (i == current)
                    for (int j = 0; j < subs[i].length; j++) CDispVehicle.AddSubItem(key, i, subs[i][j], 0x400 + i * 16 + j);
            }
            int f = CDispVehicle.Show(key);
            CDispVehicle.resetData(key);
            if (f >= 0x300 && f < 0x303) current = f - 0x300;
            else if (f >= 0x400 && f < 0x430) {
                chosen[(f - 0x400) / 16] = subs[(f - 0x400) / 16][(f - 0x400) % 16];
                current = Math.min(2, (f - 0x400) / 16 + 1);
            } else if (f == RESET) {
                chosen = new String[]{"", "", ""};
                current = 0;
            } else {
                if (f == OK) CDispGlobal.SetVehicleInfo((chosen[0] + " " + chosen[1] + " " + chosen[2]).trim());
                return;
            }
        }
    }

    /** OBD inspection of the engine's emission-related (P) codes; erase removes them. */
    static void obd(int side) {
        while (true) {
            CDispOBDReport.InitData(obdResult(), side);
            if (CDispOBDReport.Show() != CLEAR) break;
            if (msg(side, "OBD", "Erase emission-related codes?", 0x103, 0) == OK) {
                for (String[] c : CODES.get(0)) if (c[0].startsWith("P")) CODES.get(0).remove(c);
                msg(side, "OBD", "Codes erased.", 0x104, 0);
            }
        }
    }

    /** The inspection result as the engine hands it over: JSON in the field names of InspectionObdresultsBean. */
    static String obdResult() {
        List<Map<String, Object>> current = new ArrayList<>(), history = new ArrayList<>();
        for (String[] c : CODES.get(0)) {
            if (!c[0].startsWith("P")) continue;
            Map<String, Object> fault = new HashMap<>();
            fault.put("fault_code", c[0]);
            fault.put("fault_description", c[1]);
            ("Current".equals(c[2]) ? current : history).add(fault);
        }
        boolean mil = !current.isEmpty();
        Map<String, Object> r = new HashMap<>();
        r.put("strCaption", "OBD inspection");
        r.put("protocol", "ISO 15765-4 CAN (11 bit, 500 kbaud)");
        r.put("qualify", mil ? 1 : 0);
        r.put("mil_status_int", mil ? 1 : 0);
        r.put("mil_status_key_on_int", 1);
        r.put("mil_status_engine_start_int", mil ? 1 : 0);
        r.put("mil_on_mileage", mil ? "120" : "0");
        r.put("faults_total", current.size() + history.size());
        r.put("readiness", Arrays.asList(row("readiness_name", "Catalyst", "readiness_status", "Complete", "readiness_qualify", 1),
                row("readiness_name", "Oxygen sensor", "readiness_status", "Complete", "readiness_qualify", 1)));
        r.put("iupr", Arrays.asList(row("iupr_name", "Catalyst B1", "iupr_status", "0.42")));
        r.put("livedata", Arrays.asList(row("livedata_name", "Engine speed", "livedata_value", "820", "livedata_unit", "rpm", "livedata_qualify", 1),
                row("livedata_name", "Coolant temperature", "livedata_value", "88", "livedata_unit", "°C", "livedata_qualify", 1)));
        r.put("system", Arrays.asList(row("system_description", "Engine", "faults_current", current, "faults_historyBean", history,
                "information", Arrays.asList(row("information_name", "Calibration ID", "information_value", "03L906018"),
                        row("information_name", "CVN", "information_value", "5A3C91F0")))));
        return JSON.toJSONString(r);
    }

    static Map<String, Object> row(Object... pairs) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    static void preview(int side) {
        CDispPredetectReport.setData(16);
        CDispPredetectReport.InitData(16, "Pre-check report", side);
        CDispPredetectReport.AddGroup(16, "Systems", "Result of the system scan", "System|Result", new int[]{60, 40});
        CDispPredetectReport.AddItem(16, "Engine|1 code", 1);
        CDispPredetectReport.AddItem(16, "Transmission|OK", 0);
        CDispPredetectReport.Show(16);
        CDispPredetectReport.resetData(16);
    }

    /** TPMS: activate / read sensors, learn, program; back leaves. */
    static void tpms(int side) {
        int key = 17;
        CDispTpms.setData(key);
        CDispTpms.InitData(key, "TPMS", 0x10000 | 0x0F, side); // 4 wheels (0x20 << 11); activate, program, learn, add
        CDispTpms.SetPressureRange(key, "200", "280");
        CDispTpms.SetTemperatureRange(key, "-20", "80");
        CDispTpms.SetSensorInfor(key, "433 MHz", "4F0907275", "-", "230 kPa");
        String[] ids = {"1A2B3C4D", "1A2B3C4E", "1A2B3C4F", "1A2B3C50"};
        for (int i = 0; i < 4; i++) CDispTpms.SetVehicleSensorID(key, i, ids[i]);
        while (true) {
            int f = CDispTpms.Show(key);
            if (f < 0x030000A1 || f > 0x030000AA) break;
            int wheel = CDispTpms.GetOneSelectIndex(key);
            if (f == 0x030000A1 || f == 0x030000A7 || f == 0x030000A8) {
                for (int i = 0; i < 4; i++) {
                    CDispTpms.SetItemStatus(key, i, "Reading...", 0);
                    sleep(150);
                    CDispTpms.SetActiveSensor(key, i, ids[i], String.valueOf(230 + i), String.valueOf(24 + i));
                    CDispTpms.SetItemStatus(key, i, "", 0); // read: the tip gives way to the sensor's ID
                }
            } else {
                CDispTpms.SetProgramSensor(key, wheel, ids[wheel], "230", "25");
                CDispTpms.SetItemStatus(key, wheel, "", 0);
            }
        }
        CDispTpms.resetData(key);
    }
}
