// Stand-in for Apache Cordova 3.x org.apache.cordova.CordovaWebView: an android.webkit.WebView with
// the plug-in bridge. The page calls _cordovaNative.exec(service, action, callbackId, argsJson);
// results go back to the page as cordova.callbackFromNative(...) and to the host's
// PluginResultListener (set with setPluginResultListener), where a host or a test reads them.
package org.apache.cordova;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

public class CordovaWebView extends WebView {

    /** Hears every result a plug-in sends, on the thread that sends it. */
    public interface PluginResultListener {
        void onPluginResult(String callbackId, PluginResult result);
    }

    public PluginManager pluginManager;
    private CordovaInterface cordova;
    private volatile PluginResultListener resultListener;

    public CordovaWebView(Context context) {
        super(context);
        setup();
    }

    public CordovaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public CordovaWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    /** privateBrowsing is not kept apart here. */
    public CordovaWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle);
        setup();
    }

    private void setup() {
        if (getContext() instanceof CordovaInterface) {
            cordova = (CordovaInterface) getContext();
        }
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        pluginManager = new PluginManager(this, cordova);
        addJavascriptInterface(new ExposedJsApi(), "_cordovaNative");
    }

    public void setPluginResultListener(PluginResultListener listener) {
        resultListener = listener;
    }

    public void sendPluginResult(PluginResult result, String callbackId) {
        PluginResultListener listener = resultListener;
        if (listener != null) {
            listener.onPluginResult(callbackId, result);
        }
        int status = result.getStatus();
        boolean success = status == PluginResult.Status.OK.ordinal() || status == PluginResult.Status.NO_RESULT.ordinal();
        final String js = "window.cordova && cordova.callbackFromNative(" + JSONObject.quote(callbackId) + ","
                + success + "," + status + ",[" + result.getMessage() + "]," + result.getKeepCallback() + ");";
        post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(js, null);
            }
        });
    }

    private class ExposedJsApi {
        @JavascriptInterface
        public String exec(String service, String action, String callbackId, String arguments) {
            pluginManager.exec(service, action, callbackId, arguments);
            return "";
        }
    }
}
