/*
 * Singleton encryptor that DESFactory returns for SSO hosts; it reads the SSO key, token and
 * session ID from DESKeyInfoManager, where a missing SSO session ID falls back to the default one.
 */
package com.solnorix.commons.encypt;

public class DESSSOEncryptor extends BaseDESEncryptor {
    private static final DESSSOEncryptor INSTANCE = new DESSSOEncryptor();

    public static DESSSOEncryptor getInstance() {
        return INSTANCE;
    }

    @Override
    public String getPublicKey() {
        return DESKeyInfoManager.getInstance().getSSOPublicKey();
    }

    @Override
    public long getNoSessionId() {
        return DESKeyInfoManager.getInstance().getSSONoSessionId();
    }

    @Override
    public String getNoSessionToken() {
        return DESKeyInfoManager.getInstance().getSSONoSessionToken();
    }
}
