/*
 * Wraps one shared Gson instance for JSON parsing and serialization; the parse methods log the
 * exception message and return null instead of throwing when parsing fails.
 */
package com.syvilio.tabscan.jni.diagnostic.utils;

import com.syvilio.tabscan.util.UIUtil;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonTools {

    private static Gson gson = new Gson();

    /**
     * 转成bean
     */
    public static <V> V getContent(String jsonString, Type type) {
        // Stays null when fromJson throws, so callers must handle a null result on malformed
        // input.
        V t = null;
        try {
            t = gson.fromJson(jsonString, type);
        } catch (Exception e) {
            UIUtil.LogD("数据转换出错 : exception-->" + e.getMessage());
        }
        return t;
    }
    /**
     * Same as the Type overload, but for a plain class where no generic type information is
     * needed.
     */
    public static <T> T getContent(String jsonString, Class<T> type) {
        T t = null;
        try {
            t = gson.fromJson(jsonString, type);
        } catch (Exception e) {
            UIUtil.LogD("数据转换出错 : exception-->" + e.getMessage());
        }
        return t;
    }

    /**
     * 将对象转成json格式
     */
    public static String toJson(Object ts) {

        return gson.toJson(ts);
    }
}
