// Stand-in for the plug-in framework's org.apkplug.Bundle.OSGIServiceAgent: finds a service of a
// type (and an optional filter) in the BundleContext's service registry.
package org.apkplug.Bundle;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class OSGIServiceAgent<T> {

    /** Looks the service up again on every getService call, so a service (un)registered since is seen. */
    public static final int real_time = 0;

    private final BundleContext context;
    private final Class<T> clazz;
    private final String filter;

    public OSGIServiceAgent(BundleContext context, Class<T> clazz, String filter, int mode) {
        this.context = context;
        this.clazz = clazz;
        // real_time is the only mode
        this.filter = filter;
    }

    /** The best matching service, or null when none is registered. */
    public T getService() throws Exception {
        ServiceReference<?>[] refs = context.getServiceReferences(clazz.getName(), filter);
        if (refs == null) {
            return null;
        }
        for (ServiceReference<?> ref : refs) {
            Object service = context.getService(ref);
            if (service != null) {
                return clazz.cast(service);
            }
        }
        return null;
    }
}
