package com.syvilio.tabscan.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * fastjson in one place: parsing gives null (not an exception) for empty or malformed text.
 */
public class FastJsonUtils {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            return JSON.parseObject(text, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            return JSON.parseArray(text, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
