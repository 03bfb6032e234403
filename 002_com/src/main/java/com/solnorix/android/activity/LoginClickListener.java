/*
 * Validates the login form and starts the sign-in request. The phone and password checks run in a
 * fixed order, and each failure shows its own long toast and stops there. On success, the
 * parameter map is filled and extended with device parameters, the credentials are written to
 * SavedCredential, and a LoginTask is run. A wrong username or password is sent to
 * LoginErrorHandler.
 */
package com.solnorix.android.activity;

import android.view.View;
import android.widget.Toast;

import com.solnorix.commons.control.handler.LoginErrorHandler;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.commons.data.LoginConfig;
import com.solnorix.commons.data.SavedCredential;
import com.solnorix.commons.exception.ErrorCode;
import com.solnorix.commons.utils.PhoneUtils;
import com.solnorix.merchant.R;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

class LoginClickListener implements View.OnClickListener {

    final LoginActivity loginActivity;

    LoginClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        //封装的原始参数
        String tel = loginActivity.phoneInput.getText().toString();
        String pwd = loginActivity.passwordInput.getPasswordText();
        // The map is created on every click but filled only on the success branch.
        Map<String, Object> map = new HashMap<String, Object>();
        // The checks run in order: empty phone, empty password, invalid mobile format, then the
        // password field's own validity check. Only the first failing check shows a message.
        if ((StringUtils.isBlank(tel))) {
            Toast.makeText(
                    loginActivity, loginActivity.getString(R.string.tel_number_null), Toast
                    .LENGTH_LONG).show();
        } else if ((StringUtils.isBlank(pwd))) {
            Toast.makeText(
                    loginActivity, loginActivity.getString(R.string.pwd_number_null), Toast
                    .LENGTH_LONG).show();
        } else if (!PhoneUtils.isValidMobile(tel)) {
            Toast
                    .makeText(
                            loginActivity, loginActivity.getString(R.string.tel_number_error), Toast
                            .LENGTH_LONG)
                    .show();
        } else {
            if (loginActivity.passwordInput.isInvalid()) {
                Toast
                        .makeText(loginActivity, loginActivity.getString(R.string
                                .err_invalid_password), Toast.LENGTH_LONG)
                        .show();
            } else {

                map.put("username", tel);
                map.put("password", pwd);

                LoginConfig.getInstance().addDeviceParams(loginActivity, map);

                // The credentials are saved before the request runs, so they stay saved even if
                // the login fails.
                SavedCredential.getInstance().setAuthType(SavedCredential.AuthType.BELTETIA);
                SavedCredential.getInstance().setUsername((String) map.get("username"));
                SavedCredential.getInstance().setPassword((String) map.get("password"));

                // registerExceptionHandler returns the task, which lets execute be chained. The
                // request parameters are the same map that holds the username, the password and
                // the device fields.
                new LoginTask(this, loginActivity)
                        .registerExceptionHandler(ErrorCode
                                .USERNAME_OR_PWD_WRONG, LoginErrorHandler.getInstance())
                        .execute(new RequestParams2(map));
            }
        }

    }
}
