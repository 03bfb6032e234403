/*
 * Shows the pay-password layout with its title and keeps a reference to the single input field;
 * the Next handler's body is empty.
 */
package com.dorreto.wallet.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;

public class CellPhonePayPwdActivity extends BaseActivity {

	private EditText etPayPwd;
	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_cell_phone_pay_pwd, 3);
		getTitlebarView().setTitle(R.string.activity_title_cell_phone_pay_pwd_text);

		etPayPwd = (EditText) findViewById(R.id.et_pay_pwd);
	}
	
	public void ActionNext(View view){
		
	}

}
