/*
 * Registration request body with public fields: login, password, code and code type.
 */
package com.syvilio.tabscan.network.bean.questbody;

public class RegisterBodyBean {
    /**
     * The langKey argument is stored in codeType, not in a field of its own.
     */
    public RegisterBodyBean(String login, String password, String code, String langKey) {
        this.login = login;
        this.password = password;
        this.code = code;
        this.codeType = langKey;
    }
    public String code;
    public String codeType;
    public String login;
    public String password;

}
