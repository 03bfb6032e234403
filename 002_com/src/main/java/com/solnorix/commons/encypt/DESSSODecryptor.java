/*
 * Singleton decryptor that DESFactory returns for SSO hosts; it reads the SSO key, token and
 * session ID from DESKeyInfoManager, where a missing SSO session ID falls back to the default one.
 */
package com.solnorix.commons.encypt;

public class DESSSODecryptor extends BaseDESDecryptor {
    private static final DESSSODecryptor INSTANCE = new DESSSODecryptor();

    public static DESSSODecryptor getInstance() {
        return INSTANCE;
    }

    @Override
    public String getPublicKey() {
        return DESKeyInfoManager.getInstance().getSSOPublicKey();
    }

    @Override
    public String getNoSessionToken() {
        return DESKeyInfoManager.getInstance().getSSONoSessionToken();
    }

    @Override
    public long getNoSessionId() {
        return DESKeyInfoManager.getInstance().getSSONoSessionId();
    }
}
