/*
 * Checks a name by trimming it, bounding its length, then matching runs of CJK ideographs joined
 * by single '·' or '•' marks.
 */
package com.solnorix.commons.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 正则校验工具
 */
public class RegexUtils {

    /**
     * 中文姓名：2 到 15 个汉字，少数民族姓名中间可以有间隔号（·）
     */
    private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+(?:[·•][\\u4e00-\\u9fa5]+)*$");

    private static final int NAME_MIN_LENGTH = 2;
    private static final int NAME_MAX_LENGTH = 15;

    /**
     * 是否为中文姓名
     */
    public static boolean isChineseName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        String trimmed = name.trim();
        // The length bounds count separator marks as well as ideographs.
        if (trimmed.length() < NAME_MIN_LENGTH || trimmed.length() > NAME_MAX_LENGTH) {
            return false;
        }
        return CHINESE_NAME.matcher(trimmed).matches();
    }
}
