package com.solnorix.android.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON to beans through fastjson, so the beans' @JSONField names apply. Empty text gives null.
 */
public class JsonUtils2 {

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }
}
