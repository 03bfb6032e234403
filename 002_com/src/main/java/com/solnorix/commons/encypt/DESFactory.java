/*
 * Maps a HostProvider.HostType to a singleton encryptor or decryptor and to a dispatch API path.
 * SSO gets the SSO pair, UOMS and MNG share the UOMS pair, and every other type falls back to the
 * default pair.
 */
package com.solnorix.commons.encypt;

import com.solnorix.commons.utils.HostProvider;

public class DESFactory {
    private DESFactory() {
    }

    public static BaseDESEncryptor factoryEncryptor(final HostProvider.HostType type) {
        BaseDESEncryptor encryptor;

        // A null type throws NullPointerException at the switch; default is written first but
        // still only matches types without their own case.
        switch (type) {
            default:
                encryptor = DESEncryptor.getInstance();
                break;
            case SSO:
                encryptor = DESSSOEncryptor.getInstance();
                break;
            case UOMS:
            case MNG:
                encryptor = DESUOMSEncryptor.getInstance();
                break;
        }

        return encryptor;
    }

    public static BaseDESDecryptor factoryDecryptor(final HostProvider.HostType type) {
        BaseDESDecryptor decryptor;

        switch (type) {
            default:
                decryptor = DESDecryptor.getInstance();
                break;
            case SSO:
                decryptor = DESSSODecryptor.getInstance();
                break;
            case UOMS:
            case MNG:
                decryptor = DESUOMSDecryptor.getInstance();
                break;
        }

        return decryptor;
    }

    public static String factoryDispatchApi(final HostProvider.HostType type) {
        String api;
        // Only a default branch exists, so every host type gets the same path.
        switch (type) {
            default:
                api = "/v1.1/mobile/dispatch.do";
                break;
        }
        return api;
    }
}
