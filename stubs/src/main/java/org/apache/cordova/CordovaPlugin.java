// Stand-in for Apache Cordova 3.x org.apache.cordova.CordovaPlugin: base of the native plug-ins the
// page calls by service name; execute is dispatched from the raw JSON arguments down to
// execute(String, JSONArray, CallbackContext), which a plug-in overrides.
package org.apache.cordova;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;

public class CordovaPlugin {

    public CordovaWebView webView;
    public CordovaInterface cordova;

    /** Called by the PluginManager once, after the plug-in is made. */
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        this.cordova = cordova;
        this.webView = webView;
    }

    /** @return whether the action was valid */
    public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {
        JSONArray args = new JSONArray(rawArgs);
        return execute(action, args, callbackContext);
    }

    /** @return whether the action was valid; the default knows no action */
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return false;
    }

    /** The result of an activity this plug-in started through cordova.startActivityForResult. */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
