/*
 * Event with an int code and an optional object. The one-argument constructor leaves msg_Obj null.
 */
package com.syvilio.tabscan.model;

/**
 * @Description： unzip use event.
 */

public class UnZipBeanEvent {

    public int msg_what;
    public Object msg_Obj;


    public UnZipBeanEvent(int msg_what) {
        this.msg_what = msg_what;
    }

    public UnZipBeanEvent(int msg_what, Object msg_Obj) {
        this.msg_what = msg_what;
        this.msg_Obj = msg_Obj;
    }

}
