/*
 * Records a home-screen analytics event and then opens the store detail screen.
 */
package com.solnorix.android.activity;

import android.content.Intent;
import android.view.View;

import com.solnorix.analytics.Tracker2;

class MyStoreClickListener implements View.OnClickListener {

    final HomeActivity homeActivity;

    MyStoreClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        // The event is tracked before navigation, so it is recorded even if starting the activity
        // fails.
        Tracker2.getInstance().trackEvent("home", "home_my_store");
        final Intent intent = new Intent(homeActivity, MyStoreDetailActivity.class);
        homeActivity.startActivity(intent);
    }
}
