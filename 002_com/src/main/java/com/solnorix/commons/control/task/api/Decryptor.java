package com.solnorix.commons.control.task.api;

/**
 * Decryptor
 *
 */
public interface Decryptor {

    /**
     * 对<code>encrypted</code>进行解密.
     *
     * @param encrypted 待解密的字符串.
     * @param keyId     密钥id.
     * @return 解密后的字符串.
     */
    public String decrypt(String encrypted, String keyId) throws Exception;

}
