package com.syvilio.tabscan.model;

/**
 * The user who asked a feedback question (server JSON).
 */
public class User {
    private Long id;
    private String login;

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
}
