// Stand-in for Umeng's analytics agent com.umeng.analytics.MobclickAgent. Session calls are only
// logged. The app's online parameters (getConfigParams) come from a settings file of the running
// app, in java.util.Properties form (UTF-8):
//   the asset "umeng_online_config.properties", overlaid by the file
//   "umeng_online_config.properties" in the app's files directory (Context.getFilesDir()),
//   where tests may seed values.
// updateOnlineConfig (re)loads both; getConfigParams loads them on first use.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static final String CONFIG_FILE = "umeng_online_config.properties";

    private static Properties sOnlineConfig;
    private static boolean sDebugMode;

    public static void onResume(Context context) {
        log("onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        log("onPause " + context.getClass().getName());
    }

    public static void onKillProcess(Context context) {
        log("onKillProcess");
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    /** (Re)loads the online parameters from the app's settings file. */
    public static synchronized void updateOnlineConfig(Context context) {
        if (context == null) {
            return;
        }
        Properties config = new Properties();
        try {
            InputStream in = context.getAssets().open(CONFIG_FILE);
            load(config, in);
        } catch (IOException e) {
            log("no asset " + CONFIG_FILE);
        }
        File seeded = new File(context.getFilesDir(), CONFIG_FILE);
        if (seeded.isFile()) {
            try {
                load(config, new FileInputStream(seeded));
            } catch (IOException e) {
                Log.w(TAG, "can't read " + seeded, e);
            }
        }
        sOnlineConfig = config;
    }

    /** The online parameter's value, or "" when it is not set (or nothing could be loaded yet). */
    public static synchronized String getConfigParams(Context context, String key) {
        if (sOnlineConfig == null) {
            updateOnlineConfig(context);
        }
        return sOnlineConfig == null ? "" : sOnlineConfig.getProperty(key, "");
    }

    private static void load(Properties config, InputStream in) throws IOException {
        try {
            config.load(new InputStreamReader(in, "UTF-8"));
        } finally {
            in.close();
        }
    }

    private static void log(String message) {
        if (sDebugMode) {
            Log.d(TAG, message);
        } else {
            Log.v(TAG, message);
        }
    }
}
