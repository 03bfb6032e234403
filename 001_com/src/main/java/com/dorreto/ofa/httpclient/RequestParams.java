/*
 * Extends loopj request parameters with a constructor that fills them from a Map or from an
 * object's fields. It also adds a plain-text parameter string that the adapter hands to response
 * handlers for logging and quality reports.
 */
package com.dorreto.ofa.httpclient;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * 请求参数，在 loopj 的 RequestParams 之上增加由参数对象构造和明文参数串
 */
public class RequestParams extends com.loopj.android.http.RequestParams {

    public RequestParams() {
        super();
    }

    /**
     * 由参数对象构造：Map 的每一项作为一个参数；其他对象取它（及父类）的非静态字段，
     * 字段名为参数名，值为 null 的字段不提交
     *
     * @param criteria 请求参数对象
     */
    public RequestParams(Object criteria) {
        super();
        if (criteria instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) criteria).entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    // Keys are turned into strings; an entry with a null key or a null value is
                    // skipped.
                    put(String.valueOf(entry.getKey()), entry.getValue());
                }
            }
            return;
        }
        Class<?> clazz = criteria == null ? null : criteria.getClass();
        // Walks from the object's own class up toward Object. A name already present is not put
        // again, so a subclass field wins over a superclass field of the same name. A null
        // criteria gives empty params.
        while (clazz != null && clazz != Object.class) {
            for (Field field : clazz.getDeclaredFields()) {
                // Static and synthetic fields are skipped, so only the object's declared instance
                // state becomes parameters.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(criteria);
                    if (value != null && !has(field.getName())) {
                        put(field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException("can not read field " + field.getName(), e);
                }
            }
            clazz = clazz.getSuperclass();
        }
    }

    /**
     * 明文的参数串（key=value&amp;...，UTF-8 编码），用于日志和接口质量上报；
     * 子类对提交的参数加密时，这里给出加密前的内容
     */
    public String getParamStringPlain() {
        return getParamString();
    }
}
