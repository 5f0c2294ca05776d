package com.syvilio.tabscan.model.bean;

import java.util.List;

/**
 * Answer of a report list request (EventBus): success flag, message, the page of reports and its number.
 */
public class ReportListEventBean {
    public boolean questSucess;
    public String msg;
    public List<ReportBean> list;
    public int page;

    public ReportListEventBean(boolean questSucess, String msg) {
        this.questSucess = questSucess;
        this.msg = msg;
    }

    public ReportListEventBean(boolean questSucess, String msg, List<ReportBean> list, int page) {
        this.questSucess = questSucess;
        this.msg = msg;
        this.list = list;
        this.page = page;
    }
}
