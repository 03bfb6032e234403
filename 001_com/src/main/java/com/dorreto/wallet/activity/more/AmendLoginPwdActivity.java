/*
 * Collects an old and a new login password and lets one checkbox reveal or mask both fields. On
 * valid input it shows a success toast and closes the screen two seconds later. ActionNext hands
 * all checks to checkLoginPwd.
 */
package com.dorreto.wallet.activity.more;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.utils.MyToast;

public class AmendLoginPwdActivity extends BaseActivity {

	private EditText etUsedPwd;
	private EditText etNewPwd;
	private CheckBox cbShowPwd;
	private MyToast mMyToast;
	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_amend_login_pwd, 3);
		getTitlebarView().setTitle(R.string.activity_title_amend_login_pwd_text);
		
		etUsedPwd = (EditText) findViewById(R.id.et_used_pwd);
		etNewPwd = (EditText) findViewById(R.id.et_new_pwd);
		cbShowPwd = (CheckBox) findViewById(R.id.cb_show_pwd);
		// Checked switches both fields to HideReturnsTransformationMethod, which shows the typed
		// characters. Unchecked restores PasswordTransformationMethod masking, so the listener
		// always sets both fields the same way.
		cbShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					etUsedPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					etNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}else{
					etUsedPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
					etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});
	}
	
	
	/**
	 * Checks stop at the first failure: empty old, then empty new, then length. Both trimmed
	 * lengths must exceed 5; for example, an old password "abcdef" (6) with a new one "abc12" (5)
	 * gets the too-short toast.
	 */
	private void checkLoginPwd() {
		if (TextUtils.isEmpty(etUsedPwd.getText().toString().trim())) {
			showLongToast("请输入旧的登录密码!");
		}else if (TextUtils.isEmpty(etNewPwd.getText().toString().trim())) {
			showLongToast("请输入新的登录密码!");
		}else if(etUsedPwd.getText().toString().trim().length() > 5 && 
				etNewPwd.getText().toString().trim().length() > 5) {
			
			mMyToast = MyToast.getInstance(this,"登录密码修改成功!",Toast.LENGTH_LONG);
			mMyToast.showCustomToast();
			
			mMyToast.showCustomToast();
			// new Handler() binds to the calling thread's looper and runs finish() after 2000 ms,
			// so the success toast appears before the screen closes.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					finish();
				}
			}, 2000);
			
		}else{
			showLongToast("密码长度不得小于6位!");
		}
	}
	public void ActionNext(View view){
		checkLoginPwd();
		
	}

}
