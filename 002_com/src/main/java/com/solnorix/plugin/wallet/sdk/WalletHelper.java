package com.solnorix.plugin.wallet.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Opens the wallet plugin from the host. The plugin is loaded at run time, so its entry screen is
 * started by class name with the host's tk and a start mode (a name of the plugin's
 * LoginByThirdParty.StartMode).
 */
public class WalletHelper {
    private static final String TAG = "WalletHelper";

    public static final String PLUGIN_BRIDGE_ACTIVITY = "com.solnorix.plugin.wallet.PluginBridgeActivity";
    public static final String EXTRA_TK = "tk";
    public static final String EXTRA_START_MODE = "start_mode";
    public static final String EXTRA_PARAM = "param";

    public static final String START_WALLET_MAIN = "START_WALLET_MAIN";

    /**
     * Opens the wallet main screen, logged in with the host session's tk.
     */
    public static void openWallet(Activity activity, String tk) {
        Intent intent = new Intent();
        intent.setClassName(activity, PLUGIN_BRIDGE_ACTIVITY);
        intent.putExtra(EXTRA_TK, tk);
        intent.putExtra(EXTRA_START_MODE, START_WALLET_MAIN);
        intent.putExtra(EXTRA_PARAM, new Bundle());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The wallet plugin is not installed in this host.
            Log.w(TAG, "wallet plugin not available", e);
        }
    }
}
