/*
 * Login response body carrying a single string field, id_token.
 */
package com.syvilio.tabscan.network.bean.resultbean;

public class LoginResultBean {

    public String id_token;
}
