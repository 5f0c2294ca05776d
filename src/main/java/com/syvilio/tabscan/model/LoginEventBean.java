/*
 * Event holding a list position and a name, plus a Beantype that is either SETUSER or DELSQL. All
 * fields are public.
 */
package com.syvilio.tabscan.model;

/**
 * @Description： data model .
 */

public class LoginEventBean {
    public enum Beantype {SETUSER, DELSQL}

    public int position;
    public String name;
    public Beantype beanType;

    public LoginEventBean(int position, String name, Beantype beanType) {
        this.position = position;
        this.name = name;
        this.beanType = beanType;
    }
}
