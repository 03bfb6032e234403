/*
 * Bridges the app's Tracker interface to the TCAgent analytics agent: init starts the agent with
 * uncaught-exception reporting and keeps the context, onPause and onResume pass the activity
 * lifecycle through, and trackEvent logs each event before sending it.
 */
package com.dorreto.paysdk.track;

import android.app.Activity;
import android.content.Context;

import com.tendcloud.tenddata.TCAgent;
import com.dorreto.ofa.log.Logger;
import com.solnorix.track.Tracker;

import java.util.HashMap;

public class DefaultTracker extends Tracker {
    private Context mContext;

    /**
     * Must run before trackEvent, which sends with the context stored here.
     */
    @Override public void init(Context context) {
        TCAgent.init(context);
        TCAgent.setReportUncaughtExceptions(true);
        mContext = context;
    }

    @Override public void onPause(Activity activity) {
        TCAgent.onPause(activity);
    }

    @Override public void onResume(Activity activity) {
        TCAgent.onResume(activity);
    }

    @Override public void trackEvent(String eventId, String label, HashMap<String, Object> value) {
        Logger.d(TAG, String.format("track event %s-%s with values %s", eventId, label, value));
        TCAgent.onEvent(mContext, eventId, label, value);
    }
}
