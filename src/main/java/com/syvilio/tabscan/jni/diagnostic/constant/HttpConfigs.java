/*
 * Holds five string key constants that other code uses as field names; nothing here sends or
 * builds requests.
 */
package com.syvilio.tabscan.jni.diagnostic.constant;

public class HttpConfigs {
    public static final String TYPE = "type";
    public static final String ACTION_TYPE = "action_type";
    public static final String OPERATION_PLATFORM = "operatingplatform";
    public static final String SNCODE = "sncode";
    public static final String LANGUAGE = "language";
}
