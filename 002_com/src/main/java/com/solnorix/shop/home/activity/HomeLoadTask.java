/*
 * Handles the new-order check response for the home screen: after the parent class handles it,
 * reads last_time, lets HomeMessageStore decide whether there is something new, and shows or hides
 * the order badge on the activity's grid adapter.
 */
package com.solnorix.shop.home.activity;

import android.app.Activity;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.solnorix.shop.home.HomeMessageStore;
import com.solnorix.shop.home.order.HasNewOrderTask;

import org.json.JSONObject;

class HomeLoadTask extends HasNewOrderTask {
    final ShopHomeActivity homeActivity;
    HomeLoadTask(ShopHomeActivity homeActivity, Activity activity) {
        super(activity);
        this.homeActivity = homeActivity;
    }

    @Override
    protected void onSuccess(String responseString) {
        super.onSuccess(responseString);

        try {
            JSONObject jsonResponse = JSONObjectInstrumentation.init(responseString);
            // A missing last_time reads as 0, which only yields true when the flag is already set.
            long lastTime = jsonResponse.optLong("last_time", 0);
            boolean hasNewOrder = HomeMessageStore.getInstance().updateIfNewer(lastTime);
            homeActivity.adapter.setBadgeVisible(hasNewOrder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
