// Stand-in for the plug-in framework's org.apkplug.Bundle.ApkplugOSGIService: a generic service a
// host registers (with a property such as serviceName=HostService) and a plug-in calls by name,
// e.g. ApkplugOSGIService(context, "QosService", 0, args).
package org.apkplug.Bundle;

import org.osgi.framework.BundleContext;

public interface ApkplugOSGIService {

    Object ApkplugOSGIService(BundleContext context, String serviceName, int node, Object... objs);
}
