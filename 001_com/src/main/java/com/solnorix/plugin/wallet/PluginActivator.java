/*
 * Wires the wallet plugin into the OSGi lifecycle: start stores the BundleContext and then
 * initialises the wallet application with this package's error handler and providers, and stop
 * clears the stored context.
 */
package com.solnorix.plugin.wallet;

import android.util.Log;

import com.dorreto.wallet.app.IApplication;
import com.solnorix.commons.utils.ContextHolder;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class PluginActivator implements BundleActivator {

    private static final String TAG = "WalletPluginActivator";

    /**
     * 插件启动时，Host 会回调，使用 {@link BundleContext} 可以获取 Host
     * 暴露的服务
     */
    public void start(BundleContext context) throws Exception {
        Log.d(TAG, "start");
        // The context is stored before IApplication.onCreate, so any provider that runs during or
        // after initialisation can already reach host services.
        BundleContextHolder.getInstance().setBundleContext(context);

        IApplication.onCreate(context.getAndroidContext(),
                        new WalletSessionTimeoutHandler(),
                        new LoginActivityProvider(),
                        new ServerEnvProvider(),
                        new QosApiReporter()
        );

        ContextHolder.setContext(context.getAndroidContext());
    }

    public void stop(BundleContext context) throws Exception {
        Log.d(TAG, "stop");
        // Once the context is cleared, the providers fall back to their defaults: a null activity
        // name, the PRO environment, or a not-recovered timeout.
        BundleContextHolder.getInstance().setBundleContext(null);
    }
}
