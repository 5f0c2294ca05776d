package com.syvilio.tabscan.model.bean;

/**
 * Answer of the licence-file request: type 134 = success, data the archive address, msg the server message.
 */
public class AuthorizedAllBean {
    private int type;
    private String data;
    private String msg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
