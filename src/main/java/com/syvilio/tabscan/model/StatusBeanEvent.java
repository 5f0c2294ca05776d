/*
 * Status event with an int code and an optional object. The defined codes are 0, 1, 2, 4, 6 and
 * 10; no constant here uses 3, 5 or 7 to 9.
 */
package com.syvilio.tabscan.model;

public class StatusBeanEvent {
    public final static int WIFI_STATUS_EVENT_MSG = 0;
    public final static int BLUE_TOOTH_ON_STATUS_EVENT_MSG = 1;
    public final static int BLUE_TOOTH_OFF_STATUS_EVENT_MSG = 2;
    public final static int WIFI_STATUS_EVENT_MSG_OFF = 4;
    public final static int WIFI_STATUS_EVENT_MSG_LEVEL = 6;
    public final static int DOWN_STATUS_EVENT_MSG = 10;

    public int msg_what;

    public Object msg_Obj;

    /**
     * Leaves msg_Obj null.
     */
    public StatusBeanEvent( int msg_what) {
        this.msg_what = msg_what;
    }

    public StatusBeanEvent(int msg_what, Object msg_Obj) {
        this.msg_what = msg_what;
        this.msg_Obj = msg_Obj;
    }
}
