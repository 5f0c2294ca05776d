/*
 * Pairs an int code with an arbitrary payload; the nested empty classes carry no data and are told
 * apart only by type.
 */
package com.syvilio.tabscan.jni.diagnostic.bean;

public class EventBean {
    public int mWhatFlag;
    public Object mObject;

    public EventBean(int whatFlag, Object object) {
        mWhatFlag = whatFlag;
        mObject = object;
    }

    public static class UpdateStopAndClose {

    }

    public static class UpdateStop {

    }

    public static class UpdateBottom {

    }

    public static class UploadCollectFail {

    }

    public static class AutoUploadLog {

    }
}
