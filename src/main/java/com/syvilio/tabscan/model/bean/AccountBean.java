/*
 * Six account strings that the constructor sets together. The fields are public and not final, so
 * callers can change them later, and no value is checked or formatted.
 */
package com.syvilio.tabscan.model.bean;

/**
 * Account details shown on the account page.
 */
public class AccountBean {
    public String nickname;
    public String phone;
    public String email;
    public String qq;
    public String sex;
    public String registerdate;

    public AccountBean(String nickname, String phone, String email, String qq, String sex, String registerdate) {
        this.nickname = nickname;
        this.phone = phone;
        this.email = email;
        this.qq = qq;
        this.sex = sex;
        this.registerdate = registerdate;
    }
}
