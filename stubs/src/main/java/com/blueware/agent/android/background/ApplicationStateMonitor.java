// Stand-in for the BlueWare agent's com.blueware.agent.android.background.ApplicationStateMonitor:
// counts started activities and logs when the app goes to the foreground or background.
package com.blueware.agent.android.background;

import android.util.Log;

public class ApplicationStateMonitor {

    private static final String TAG = "ApplicationStateMonitor";
    private static final ApplicationStateMonitor INSTANCE = new ApplicationStateMonitor();

    private int startedActivities;

    public static ApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void activityStarted() {
        if (startedActivities++ == 0) {
            Log.d(TAG, "application foregrounded");
        }
    }

    public synchronized void activityStopped() {
        if (startedActivities > 0 && --startedActivities == 0) {
            Log.d(TAG, "application backgrounded");
        }
    }
}
