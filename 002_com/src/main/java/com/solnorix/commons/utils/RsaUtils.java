/*
 * RSA public-key encryption of strings, with Base64 at both ends: the key arrives as Base64 text
 * and the ciphertext leaves as Base64 text.
 */
package com.solnorix.commons.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public abstract class RsaUtils {
    public static String encryptWithRsa(String input, String publicKeyModulus) throws Exception {
        byte[] inputBytes = input.getBytes("UTF-8");
        byte[] encryptedBytes = rsaEncrypt(inputBytes, publicKeyModulus);
        // Base64.DEFAULT wraps long output with line breaks and ends it with a newline.
        return base64Encode(encryptedBytes);
    }

    public static String base64Encode(byte[] bytes) throws Exception {
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static byte[] base64Decode(String input) throws Exception {
        return Base64.decode(input, Base64.DEFAULT);
    }

    public static byte[] rsaEncrypt(byte[] inputBytes, String publicKeyString) throws Exception {
        // The decoded bytes must be an X.509-encoded public key, whatever the caller's argument is
        // named.
        byte[] keyBytes = base64Decode(publicKeyString);
        X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = factory.generatePublic(spec);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 padding caps the input at the key size in bytes minus 11. A 2048-bit key takes at
        // most 245 bytes; longer input makes doFinal throw.
        return cipher.doFinal(inputBytes);
    }
}
