/*
 * Encrypts bytes with an RSA public key given as Base64 X.509 text, and Base64-encodes results
 * without line breaks. Input longer than one padded block is cut into chunks that are encrypted in
 * turn and joined.
 */
package com.dorreto.paysdk.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密（RSA/ECB/PKCS1Padding）。公钥为 Base64 编码的 X.509 公钥，例如从 assets 中
 * rsa_public_key.pem 读出的正文（AppConfig.getCompanyPublicKey）。
 */
public class RSAUtils {

    public static final String KEY_ALGORITHM = "RSA";
    public static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";

    /**
     * 用公钥加密。超过一块可加密长度（密钥字节数 - 11）的数据按块依次加密，密文首尾相接，
     * 每块密文长度等于密钥字节数。
     *
     * @param data 明文
     * @param key  Base64 编码的公钥
     */
    public static byte[] encryptByPublicKey(byte[] data, String key) throws Exception {
        // Malformed Base64 or a key that is not X.509 makes these calls throw, and the exception
        // goes to the caller.
        byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));

        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        // PKCS#1 v1.5 padding takes 11 bytes per block; a 2048-bit key gives (2048 + 7) / 8 - 11 =
        // 245, so 300 input bytes become two 256-byte blocks, 512 bytes in all.
        int maxBlock = (publicKey.getModulus().bitLength() + 7) / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offset = 0;
        // do-while runs at least once, so empty input still yields one encrypted block; doFinal
        // resets the cipher to its initialized state, so it is reused for the next chunk.
        do {
            int len = Math.min(maxBlock, data.length - offset);
            out.write(cipher.doFinal(data, offset, len));
            offset += len;
        } while (offset < data.length);
        return out.toByteArray();
    }

    /**
     * Base64 编码（不换行）
     */
    public static String encryptBASE64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
