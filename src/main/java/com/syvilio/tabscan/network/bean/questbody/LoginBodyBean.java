/*
 * Login request body with public fields: username, password, serial code, a test code and a
 * verifyBind flag that defaults to false.
 */
package com.syvilio.tabscan.network.bean.questbody;

public class LoginBodyBean {

    /**
     * The fourth argument, named equipmentSource, is stored in testCode. This constructor leaves
     * verifyBind at false; the five-argument constructor sets it explicitly.
     */
    public LoginBodyBean(String login, String password, String snCode, String equipmentSource) {
        this.username = login;
        this.password = password;
        this.snCode = snCode;
        this.testCode = equipmentSource;
    }

    public String username;

    public boolean verifyBind = false;

    public String password;

    public String snCode;

    public String testCode;

    public LoginBodyBean(String username, String password, String snCode, String testCode, boolean verifyBind) {
        this.username = username;
        this.password = password;
        this.snCode = snCode;
        this.testCode = testCode;
        this.verifyBind = verifyBind;
    }
}
