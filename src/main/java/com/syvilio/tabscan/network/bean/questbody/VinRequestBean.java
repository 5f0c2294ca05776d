/*
 * Request body holding a VIN and an info string, both set by the constructor.
 */
package com.syvilio.tabscan.network.bean.questbody;

public class VinRequestBean {
    public VinRequestBean(String vin, String info) {
        this.info = info;
        this.vin = vin;
    }

    private String info;
    private String vin;
}
