/*
 * Builds the login screen. After the layout is set, the phone box is filled from SavedCredential's
 * login name when there is one, and the password box gets the saved value. Focus and click
 * listeners are then attached, each one a separate class that is given this activity.
 */
package com.solnorix.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import com.solnorix.android.view.PasswordEditText;
import com.solnorix.commons.data.SavedCredential;
import com.solnorix.merchant.R;

/**
 * 商户登录
 * <p>Phone and password come prefilled from the saved credential; the login button checks them
 * and signs in (LoginClickListener). The hotline and the merchant check-in are reachable from
 * here before login.</p>
 */
public class LoginActivity extends Activity {

    /**
     * Package-visible, so the listener classes given this activity can read the inputs.
     */
    EditText phoneInput;

    PasswordEditText passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login);

        phoneInput = (EditText) findViewById(R.id.mobile_number_edittext);
        passwordInput = (PasswordEditText) findViewById(R.id.password_edittext);

        SavedCredential credential = SavedCredential.getInstance();
        String loginName = credential.getLoginName();
        // With no saved login name the phone box stays empty.
        if (loginName != null) {
            phoneInput.setText(loginName);
        }
        passwordInput.setSavedPassword(credential.getSaved());

        phoneInput.setOnFocusChangeListener(new PhoneFocusListener(this));
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
        findViewById(R.id.login_button).setOnClickListener(new LoginClickListener(this));
        findViewById(R.id.call_service).setOnClickListener(new CallClickListener2(this));
        findViewById(R.id.btnRegisterNewAccount).setOnClickListener(new MerchantCheckInClickListener(this));
    }
}
