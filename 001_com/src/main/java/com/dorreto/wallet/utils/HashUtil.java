/*
 * Hex-encodes the UTF-8 bytes of a string, two lowercase digits per byte, using a lookup table of
 * sixteen digit characters.
 */
package com.dorreto.wallet.utils;

import java.io.UnsupportedEncodingException;

/**
 * 字符串与十六进制转换
 */
public class HashUtil {

	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	/**
	 * 把字符串的 UTF-8 字节转为小写十六进制字符串，如 "ab" 得到 "6162"。null 返回 null
	 */
	public static String bin2hex(String str) {
		if (str == null) {
			return null;
		}
		byte[] bytes;
		try {
			bytes = str.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			bytes = str.getBytes();
		}
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Masking after the shift undoes sign extension: byte 0xC3 shifts to -4, and -4 & 0x0f
			// is 12, which gives 'c'.
			sb.append(HEX_DIGITS[(b >> 4) & 0x0f]);
			sb.append(HEX_DIGITS[b & 0x0f]);
		}
		return sb.toString();
	}
}
