/*
 * Holds a user's profile details as nullable plain properties plus a link to the owning User. No
 * field is validated, formatted or parsed here, so every value stays exactly as it was set.
 */
package com.syvilio.tabscan.network.bean.resultbean;

/**
 * Profile details of a user account.
 */
public class UserExtra {
    private Long id;
    private String nickName;
    private String phone;
    /**
     * Boxed Integer, so it stays null when no value was given, where a primitive int would
     * silently default to 0.
     */
    private Integer sex;
    /**
     * Plain text; nothing here checks or parses it as a date.
     */
    private String birthday;
    private String companyName;
    private String addressCode;
    private String address;
    private String qq;
    /**
     * The owning account, as this package's User rather than the model's UserBean.
     */
    private User user;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
