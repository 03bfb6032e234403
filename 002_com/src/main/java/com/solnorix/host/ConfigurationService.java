package com.solnorix.host;

/**
 * Host configuration that plugins look up through the OSGi service registry: which wallet server
 * environment to use and which activity logs the user in to the host.
 */
public interface ConfigurationService {

    /**
     * Wallet server environment the host runs against.
     */
    enum PluginWalletEnv {
        TEST, DEV, PRO
    }

    PluginWalletEnv getPluginWalletEnv();

    /**
     * Full class name of the host's login activity.
     */
    String getLoginActivity();
}
