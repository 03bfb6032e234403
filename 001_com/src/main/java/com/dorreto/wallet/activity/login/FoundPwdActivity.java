/*
 * Login-password recovery screen. The send button only shows a toast. checkVerificationCode
 * requires a valid phone format and a code longer than three characters before it opens
 * ResetPwdActivity and closes this screen.
 */
package com.dorreto.wallet.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.utils.Utils;

/**
 * 忘记密码
 * 
 */
public class FoundPwdActivity extends BaseActivity implements View.OnClickListener {
	private EditText etSmsCode;

	private EditText etCheckCode;

	private Button btnSendCode;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_found_pwd, 3);
		getTitlebarView().setTitle(R.string.activity_title_found_pwd_text);
		etSmsCode = (EditText) findViewById(R.id.et_sms_check_code);
		etCheckCode = (EditText) findViewById(R.id.et_check_code);
		btnSendCode = (Button) findViewById(R.id.btn_send_code);

		btnSendCode.setOnClickListener(this);
	}

	// 校验验证码
	private void checkVerificationCode() {
		// The text of the et_sms_check_code field is what gets checked as a mobile number here.
		if (!Utils.isCheckMobile(etSmsCode.getText().toString().trim())) {
			showShortToast("请输入正确的手机号!");
		} else if (etCheckCode.getText().toString().trim().length() <= 3) {
			showShortToast("请输入正确的验证码!");
		} else {
			// 进入重置密码页面
			startActivity(new Intent(this, ResetPwdActivity.class));
			// Finishing after starting ResetPwdActivity keeps this screen out of the back stack,
			// so Back from the reset page does not return here.
			commonFinish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send_code:
			showLongToast("验证码已发送!");
			break;
		case R.id.btn_next:
			checkVerificationCode();
			break;
		}
	}
}
