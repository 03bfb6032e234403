/*
 * When the password field gains focus, it turns black and the phone field turns grey.
 * PhoneFocusListener does the reverse, so the field being edited stands out.
 */
package com.solnorix.android.activity;

import android.view.View;

import com.solnorix.merchant.R;

class PasswordFocusListener implements View.OnFocusChangeListener {

    final LoginActivity loginActivity;

    PasswordFocusListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus changes nothing, and the other field's listener resets the colours.
        if (hasFocus) {
            // 输入密码
            loginActivity.passwordInput.setTextColor(loginActivity.getResources().getColor(R.color.black));
            loginActivity.phoneInput.setTextColor(loginActivity.getResources().getColor(R.color.color_999999));
        }
    }

}
