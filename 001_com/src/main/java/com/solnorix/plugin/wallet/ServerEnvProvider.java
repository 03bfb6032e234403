/*
 * Tells the payment SDK which server environment to use. The value comes from the host
 * configuration when it is reachable, and PRO is used otherwise.
 */
package com.solnorix.plugin.wallet;

import com.solnorix.host.ConfigurationService;

import org.apkplug.Bundle.OSGIServiceAgent;
import org.osgi.framework.BundleContext;

public class ServerEnvProvider extends com.dorreto.paysdk.provider.ServerEnvProvider {
    @Override
    public ServerEnv getServerEnv() {
        BundleContext bundleContext = BundleContextHolder.getInstance().getBundleContext();

        if (bundleContext != null) {
            OSGIServiceAgent<ConfigurationService> osAgent = new OSGIServiceAgent<>(bundleContext,
                    ConfigurationService.class,
                    null,
                    OSGIServiceAgent.real_time);

            try {
                ConfigurationService hostConfiguration = osAgent.getService();
                if (hostConfiguration != null) {
                    return fromPluginWalletEnv(hostConfiguration.getPluginWalletEnv());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // PRO is returned when no context is stored, when the service is missing, or when the
        // lookup or conversion throws.
        return ServerEnv.PRO;
    }

    /**
     * Each host environment maps to the SDK constant of the same name, and any other value gives
     * PRO. A null argument makes the switch throw NullPointerException. Because this method is
     * called inside getServerEnv's try block, that exception is caught there, and getServerEnv
     * then returns PRO.
     */
    private static ServerEnv fromPluginWalletEnv(ConfigurationService.PluginWalletEnv pluginWalletEnv) {
        ServerEnv serverEnv;
        switch (pluginWalletEnv) {
            case TEST:
                serverEnv = ServerEnv.TEST;
                break;

            case DEV:
                serverEnv = ServerEnv.DEV;
                break;

            case PRO:
                serverEnv = ServerEnv.PRO;
                break;

            default:
                serverEnv = ServerEnv.PRO;
                break;
        }

        return serverEnv;
    }
}
