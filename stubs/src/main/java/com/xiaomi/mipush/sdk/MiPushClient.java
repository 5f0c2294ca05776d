// Stand-in for the Xiaomi push SDK (vendor jar), not served here: records the values, connects to nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    private static String appId;
    private static String appKey;
    private static String alias;

    public static void registerPush(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }

    public static void setAlias(Context context, String newAlias, String category) {
        alias = newAlias;
    }
}
