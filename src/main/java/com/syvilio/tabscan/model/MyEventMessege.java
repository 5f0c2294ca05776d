/*
 * Generic event with an int code, a payload, an optional source tag and extra params. Each
 * constructor leaves the fields it does not take as null.
 */
package com.syvilio.tabscan.model;

public class MyEventMessege {

    public String fromWhat;
    public int msgWhat;
    public Object obj;
    public Object params;

    public MyEventMessege(int msgWhat, Object obj) {
        this.msgWhat = msgWhat;
        this.obj = obj;
    }

    public MyEventMessege(String fromWhat, int msgWhat, Object obj) {
        this.fromWhat = fromWhat;
        this.msgWhat = msgWhat;
        this.obj = obj;
    }

    public MyEventMessege(int msgWhat, Object obj, Object params) {
        this.msgWhat = msgWhat;
        this.obj = obj;
        this.params = params;
    }
}
