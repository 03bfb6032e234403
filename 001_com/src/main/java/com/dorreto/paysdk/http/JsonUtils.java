/*
 * Wraps one shared Gson instance to parse JSON into a class or a generic Type, and serializes
 * objects back to JSON, returning null for a null object.
 */
package com.dorreto.paysdk.http;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * json字符串转对象
     */
    public static <T> T jsonToObject(String json, Class<T> objClass) {
        return GSON.fromJson(json, objClass);
    }

    /**
     * Takes a full Type, such as one from a Gson TypeToken, so generic lists keep their element
     * type.
     */
    public static <T> T jsonToObjectList(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object obj) {
        return obj == null ? null : new Gson().toJson(obj);
    }
}
