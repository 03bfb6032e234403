/*
 * When the phone field gains focus, it turns black and the password field turns grey.
 * PasswordFocusListener does the reverse.
 */
package com.solnorix.android.activity;

import android.view.View;

import com.solnorix.merchant.R;

class PhoneFocusListener implements View.OnFocusChangeListener {

    final LoginActivity loginActivity;

    PhoneFocusListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus does anything. Losing focus is handled when the password listener
        // fires.
        if (hasFocus) {
            // 输入电话号码
            loginActivity.phoneInput.setTextColor(loginActivity.getResources().getColor(R.color.black));
            loginActivity.passwordInput.setTextColor(loginActivity.getResources().getColor(R.color.color_999999));
        }
    }

}
