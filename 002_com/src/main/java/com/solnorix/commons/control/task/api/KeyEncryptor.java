/*
 * Pairs the session getters of AbstractSession with encryption by session id and client id and a
 * public key getter.
 */
package com.solnorix.commons.control.task.api;

public abstract class KeyEncryptor extends AbstractSession {

    abstract public String encrypt(String src, long sessionId, String clientId) throws Exception;

    abstract public String getPublicKey();
}
