// Stand-in for the maker's OTA library (com.selmero.iot_libs), which can't be had here: the agent's listener for
// MQTT pushes. The MQTT stand-in never connects, so nothing is delivered to it.
package com.selmero.iot_libs.callback;

public class OtaMqttListener {
    private static final OtaMqttListener INSTANCE = new OtaMqttListener();

    public static OtaMqttListener getInstance() {
        return INSTANCE;
    }
}
