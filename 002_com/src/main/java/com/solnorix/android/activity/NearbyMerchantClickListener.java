/*
 * Records a home-screen analytics event and then opens the nearby-mall screen.
 */
package com.solnorix.android.activity;

import android.content.Intent;
import android.view.View;

import com.solnorix.analytics.Tracker2;
import com.solnorix.android.activity.neaby.MallHomeActivity;

class NearbyMerchantClickListener implements View.OnClickListener {

    final HomeActivity homeActivity;

    NearbyMerchantClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        Tracker2.getInstance().trackEvent("home",
            "home_nearby_merchant");
        // Nothing is passed to the mall screen through the intent.
        final Intent intent = new Intent(
            homeActivity, MallHomeActivity.class);
        homeActivity.startActivity(intent);
    }

}
