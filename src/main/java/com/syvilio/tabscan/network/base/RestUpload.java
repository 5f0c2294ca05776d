/*
 * Lazily creates one RestConnect on the first getRestConnect call and returns it on each later
 * call.
 */
package com.syvilio.tabscan.network.base;

public class RestUpload {
    private static RestConnect restConnect;

    public static RestConnect getRestConnect() {
        if (restConnect == null) {
            restConnect = RestConnect.Factory.create();
        }
        return restConnect;
    }

}
