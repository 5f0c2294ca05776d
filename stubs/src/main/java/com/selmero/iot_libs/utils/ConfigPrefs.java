// Stand-in for the maker's OTA library (com.selmero.iot_libs), which can't be had here: the agent's own settings.
package com.selmero.iot_libs.utils;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigPrefs {
    private static final Map<String, Object> VALUES = new ConcurrentHashMap<>();

    private ConfigPrefs() {
    }

    /** Key of the stored register id. */
    public static final String KEY_REGISTER_ID = "registerId";

    public static void init(Context context) {
        // values are kept in memory for the life of the process
    }

    public static String getString(String key, String def) {
        Object v = VALUES.get(key);
        return v instanceof String ? (String) v : def;
    }

    public static void putString(String key, String value) {
        VALUES.put(key, value);
    }

    public static boolean getBoolean(String key) {
        Object v = VALUES.get(key);
        return v instanceof Boolean && (Boolean) v;
    }

    public static void putBoolean(String key, boolean value) {
        VALUES.put(key, value);
    }

    public static long getLong(String key, long def) {
        Object v = VALUES.get(key);
        return v instanceof Long ? (Long) v : def;
    }

    public static void putLong(String key, long value) {
        VALUES.put(key, value);
    }
}
