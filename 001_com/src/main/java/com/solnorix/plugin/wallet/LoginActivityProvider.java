/*
 * Supplies the wallet SDK with the full class name of the login activity by asking the host's
 * ConfigurationService through the stored BundleContext.
 */
package com.solnorix.plugin.wallet;

import com.solnorix.host.ConfigurationService;

import org.apkplug.Bundle.OSGIServiceAgent;
import org.osgi.framework.BundleContext;

public class LoginActivityProvider extends com.dorreto.paysdk.provider.LoginActivityProvider {

    @Override
    public String getLoginActivityFullClassName() {
        String loginActivity = null;
        BundleContext bundleContext = BundleContextHolder.getInstance().getBundleContext();

        if (bundleContext != null) {
            // The agent is built with no filter and real_time mode each time the method is called,
            // so the lookup reflects whatever service is registered at that moment.
            OSGIServiceAgent<ConfigurationService> osAgent = new OSGIServiceAgent<>(bundleContext,
                    ConfigurationService.class,
                    null,
                    OSGIServiceAgent.real_time);

            try {
                ConfigurationService hostConfiguration = osAgent.getService();
                if (hostConfiguration != null) {
                    loginActivity = hostConfiguration.getLoginActivity();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The result is null when no context is stored, when the service is absent, or when the
        // lookup throws.
        return loginActivity;
    }
}
