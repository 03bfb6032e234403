/*
 * Singleton encryptor that DESFactory returns for UOMS and MNG hosts; it reads the UOMS entries of
 * DESKeyInfoManager, each of which takes its SSO value when the config omits it.
 */
package com.solnorix.commons.encypt;

public class DESUOMSEncryptor extends BaseDESEncryptor {
    private static final DESUOMSEncryptor INSTANCE = new DESUOMSEncryptor();

    public static DESUOMSEncryptor getInstance() {
        return INSTANCE;
    }

    @Override
    public String getPublicKey() {
        return DESKeyInfoManager.getInstance().getUOMSPublicKey();
    }

    @Override
    public long getNoSessionId() {
        return DESKeyInfoManager.getInstance().getUOMSNoSessionId();
    }

    @Override
    public String getNoSessionToken() {
        return DESKeyInfoManager.getInstance().getUOMSNoSessionToken();
    }
}
