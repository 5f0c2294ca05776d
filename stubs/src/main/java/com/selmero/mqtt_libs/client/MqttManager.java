// Stand-in for the maker's MQTT client (com.selmero.mqtt_libs), which can't be had here: no broker is reachable,
// so it never connects.
package com.selmero.mqtt_libs.client;

import android.content.Context;

import com.selmero.iot_libs.callback.OtaMqttListener;

public final class MqttManager {
    private static final MqttManager INSTANCE = new MqttManager();
    private static Context context;
    private int connectAttempts;

    /** Receives the pushes of the OTA agent. */
    public OtaMqttListener listener;
    /** Connection options; null until a connection is set up. */
    public Options options;
    public boolean connecting;

    public static class Options {
        public boolean running;
    }

    public static MqttManager getInstance() {
        return INSTANCE;
    }

    public static void init(Context ctx) {
        context = ctx;
    }

    public synchronized void connect() {
        connectAttempts++;
    }

    public boolean isConnected() {
        return false;
    }
}
