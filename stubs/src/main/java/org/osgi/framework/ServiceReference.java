// Stand-in for org.osgi.framework.ServiceReference: a handle on a registered service.
package org.osgi.framework;

public interface ServiceReference<S> {

    /** A registration property, including "objectClass", "service.id" and "service.ranking". */
    Object getProperty(String key);
}
