package com.syvilio.tabscan.model.bean;

/**
 * Local user details attached to the account bean.
 */
public class UserBean {
    private String registerdate;

    public String getRegisterdate() {
        return registerdate;
    }

    public void setRegisterdate(String registerdate) {
        this.registerdate = registerdate;
    }
}
