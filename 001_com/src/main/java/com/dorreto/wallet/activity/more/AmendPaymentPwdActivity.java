/*
 * Collects an old and a new payment password, with a checkbox that switches both fields between
 * visible and masked text. Valid input shows a success toast, then closes the screen after a
 * two-second delay. ActionNext only calls checPaymentPwd.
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

public class AmendPaymentPwdActivity extends BaseActivity {

	private EditText etUsedPwd;
	private EditText etNewPwd;
	private CheckBox cbShowPwd;
	private MyToast mMyToast;
	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_amend_payment_pwd, 3);
		getTitlebarView().setTitle(R.string.activity_title_amend_payment_pwd_text);
		
		etUsedPwd = (EditText) findViewById(R.id.et_used_pwd);
		etNewPwd = (EditText) findViewById(R.id.et_new_pwd);
		cbShowPwd = (CheckBox) findViewById(R.id.cb_show_pwd);
		// The same listener sets both fields, so they are always shown or masked together.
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
	 * Empty old, then empty new, then length are tested in that order, and only the first failure
	 * is reported. Lengths are measured after trimming and must be 6 or more for both fields, so "
	 * 12345 " counts as 5 and is rejected.
	 */
	private void checPaymentPwd() {
		if (TextUtils.isEmpty(etUsedPwd.getText().toString().trim())) {
			showLongToast("请输入旧的支付密码!");
		}else if (TextUtils.isEmpty(etNewPwd.getText().toString().trim())) {
			showLongToast("请输入新的支付密码!");
		}else if(etUsedPwd.getText().toString().trim().length() > 5 &&
				etNewPwd.getText().toString().trim().length() > 5) {
			
			
			mMyToast = MyToast.getInstance(this, "支付密码修改成功!",Toast.LENGTH_LONG);
			mMyToast.showCustomToast();
			
			// The delayed Runnable runs on the looper of the thread that created the Handler;
			// finish() is deferred 2000 ms so the toast can show first.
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
		checPaymentPwd();
		
	}

}
