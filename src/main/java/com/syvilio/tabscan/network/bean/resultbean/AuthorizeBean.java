package com.syvilio.tabscan.network.bean.resultbean;

/**
 * Answer of a licence request: remaining licence count (a number as text) and the address of the licence archive.
 */
public class AuthorizeBean {
    private String times;
    private String url;

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
