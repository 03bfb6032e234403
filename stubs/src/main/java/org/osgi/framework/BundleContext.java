// Stand-in for org.osgi.framework.BundleContext as the Android plug-in framework hands it to a
// bundle: the host's Android context plus the shared service registry (see
// org.apkplug.app.FrameworkInstance, which makes one for a host).
package org.osgi.framework;

import java.util.Dictionary;

public interface BundleContext {

    /** The host application's Android context. */
    android.content.Context getAndroidContext();

    /**
     * Registers a service under a class or interface name; the properties (may be null) are what
     * filters such as "(serviceName=HostService)" match.
     */
    ServiceRegistration<?> registerService(String clazz, Object service, Dictionary<String, ?> properties);

    <S> ServiceRegistration<S> registerService(Class<S> clazz, S service, Dictionary<String, ?> properties);

    /**
     * The services registered under clazz that match the filter (null matches all), best first
     * (highest service.ranking, then earliest registered); null if there are none.
     */
    ServiceReference<?>[] getServiceReferences(String clazz, String filter) throws InvalidSyntaxException;

    /** The service object, or null if it was unregistered. */
    <S> S getService(ServiceReference<S> reference);
}
