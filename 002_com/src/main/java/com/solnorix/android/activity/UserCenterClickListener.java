/*
 * Records a home-screen analytics event and then opens the personal center screen.
 */
package com.solnorix.android.activity;

import android.content.Intent;
import android.view.View;

import com.solnorix.analytics.Tracker2;

class UserCenterClickListener implements View.OnClickListener {

    final HomeActivity homeActivity;

    UserCenterClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        // The event is tracked before the activity starts.
        Tracker2.getInstance().trackEvent("home", "home_user_center");
        final Intent intent = new Intent(homeActivity, PersonalCenterActivity.class);
        homeActivity.startActivity(intent);
    }

}
