/*
 * Mutable form holder in which every field has a plain getter and setter and none is checked.
 * Required fields, formats and lengths must be enforced by the caller before the form is sent.
 */
package com.syvilio.tabscan.model.bean;

/**
 * Fields of the registration form.
 */
public class RegisterParams {
    private String username;
    private String phone;
    /**
     * Held in memory as an ordinary String, readable through getPassword, for as long as the
     * object lives.
     */
    private String password;
    private String email;
    private String nickname;
    private String qq;
    private String code;
    /**
     * An int with default 0, so an untouched form carries 0 rather than no value; AccountBean, by
     * contrast, holds sex as a string.
     */
    private int sex;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
