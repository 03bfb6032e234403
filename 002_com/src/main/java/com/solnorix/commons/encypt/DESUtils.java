/*
 * Encrypts and decrypts text with DES, using UTF-8 bytes for the plain text and Base64 for the
 * cipher text. Both directions build the key the same way, so text encrypted with one key decrypts
 * only with a key whose first eight UTF-8 bytes are the same.
 */
package com.solnorix.commons.encypt;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密
 * <p>DES/ECB/PKCS5Padding; the key is the first 8 bytes of the key text (padded with zeros), the
 * cipher text travels as Base64 without line breaks.</p>
 */
public final class DESUtils {

    /**
     * 加密内容与会话ID之间的连接符
     */
    public static String sConnector = "|";

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    private DESUtils() {
    }

    public static String doEncrypt(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, buildKey(key));
        byte[] encrypted = cipher.doFinal(data.getBytes(UTF8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String doDecrypt(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, buildKey(key));
        // Throws when the text is not valid Base64, and usually throws when the key is wrong,
        // because the padding check then fails.
        byte[] decrypted = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
        return new String(decrypted, UTF8);
    }

    /**
     * 本地配置(密钥配置、本地缓存)使用的密钥：应用的包名
     */
    public static String getKey(Context context) {
        return context.getPackageName();
    }

    private static SecretKey buildKey(String key) throws Exception {
        // A 3-byte key is padded with five zero bytes; a 20-byte key keeps only its first eight,
        // so keys that differ only after byte eight give the same key.
        byte[] keyBytes = Arrays.copyOf((key == null ? "" : key).getBytes(UTF8), 8);
        return SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
    }
}
