// Stand-in for TalkingData's analytics agent com.tendcloud.tenddata.TCAgent: calls are only logged;
// nothing is sent anywhere.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TCAgent {

    private static final String TAG = "TCAgent";

    public static void init(Context context) {
        Log.d(TAG, "init " + context.getPackageName());
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
        Log.d(TAG, "report uncaught exceptions: " + enabled);
    }

    public static void onResume(Activity activity) {
        Log.v(TAG, "onResume " + activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        Log.v(TAG, "onPause " + activity.getClass().getName());
    }

    /**
     * This stub only writes the event to the log; TalkingData's real agent records it for upload
     * to its servers.
     */
    public static void onEvent(Context context, String eventId, String label, Map<String, Object> values) {
        Log.d(TAG, "event " + eventId + "-" + label + " " + values);
    }
}
