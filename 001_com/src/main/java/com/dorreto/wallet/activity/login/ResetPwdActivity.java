/*
 * Checks a new password and its confirmation on the reset screen, then shows a success dialog that
 * closes the screen when confirmed. The checks run in a fixed order, stop at the first failure and
 * show one toast for it.
 */
package com.dorreto.wallet.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.utils.MyAlertDialogUtils;

public class ResetPwdActivity extends BaseActivity {

	private EditText etNewPwd;
	private EditText etConfrimPwd;
	private MyAlertDialogUtils mMyDialog;
	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_reset_pwd, 3);
		getTitlebarView().setTitle(R.string.activity_title_reset_pwd_text);
		
		etNewPwd = (EditText) findViewById(R.id.et_new_pwd);
		etConfrimPwd = (EditText) findViewById(R.id.et_confrim_pwd);
		
	}
	
	/**
	 * Both fields are trimmed before every test, so surrounding spaces count neither toward length
	 * nor toward matching. A length above 5 means at least 6 characters, so "12345" in either
	 * field gets the too-short toast even when the two entries match. The match itself is only
	 * compared once both lengths pass.
	 */
	public void ActionNext(View view){
		if (TextUtils.isEmpty(etNewPwd.getText().toString().trim())) {
			showLongToast("请输入新的登录密码!");
		}else if (TextUtils.isEmpty(etConfrimPwd.getText().toString().trim())) {
			showLongToast("请输入确认密码!");
		}else if(etConfrimPwd.getText().toString().trim().length() > 5 &&
				etNewPwd.getText().toString().trim().length() > 5) {
			if (!etNewPwd.getText().toString().trim().equals(etConfrimPwd.getText().toString().trim())) {
				showLongToast("两次密码输入不一致!");
			}else{
				// The dialog is kept in a field so the anonymous listener can dismiss it before
				// calling finish().
				mMyDialog = MyAlertDialogUtils.getInstance(this, null,
						"恭喜您重置密码成功!", false, "确定", new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								mMyDialog.dismiss();
								finish();
							}
						});
				mMyDialog.showDialog();
			}
		}else{
			showLongToast("密码长度不得小于6位!");
		}
	}

}
