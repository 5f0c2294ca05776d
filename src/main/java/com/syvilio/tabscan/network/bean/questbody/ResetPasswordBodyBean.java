/*
 * Password reset request body. The constructor copies code, code type, login and new password into
 * public fields of the same names.
 */
package com.syvilio.tabscan.network.bean.questbody;

public class ResetPasswordBodyBean {

    public ResetPasswordBodyBean(String code, String codeType, String login, String newPassword) {
        this.code = code;
        this.codeType = codeType;
        this.login = login;
        this.newPassword = newPassword;
    }

    public String code;
    public String codeType;
    public String login;
    public String newPassword;
}
