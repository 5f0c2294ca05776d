/*
 * Event carrying one InspectionObdresultsBean and a back flag. Unlike the container event,
 * getBackFlag here does not reset the flag, so the value returned stays the same until setBackFlag
 * changes it.
 */
package com.syvilio.tabscan.jni.diagnostic.bean;

import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;
import com.syvilio.tabscan.model.bean.InspectionObdresultsBean;

public class CDispOBDReportBeanEvent extends BaseBeanEvent {

    private InspectionObdresultsBean inspectionObdresultsBean;

    private int backFlag = 0x04000000;

    public InspectionObdresultsBean getInspectionObdresultsBean() {
        return inspectionObdresultsBean;
    }

    public void setInspectionObdresultsBean(InspectionObdresultsBean inspectionObdresultsBean) {
        this.inspectionObdresultsBean = inspectionObdresultsBean;
    }

    public int getBackFlag() {
        return backFlag;
    }

    public void setBackFlag(int backFlag) {
        this.backFlag = backFlag;
    }
}
