// Stand-in for the maker's MQTT client (com.selmero.mqtt_libs), which can't be had here: no broker is reachable,
// so it never connects.
package com.selmero.mqtt_libs.client;

public final class MqttManager {
    private static final MqttManager INSTANCE = new MqttManager();
    private int connectAttempts;

    public static MqttManager getInstance() {
        return INSTANCE;
    }

    public synchronized void connect() {
        connectAttempts++;
    }

    public boolean isConnected() {
        return false;
    }
}
