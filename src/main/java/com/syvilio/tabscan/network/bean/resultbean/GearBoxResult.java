/*
 * Holds gearbox result values as six plain strings: three oil image fields,
 * machine_xunhuan_jiekou, atf_replace_url and xunhj_zd_file. Each field has a getter and a setter
 * that store and return the value unchanged, with no checks or conversion. A field that is never
 * set reads back as null.
 */
package com.syvilio.tabscan.network.bean.resultbean;

public class GearBoxResult {
    private String front_lock_oil_img; //前
    private String box_oli_img; //中
    private String last_lock_oil_img;//后

    private String machine_xunhuan_jiekou;
    private String atf_replace_url;

    public String getXunhj_zd_file() {
        return xunhj_zd_file;
    }

    public void setXunhj_zd_file(String xunhj_zd_file) {
        this.xunhj_zd_file = xunhj_zd_file;
    }

    /**
     * Declared after its accessors but handled like the other fields: the setter stores the value
     * and the getter returns it unchanged. The value is null until set.
     */
    private String xunhj_zd_file;

    public String getFront_lock_oil_img() {
        return front_lock_oil_img;
    }

    public void setFront_lock_oil_img(String front_lock_oil_img) {
        this.front_lock_oil_img = front_lock_oil_img;
    }

    public String getBox_oli_img() {
        return box_oli_img;
    }

    public void setBox_oli_img(String box_oli_img) {
        this.box_oli_img = box_oli_img;
    }

    public String getLast_lock_oil_img() {
        return last_lock_oil_img;
    }

    public void setLast_lock_oil_img(String last_lock_oil_img) {
        this.last_lock_oil_img = last_lock_oil_img;
    }

    public String getMachine_xunhuan_jiekou() {
        return machine_xunhuan_jiekou;
    }

    public void setMachine_xunhuan_jiekou(String machine_xunhuan_jiekou) {
        this.machine_xunhuan_jiekou = machine_xunhuan_jiekou;
    }

    public String getAtf_replace_url() {
        return atf_replace_url;
    }

    public void setAtf_replace_url(String atf_replace_url) {
        this.atf_replace_url = atf_replace_url;
    }
}
