/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns 32 uppercase hex characters. Any
 * failure, including the NullPointerException from a null input, is rethrown as
 * IllegalStateException.
 */
package com.dorreto.paysdk.allinpay;

import java.security.MessageDigest;

/**
 * 通联支付的签名：签名原串（UTF-8）的 MD5，大写十六进制
 */
public class AllinPayMd5Helper {

    public static String MD5Encode(String src) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(src.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte such as -1 into 255, which prints as
                // "FF". %02X pads small values, so 10 becomes "0A".
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException("md5 error", e);
        }
    }
}
