/*
 * Opens a different check-in screen depending on the cached user type. Car sellers get the new-car
 * introduction screen, and every other user type gets the merchant check-in screen.
 */
package com.solnorix.android.activity;

import android.content.Intent;
import android.view.View;

import com.solnorix.android.login.UserType;
import com.solnorix.android.newcar.activity.NewCarIntroductionActivity;
import com.solnorix.commons.data.UserCache;

class CheckInEntryClickListener implements View.OnClickListener {

    final HomeActivity homeActivity;

    CheckInEntryClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        // This needs a user profile in UserCache by the time of the click. It compares the numeric
        // type code with the one for CAR_SELLER.
        if (UserCache.getUserProfile().getUserType() == UserType.CAR_SELLER.getType()) {
            homeActivity.startActivity(new Intent(homeActivity, NewCarIntroductionActivity.class));
        } else {
            homeActivity.startActivity(new Intent(homeActivity, MerchanCheckInActivity.class));
        }
    }

}
