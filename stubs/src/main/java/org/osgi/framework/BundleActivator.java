// Stand-in for the OSGi core interface org.osgi.framework.BundleActivator, as the plug-in
// framework calls it: start when the plug-in starts, stop when it stops.
package org.osgi.framework;

public interface BundleActivator {

    void start(BundleContext context) throws Exception;

    void stop(BundleContext context) throws Exception;
}
