/*
 * Static pass-throughs to fastjson's JSON class: one turns an object into JSON text, and two turn
 * JSON text into one object or a list of a given class.
 */
package com.syvilio.tabscan.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON through fastjson.
 */
public class FastJsonUtils {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T parseObject(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }

    public static <T> List<T> parseArray(String json, Class<T> cls) {
        return JSON.parseArray(json, cls);
    }
}
