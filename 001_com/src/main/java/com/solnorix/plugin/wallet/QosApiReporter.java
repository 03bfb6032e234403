/*
 * Forwards HTTP quality reports from the SDK to the host. It finds the host's service registered
 * under the name "HostService" and calls it with the operation "QosService". Every failure is
 * logged rather than thrown, so reporting never interrupts the caller.
 */
package com.solnorix.plugin.wallet;

import android.util.Log;

import java.util.Locale;

import org.apkplug.Bundle.ApkplugOSGIService;
import org.apkplug.Bundle.OSGIServiceAgent;
import org.osgi.framework.BundleContext;

public class QosApiReporter extends com.dorreto.ofa.httpclient.expand.QosApiReporter {

    private static final String TAG = "QosApiReporter";

    @Override
    public void report(HttpReportData data) {
        BundleContext bundleContext = BundleContextHolder.getInstance().getBundleContext();
        try {
            if (bundleContext == null) {
                throw new Exception("bundleContext is null");
            }

            // The LDAP-style filter selects only the ApkplugOSGIService registered with the
            // property serviceName equal to HostService.
            OSGIServiceAgent<ApkplugOSGIService> osAgent = new OSGIServiceAgent<>(bundleContext, ApkplugOSGIService.class, String.format(Locale.CHINA, "(serviceName=%s)", "HostService"), OSGIServiceAgent.real_time);

            ApkplugOSGIService hostService = osAgent.getService();
            if (hostService == null) {
                throw new Exception("service is null");
            }
            // The arguments are the operation name, 0, and an array holding the report as JSON
            // followed by null.
            hostService.ApkplugOSGIService(bundleContext, "QosService", 0, new Object[]{data.toJson(), null});

        } catch (Exception e) {
            Log.e(TAG, "error call HostService.QosService", e);
        }
    }
}
