/*
 * Holds the signed-in account as plain properties with no logic. Besides the account fields it
 * nests two profile objects, a UserExtra from this package and a UserBean from the model package.
 * These are set independently, and either may be null.
 */
package com.syvilio.tabscan.network.bean.resultbean;

/**
 * The signed-in account: id, login, e-mail, creation date (ISO 8601) and profile.
 */
public class UserAccountBean {
    private Long id;
    private String login;
    private String email;
    private String createdDate;
    private UserExtra extra;
    /**
     * A different type from UserExtra's user field, which is this package's User; the two are not
     * kept in step here.
     */
    private com.syvilio.tabscan.model.bean.UserBean user;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public UserExtra getExtra() {
        return extra;
    }

    public void setExtra(UserExtra extra) {
        this.extra = extra;
    }

    public com.syvilio.tabscan.model.bean.UserBean getUser() {
        return user;
    }

    public void setUser(com.syvilio.tabscan.model.bean.UserBean user) {
        this.user = user;
    }
}
