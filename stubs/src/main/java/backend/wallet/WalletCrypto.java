/*
 * Back-end stand-in for the wallet and pay-SDK server: its side of the wire format of the
 * sensitive fields. The pay SDK's SecurityRequestParams sends data1 and data2 as JSON, each
 * RSA-encrypted (RSA/ECB/PKCS1Padding, block by block) with the public key the app ships as asset
 * rsa_public_key.pem, then Base64'd with line breaks. The stand-in holds the matching private key
 * (resource backend/wallet/rsa_private_key.pem, PKCS#8) and decrypts them here.
 */
package backend.wallet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

final class WalletCrypto {

    static final String PRIVATE_KEY_RESOURCE = "/backend/wallet/rsa_private_key.pem";

    private static RSAPrivateKey privateKey;

    private WalletCrypto() {
    }

    private static synchronized RSAPrivateKey key() {
        if (privateKey == null) {
            try (InputStream in = WalletCrypto.class.getResourceAsStream(PRIVATE_KEY_RESOURCE)) {
                if (in == null) {
                    throw new IllegalStateException("missing " + PRIVATE_KEY_RESOURCE);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                StringBuilder body = new StringBuilder();
                for (String line : new String(out.toByteArray(), StandardCharsets.US_ASCII).split("\r?\n")) {
                    if (!line.startsWith("-----")) {
                        body.append(line.trim());
                    }
                }
                byte[] der = Base64.getDecoder().decode(body.toString());
                privateKey = (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return privateKey;
    }

    /**
     * Decrypts one data field: Base64 (line breaks allowed) of RSA blocks as long as the key.
     *
     * @throws IllegalArgumentException when the text is no such cipher text
     */
    static String decrypt(String field) {
        try {
            byte[] cipherText = Base64.getMimeDecoder().decode(field);
            RSAPrivateKey k = key();
            int block = (k.getModulus().bitLength() + 7) / 8;
            if (cipherText.length == 0 || cipherText.length % block != 0) {
                throw new IllegalArgumentException("not a whole number of blocks");
            }
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, k);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int off = 0; off < cipherText.length; off += block) {
                out.write(cipher.doFinal(cipherText, off, block));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot decrypt", e);
        }
    }
}
