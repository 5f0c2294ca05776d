package com.syvilio.tabscan.model.local.db;

/**
 * A stored diagnosis report: createTime is the report time in epoch seconds (its key), reportBean the ReportBean as JSON.
 */
public class ReportData {
    private Long id;
    private String createTime;
    private String reportBean;

    public ReportData(Long id, String createTime, String reportBean) {
        this.id = id;
        this.createTime = createTime;
        this.reportBean = reportBean;
    }

    public ReportData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReportBean() {
        return this.reportBean;
    }

    public void setReportBean(String reportBean) {
        this.reportBean = reportBean;
    }
}
