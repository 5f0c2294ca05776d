// Stand-in for the Xiaomi push SDK (vendor jar), not served here: keeps the app's registration and alias, and
// delivers a message sent to that alias with sendToAlias (what the push server would do) as the push service does:
// a broadcast "com.xiaomi.mipush.RECEIVE_MESSAGE" to the registered app's receiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

public class MiPushClient {
    private static Context appContext;
    private static String appId;
    private static String appKey;
    private static String alias;

    public static void registerPush(Context context, String id, String key) {
        appContext = context.getApplicationContext();
        appId = id;
        appKey = key;
    }

    public static void setAlias(Context context, String newAlias, String category) {
        alias = newAlias;
    }

    /**
     * Sends a pass-through message with the given payload to the device registered under the alias; false when no
     * app has registered or the alias is not the one the app set.
     */
    public static boolean sendToAlias(String toAlias, String content) {
        Context context = appContext;
        if (context == null || appId == null || toAlias == null || !toAlias.equals(alias)) {
            return false;
        }
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.KEY_MESSAGE, message));
        return true;
    }
}
