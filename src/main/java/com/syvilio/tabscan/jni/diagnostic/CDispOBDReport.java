package com.syvilio.tabscan.jni.diagnostic;

import com.alibaba.fastjson.JSON;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispOBDReportBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.CDispConstant;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.bean.InspectionObdresultsBean;

import org.greenrobot.eventbus.EventBus;

/**
 * OBD inspection report of the engine: one shared bean, filled with the inspection result the
 * engine hands over as JSON (the fields of InspectionObdresultsBean).
 * Back answers 0x030000FF, erase 0x03000005.
 */
public class CDispOBDReport {

    public static CDispOBDReportBeanEvent sCDispOBDReportBeanEvent = new CDispOBDReportBeanEvent();

    public static void InitData(String strResultJson, int nDispType) {
        sCDispOBDReportBeanEvent = new CDispOBDReportBeanEvent();
        sCDispOBDReportBeanEvent.setInspectionObdresultsBean(JSON.parseObject(strResultJson, InspectionObdresultsBean.class));
        sCDispOBDReportBeanEvent.setnDispType(nDispType);
    }

    public static int Show() {
        CDispOBDReportBeanEvent b = sCDispOBDReportBeanEvent;
        JNIConstant.recordPath("OBD", b.getnDispType());
        if (CDispConstant.IsThreadEnd()) {
            JNIConstant.removePath(b.getnDispType());
            return 0x030000FF;
        }
        b.setBackFlag(0x04000000);
        b.event_what = 1010;
        EventBus.getDefault().post(b);
        b.lockAndWait();
        return b.getBackFlag();
    }
}
