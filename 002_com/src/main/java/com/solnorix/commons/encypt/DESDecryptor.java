/*
 * Singleton decryptor for the default host type; its public key, no-session token and no-session
 * ID come from the default entries of DESKeyInfoManager, which reloads stored config when nothing
 * has loaded yet.
 */
package com.solnorix.commons.encypt;

public class DESDecryptor extends BaseDESDecryptor {
    private static final DESDecryptor INSTANCE = new DESDecryptor();

    private DESDecryptor() {
        // ignore
    }

    public static DESDecryptor getInstance() {
        return INSTANCE;
    }

    @Override
    public String getPublicKey() {
        return DESKeyInfoManager.getInstance().getPublicKey();
    }

    @Override
    public String getNoSessionToken() {
        return DESKeyInfoManager.getInstance().getNoSessionToken();
    }

    @Override
    public long getNoSessionId() {
        return DESKeyInfoManager.getInstance().getNoSessionId();
    }
}
