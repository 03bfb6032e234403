/*
 * Adds decryption by session id and client id, plus a public key getter, to the session getters
 * inherited from AbstractSession.
 */
package com.solnorix.commons.control.task.api;

public abstract class KeyDecryptor extends AbstractSession implements Decryptor {

    abstract public String decrypt(String src, long sessionId, String clientId) throws Exception;

    abstract public String getPublicKey();
}
