/*
 * Holds a user account's id, login and e-mail as plain Serializable properties; UserExtra links
 * back to this type through its user field.
 */
package com.syvilio.tabscan.network.bean.resultbean;

import java.io.Serializable;

/**
 * A server user account (owner of records and devices).
 */
public class User implements Serializable {
    /**
     * Fixed at 1, so serialization does not derive a version from the class shape.
     */
    private static final long serialVersionUID = 1L;
    private Long id;
    private String login;
    private String email;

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
}
