// Stand-in for Apache Cordova 3.x org.apache.cordova.PluginManager: maps service names to plug-in
// classes (the <feature> entries of the app's res/xml/config.xml, as 3.x reads them, or addService),
// makes each plug-in once and dispatches page calls to its execute.
package org.apache.cordova;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class PluginManager {

    private static final String TAG = "PluginManager";

    private final CordovaWebView app;
    private final CordovaInterface ctx;
    private final Map<String, String> services = new HashMap<String, String>();
    private final Map<String, CordovaPlugin> plugins = new HashMap<String, CordovaPlugin>();

    public PluginManager(CordovaWebView app, CordovaInterface ctx) {
        this.app = app;
        this.ctx = ctx;
        loadPlugins(app.getContext());
    }

    /** Reads <feature name="Service"><param name="android-package" value="a.b.Plugin"/></feature>. */
    private void loadPlugins(Context context) {
        int id = context.getResources().getIdentifier("config", "xml", context.getPackageName());
        if (id == 0) {
            return;
        }
        XmlResourceParser xml = context.getResources().getXml(id);
        try {
            String service = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("feature".equals(xml.getName())) {
                    service = xml.getAttributeValue(null, "name");
                } else if ("param".equals(xml.getName()) && service != null
                        && "android-package".equals(xml.getAttributeValue(null, "name"))) {
                    addService(service, xml.getAttributeValue(null, "value"));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error reading config.xml", e);
        } finally {
            xml.close();
        }
    }

    public void addService(String service, String className) {
        synchronized (plugins) {
            services.put(service, className);
            plugins.remove(service);
        }
    }

    /** The plug-in for a service, made and initialized on first use; null if unknown. */
    public CordovaPlugin getPlugin(String service) {
        synchronized (plugins) {
            CordovaPlugin plugin = plugins.get(service);
            if (plugin == null && services.containsKey(service)) {
                try {
                    plugin = (CordovaPlugin) Class.forName(services.get(service)).newInstance();
                } catch (Exception e) {
                    Log.e(TAG, "Error adding plugin " + services.get(service), e);
                    return null;
                }
                plugin.initialize(ctx, app);
                plugins.put(service, plugin);
            }
            return plugin;
        }
    }

    /** Runs a page call: the plug-in settles it through the CallbackContext, or it fails here. */
    public void exec(String service, String action, String callbackId, String rawArgs) {
        CordovaPlugin plugin = getPlugin(service);
        CallbackContext callbackContext = new CallbackContext(callbackId, app);
        if (plugin == null) {
            Log.d(TAG, "exec() call to unknown plugin: " + service);
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION));
            return;
        }
        try {
            boolean wasValidAction = plugin.execute(action, rawArgs, callbackContext);
            if (!wasValidAction) {
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.INVALID_ACTION));
            }
        } catch (JSONException e) {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION));
        }
    }
}
