/*
 * Request body carrying an email address and a code, both set by the constructor.
 */
package com.syvilio.tabscan.network.bean.questbody;

public class UpdateEmailBodyBean {

    public UpdateEmailBodyBean(String email, String code) {
        this.email = email;
        this.code = code;
    }

    public String email;
    public String code;
}
