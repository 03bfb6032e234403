// Stand-in for org.osgi.framework.ServiceRegistration: returned by registerService, lets the
// registering side withdraw its service.
package org.osgi.framework;

public interface ServiceRegistration<S> {

    ServiceReference<S> getReference();

    void unregister();
}
