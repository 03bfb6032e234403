/*
 * Removes every whitespace character and three fixed two-character sequences from a string; null
 * becomes the empty string, so the result is never null.
 */
package com.solnorix.commons.utils;

/**
 * 字符串清洁工具
 */
public class TextCleaner {

    public static String clean(String value) {
        if (value != null) {
            //去掉所有空白字符
            value = value.replaceAll("\\s*", "");
            //对特殊字符编码进行处理
            value = value.replaceAll("\u0787\u0787", "");
            value = value.replaceAll("\u0793\u0787", "");
            value = value.replaceAll("\u0633\u06cc", "");
        } else {
            value = "";
        }
        return value;
    }
}
