/*
 * Opens the system settings from the network error screen. The screen it opens depends on the
 * platform API level.
 */
package com.solnorix.commons.activity;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

class NetworkErrorSettingsClickListener implements View.OnClickListener {

    final NetworkErrorActivity activity;

    NetworkErrorSettingsClickListener(NetworkErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // API levels above 13 open the general settings screen. Older levels open the wireless
        // settings screen.
        if (Build.VERSION.SDK_INT > 13) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        } else {
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }
}
