package com.syvilio.tabscan.model;

/**
 * A report as the server stores it: its id and the ReportBean JSON.
 */
public class ReportCallBack {
    private long id;
    private String content;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
