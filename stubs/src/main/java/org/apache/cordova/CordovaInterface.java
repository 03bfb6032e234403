// Stand-in for Apache Cordova 3.x org.apache.cordova.CordovaInterface: what a plug-in may ask of
// the activity that hosts the web view.
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.ExecutorService;

public interface CordovaInterface {

    /**
     * Starts an activity; its result goes to command's onActivityResult (with a null command no
     * plug-in hears of it).
     */
    void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode);

    Activity getActivity();

    /** For work a plug-in should not do on the web view's thread. */
    ExecutorService getThreadPool();
}
