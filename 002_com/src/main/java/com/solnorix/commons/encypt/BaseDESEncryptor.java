/*
 * Builds two-layer DES ciphertext: encrypts x with mobileParam, appends DESUtils.sConnector and
 * the session id, then encrypts the whole with the subclass's public key.
 */
package com.solnorix.commons.encypt;

import com.solnorix.commons.control.task.api.KeyEncryptor;

public abstract class BaseDESEncryptor extends KeyEncryptor {

    @Override
    public String encrypt(final String x, final long id, final String mobileParam) throws Exception {
        String c = encrypt(x, mobileParam);
        return encrypt(c.concat(DESUtils.sConnector).concat(String.valueOf(id)), getPublicKey());
    }

    public String encrypt(final String x, final String key) throws Exception {
        return DESUtils.doEncrypt(x, key);
    }
}
