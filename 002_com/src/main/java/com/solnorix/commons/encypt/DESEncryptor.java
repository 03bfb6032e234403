/*
 * Singleton encryptor for the default host type; its key, token and session-ID getters read the
 * default entries of DESKeyInfoManager, which reloads stored config when nothing has loaded yet.
 */
package com.solnorix.commons.encypt;

public class DESEncryptor extends BaseDESEncryptor {
    private static final DESEncryptor INSTANCE = new DESEncryptor();

    private DESEncryptor() {
        // ignore
    }

    public static DESEncryptor getInstance() {
        return INSTANCE;
    }

    @Override
    public String getPublicKey() {
        return DESKeyInfoManager.getInstance().getPublicKey();
    }

    @Override
    public long getNoSessionId() {
        return DESKeyInfoManager.getInstance().getNoSessionId();
    }

    @Override
    public String getNoSessionToken() {
        return DESKeyInfoManager.getInstance().getNoSessionToken();
    }
}
