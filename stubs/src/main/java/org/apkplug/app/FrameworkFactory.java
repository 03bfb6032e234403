// Stand-in for the Android plug-in framework's factory (org.apkplug.app.FrameworkFactory): starts
// the in-memory framework for a host application. A host (or a test) does
//   BundleContext ctx = FrameworkFactory.getInstance().start(appContext).getSystemBundleContext();
//   ctx.registerService(ConfigurationService.class, new ConfigurationServiceImpl(), null);
//   new PluginActivator().start(ctx);
package org.apkplug.app;

import android.content.Context;

public class FrameworkFactory {

    private static final FrameworkFactory INSTANCE = new FrameworkFactory();

    public static FrameworkFactory getInstance() {
        return INSTANCE;
    }

    /** Starts a framework with an empty service registry, bound to the host's context. */
    public FrameworkInstance start(Context hostContext) {
        return new FrameworkInstance(hostContext.getApplicationContext() != null
                ? hostContext.getApplicationContext() : hostContext);
    }
}
