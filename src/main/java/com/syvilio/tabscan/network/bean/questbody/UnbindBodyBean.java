/*
 * Unbind request body with a private login, password and serial code set by the constructor, plus
 * needVerifyUser, which starts as true.
 */
package com.syvilio.tabscan.network.bean.questbody;

public class UnbindBodyBean {

    public UnbindBodyBean(String login, String password, String snCode) {
        this.login = login;
        this.password = password;
        this.snCode = snCode;
    }

    private String login;
    private String password;
    private String snCode;

    private boolean needVerifyUser = true;
}
