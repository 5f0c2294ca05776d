package com.syvilio.tabscan.model.bean;

import java.util.List;

/**
 * Answer of a report list request for one software code (EventBus): the code, success flag, message, the page
 * of reports and its number.
 */
public class ReportListByType {
    public String swCode;
    public boolean questSucess;
    public String msg;
    public List<ReportBean> list;
    public int page;

    public ReportListByType(String swCode, boolean questSucess, String msg) {
        this.swCode = swCode;
        this.questSucess = questSucess;
        this.msg = msg;
    }

    public ReportListByType(String swCode, boolean questSucess, String msg, List<ReportBean> list, int page) {
        this(swCode, questSucess, msg);
        this.list = list;
        this.page = page;
    }
}
