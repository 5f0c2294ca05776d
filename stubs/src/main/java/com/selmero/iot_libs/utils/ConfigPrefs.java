// Stand-in for the maker's OTA library (com.selmero.iot_libs), which can't be had here: the agent's own settings
// (device secret, register id, the last offered version, MQTT and check-cycle flags), kept in the app's
// SharedPreferences file "selmero_ota" once init() has been given a context, so they outlast a restart as on a device.
package com.selmero.iot_libs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigPrefs {
    /** Used until init() is called. */
    private static final Map<String, Object> VALUES = new ConcurrentHashMap<>();
    private static volatile SharedPreferences prefs;

    private ConfigPrefs() {
    }

    /** Key of the stored register id. */
    public static final String KEY_REGISTER_ID = "registerId";

    public static void init(Context context) {
        if (context != null) {
            prefs = context.getSharedPreferences("selmero_ota", Context.MODE_PRIVATE);
        }
    }

    public static String getString(String key, String def) {
        SharedPreferences p = prefs;
        if (p != null) {
            return p.getString(key, def);
        }
        Object v = VALUES.get(key);
        return v instanceof String ? (String) v : def;
    }

    public static void putString(String key, String value) {
        SharedPreferences p = prefs;
        if (p != null) {
            p.edit().putString(key, value).commit();
        } else {
            VALUES.put(key, value);
        }
    }

    public static boolean getBoolean(String key) {
        SharedPreferences p = prefs;
        if (p != null) {
            return p.getBoolean(key, false);
        }
        Object v = VALUES.get(key);
        return v instanceof Boolean && (Boolean) v;
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences p = prefs;
        if (p != null) {
            p.edit().putBoolean(key, value).commit();
        } else {
            VALUES.put(key, value);
        }
    }

    public static long getLong(String key, long def) {
        SharedPreferences p = prefs;
        if (p != null) {
            return p.getLong(key, def);
        }
        Object v = VALUES.get(key);
        return v instanceof Long ? (Long) v : def;
    }

    public static void putLong(String key, long value) {
        SharedPreferences p = prefs;
        if (p != null) {
            p.edit().putLong(key, value).commit();
        } else {
            VALUES.put(key, value);
        }
    }
}
