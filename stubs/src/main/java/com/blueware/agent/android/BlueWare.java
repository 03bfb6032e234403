// Stand-in for the OneAPM/BlueWare monitoring agent com.blueware.agent.android.BlueWare: start only
// logs; nothing is sent anywhere.
package com.blueware.agent.android;

import android.content.Context;
import android.util.Log;

public class BlueWare {

    private static final String TAG = "BlueWare";

    private final String applicationToken;

    private BlueWare(String applicationToken) {
        this.applicationToken = applicationToken;
    }

    public static BlueWare withApplicationToken(String applicationToken) {
        return new BlueWare(applicationToken);
    }

    public void start(Context context) {
        Log.d(TAG, "agent started for " + context.getPackageName() + " (token " + applicationToken + ")");
    }
}
