// Stand-in for the plug-in framework's org.apkplug.Bundle.BundleInstance: an object a plug-in
// keeps that gives out the BundleContext it was started with.
package org.apkplug.Bundle;

import org.osgi.framework.BundleContext;

public interface BundleInstance {

    BundleContext getBundleContext();
}
