package com.syvilio.tabscan.model.bean;

/**
 * Download progress of a courseware file (EventBus): file name, progress in percent (-1 = failed) and error text.
 */
public class CoursewareDownloadEventBean {
    public String fileName;
    public float process;
    public String errorMsg;

    public CoursewareDownloadEventBean(String fileName, float process, String errorMsg) {
        this.fileName = fileName;
        this.process = process;
        this.errorMsg = errorMsg;
    }
}
