/*
 * Collects a cardholder's name, ID-card number and mobile number, checks them in a fixed order,
 * and on success opens RegisterCodeActivity for the verification code step. init binds the three
 * EditTexts. ActionNext reads and trims their text into the m-prefixed fields, shows a toast for
 * the first failing check, and starts the next screen only when every check passes.
 */
package com.dorreto.wallet.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.login.RegisterCodeActivity;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.bean.TicketInfo;
import com.dorreto.wallet.utils.Utils;

/**
 * 自定义文件描述：设置银行卡操作界面
 */
public class AddBankCardInfoActivity extends BaseActivity {
	
	private EditText etName;
	private EditText etIDCard;
	private EditText etPhone;
	private TextView tvCardType;
	private String mPhoneNumber = "";
	private String mName = "";
	private String mIDCard = "";

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_bank_card_info, 3);
		getTitlebarView().setTitle(R.string.activity_title_set_bank_card_info_text);
		etName = (EditText) findViewById(R.id.et_name);
		etIDCard = (EditText) findViewById(R.id.et_id_card);
		etPhone = (EditText) findViewById(R.id.et_phone);
	}
	
	/**
	 * Checks run in this order: name present, ID present, ID valid, mobile valid. Only the first
	 * failure is reported, so a blank name hides every later error.
	 */
	public void ActionNext(View v) {
		mPhoneNumber = etPhone.getText().toString().trim();
		mName = etName.getText().toString().trim();
		mIDCard = etIDCard.getText().toString().trim();
		if (TextUtils.isEmpty(mName)) {
			showShortToast("请输入姓名!");
		} else if (TextUtils.isEmpty(mIDCard)) {
			showShortToast("请输入身份证号!");
		} else if (!TextUtils.isEmpty(Utils.IDCardValidate(mIDCard))) {
			showShortToast(Utils.IDCardValidate(mIDCard));
		} else if (!Utils.isCheckMobile(mPhoneNumber)) {
			showShortToast("请输入正确的手机号!");
		} else {
			Intent intent = new Intent(this, RegisterCodeActivity.class);
			intent.putExtra("phone_number", mPhoneNumber);
			intent.putExtra("flag", 1);
			// the code screen shows the mobile of the ticket info it is given
			TicketInfo info = new TicketInfo();
			info.setMobile(mPhoneNumber);
			intent.putExtra(RegisterCodeActivity.KEY_TICKET_INFO, info);
			startActivity(intent);
		}
	}

}
