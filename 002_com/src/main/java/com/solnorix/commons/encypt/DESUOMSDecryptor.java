/*
 * Singleton decryptor that DESFactory returns for UOMS and MNG hosts; it reads the UOMS entries of
 * DESKeyInfoManager, each of which takes its SSO value when the config omits it.
 */
package com.solnorix.commons.encypt;

public class DESUOMSDecryptor extends BaseDESDecryptor {
    private static final DESUOMSDecryptor INSTANCE = new DESUOMSDecryptor();

    public static DESUOMSDecryptor getInstance() {
        return INSTANCE;
    }

    @Override
    public String getPublicKey() {
        return DESKeyInfoManager.getInstance().getUOMSPublicKey();
    }

    @Override
    public String getNoSessionToken() {
        return DESKeyInfoManager.getInstance().getUOMSNoSessionToken();
    }

    @Override
    public long getNoSessionId() {
        return DESKeyInfoManager.getInstance().getUOMSNoSessionId();
    }
}
