// Stand-in for the maker's OTA library (com.selmero.iot_libs), which can't be had here: starts the MQTT connection.
package com.selmero.iot_libs;

import com.selmero.mqtt_libs.client.MqttManager;

public final class MqttStarter {
    private MqttStarter() {
    }

    public static void start() {
        MqttManager.getInstance().connect();
    }
}
