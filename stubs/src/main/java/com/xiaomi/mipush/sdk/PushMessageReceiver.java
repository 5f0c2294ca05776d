// Stand-in for the Xiaomi push SDK (vendor jar), not served here: the base of the app's push receiver. The push
// service broadcasts "com.xiaomi.mipush.RECEIVE_MESSAGE" to the app with the message as extra "key_message"; a
// pass-through message goes to onReceivePassThroughMessage.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String KEY_MESSAGE = "key_message";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            Object message = intent.getSerializableExtra(KEY_MESSAGE);
            if (message instanceof MiPushMessage) {
                onReceivePassThroughMessage(context, (MiPushMessage) message);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }
}
