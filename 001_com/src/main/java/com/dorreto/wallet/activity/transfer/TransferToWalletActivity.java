/*
 * Lets the user enter a wallet account, checked as a mobile number, together with an amount and a
 * remark. The account field is prefilled from a ContactInfo extra when the screen is opened with
 * one. onClick sends the contacts icon to SelectWalletAccountActivity and the next button to
 * checkAccount. A RESULT_OK with REQUEST_PAY_PWD starts TransferResultActivity with tag 1, the
 * entered account and the amount, and then closes this screen.
 */
package com.dorreto.wallet.activity.transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.bean.ContactInfo;
import com.dorreto.wallet.utils.Utils;

public class TransferToWalletActivity extends BaseActivity implements View.OnClickListener {
	private EditText etAccount;
	private EditText etMoney;
	private EditText etRemark;
	private Intent intent;

	private static final int REQUEST_PAY_PWD = 0X65;
	private String mAccount = "";

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_transfers_to_wallet_account, 3);
		getTitlebarView().setTitle(R.string.activity_title_transfer_to_wallet_text);
		Bundle extras = getIntent().getExtras();
		// A missing extras bundle and a missing key both leave mAccount as the empty string, so
		// the field starts blank.
		ContactInfo contactInfo = extras == null ? null : (ContactInfo) extras.get("contactInfo");
		if (contactInfo != null) {
			mAccount = contactInfo.getAccount();
		}
		etAccount = (EditText) findViewById(R.id.et_account);
		etAccount.setText(mAccount);
		etMoney = (EditText) findViewById(R.id.et_money);
		etRemark = (EditText) findViewById(R.id.et_remark);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_contacts: {
			intent = new Intent(this, SelectWalletAccountActivity.class);
			// The flag travels as an extra; the screen is started without a result request, so its
			// choice does not come back through onActivityResult.
			intent.putExtra("flag", "wallet");
			startActivity(intent);
			break;
		}

		case R.id.btn_next: {
			checkAccount();
			break;
		}
		}
	}

	private void checkAccount() {
		String account = etAccount.getText().toString().trim();
		String dealerPwd = etMoney.getText().toString().trim();
		// The account must pass Utils.isCheckMobile before the amount is examined, so only the
		// first failing check shows a toast.
		if (!Utils.isCheckMobile(account)) {
			showLongToast("请输入正确的手机号!");
		} else if (TextUtils.isEmpty(dealerPwd)) {
			showLongToast("请输入转账金额!");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PAY_PWD) {
			intent = new Intent(TransferToWalletActivity.this, TransferResultActivity.class);
			// tag 1 makes TransferResultActivity show the transfer headline; the account text goes
			// under "bankname", the key that screen shows as the destination.
			intent.putExtra("tag", 1);
			intent.putExtra("bankname", etAccount.getText().toString().trim());
			intent.putExtra("money", etMoney.getText().toString().trim());
			startActivity(intent);
			commonFinish();
		}
	}
}
