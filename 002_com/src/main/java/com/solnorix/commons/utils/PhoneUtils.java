/*
 * Checks mobile numbers against a fixed pattern after trimming.
 */
package com.solnorix.commons.utils;

import java.util.regex.Pattern;

/**
 * 手机号校验
 */
public final class PhoneUtils {

    /**
     * 11位，以1开头，第二位3-9
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private PhoneUtils() {
    }

    public static boolean isValidMobile(String mobile) {
        // Leading and trailing blanks are removed first; null gives false rather than throwing.
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }
}
