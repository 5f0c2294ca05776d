/*
 * Lazily builds one RestAPI on the first getRestApi call and returns that same instance
 * afterwards.
 */
package com.syvilio.tabscan.network.base;

public class Rest {
    private static RestAPI restAPI;

    public static RestAPI getRestApi() {
        if (restAPI == null) {
            restAPI = RestAPI.Factory.create();
        }
        return restAPI;
    }
}
