package com.syvilio.tabscan.network.bean.resultbean;

/**
 * Answer of the gearbox service: result code ("0000" = found) and the result object.
 */
public class GearBox {
    private String recode;
    private Object result;

    public String getRecode() {
        return recode;
    }

    public void setRecode(String recode) {
        this.recode = recode;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
