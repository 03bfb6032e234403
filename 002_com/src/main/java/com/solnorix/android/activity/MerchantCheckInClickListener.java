/*
 * Opens the merchant check-in screen from the login screen, with no checks.
 */
package com.solnorix.android.activity;

import android.content.Intent;
import android.view.View;

class MerchantCheckInClickListener implements View.OnClickListener {

    final LoginActivity loginActivity;

    MerchantCheckInClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        loginActivity.startActivity(new Intent(loginActivity, MerchanCheckInActivity.class));
    }

}
