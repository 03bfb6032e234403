/*
 * Reverses the two-layer encryption: decrypts with the subclass's public key, checks the embedded
 * session ID, then decrypts the inner text with mobileParam.
 */
package com.solnorix.commons.encypt;

import com.solnorix.commons.control.task.api.KeyDecryptor;

public abstract class BaseDESDecryptor extends KeyDecryptor {

    @Override
    public String decrypt(final String dst, final long id, final String mobileParam) throws Exception {
        String d = decrypt(dst, getPublicKey());
        String[] pair = d.split("\\|");
        // The field after the first '|' must parse as the session ID; a missing or non-numeric
        // field throws instead of returning.
        long sid = Long.parseLong(pair[1]);
        // 校验返回数据中的会话ID
        if (sid != id) {
            throw new Exception("Not matched session ID !");
        }
        return decrypt(pair[0], mobileParam);
    }

    @Override
    public String decrypt(final String dst, final String key) throws Exception {
        return DESUtils.doDecrypt(dst, key);
    }
}
