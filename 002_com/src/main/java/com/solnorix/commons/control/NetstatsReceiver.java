/*
 * Receiver built for one BaseActivity; on each broadcast it checks connectivity and shows a short
 * toast when there is no network and the activity is not finishing.
 */
package com.solnorix.commons.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.solnorix.commons.ResourceIds.StringRes;
import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.commons.utils.NetworkUtils;

/**
 * 网络变化监听：页面在前台时网络断开，提示无网络
 */
public class NetstatsReceiver extends BroadcastReceiver {

    private final BaseActivity activity;

    public NetstatsReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent itself is not read, so any broadcast this receiver gets triggers the check.
        if (!NetworkUtils.isNetworkAvailable() && !activity.isFinishing()) {
            Toast.makeText(activity, activity.getString(StringRes.no_network_tip), Toast.LENGTH_SHORT).show();
        }
    }
}
