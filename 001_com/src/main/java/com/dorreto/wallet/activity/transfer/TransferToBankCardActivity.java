/*
 * Collects a payee card number, name and amount for a transfer to a bank card. The card icon opens
 * MineBankCardActivity directly, while the bank row opens SelectAccountBankActivity for a result
 * that onActivityResult writes into tvBank. ActionNext runs checkCardInfo, which validates the
 * fields in order and opens ComfrimTransferActivity only when all of them pass.
 */
package com.dorreto.wallet.activity.transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.bean.ContactInfo;

/**
 * 转账到银行卡账户
 * 
 */
public class TransferToBankCardActivity extends BaseActivity {
	private ImageView imgSelectBankCard;
	private LinearLayout layBankCard;
	private EditText etCardNumber;
	private TextView tvBank;
	private EditText etName;
	private EditText etMoney;

	/**
	 * Request code for the bank picker; onActivityResult handles a result only when it carries
	 * this code together with RESULT_OK.
	 */
	private static final int TANSFER_TO_BANK = 0X65;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_transfers_to_bank_card, 3);
		getTitlebarView().setTitle(R.string.activity_title_transfer_to_bank_card_text);
		imgSelectBankCard = (ImageView) findViewById(R.id.image_select_bank_card);
		layBankCard = (LinearLayout) findViewById(R.id.layout_bank_card);
		etCardNumber = (EditText) findViewById(R.id.et_card_number);
		tvBank = (TextView) findViewById(R.id.tv_bank);
		etName = (EditText) findViewById(R.id.et_name);
		etMoney = (EditText) findViewById(R.id.et_money);

		imgSelectBankCard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(TransferToBankCardActivity.this, MineBankCardActivity.class));
			}
		});

		layBankCard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TransferToBankCardActivity.this, SelectAccountBankActivity.class);
				startActivityForResult(intent, TANSFER_TO_BANK);
			}
		});

	}

	private void checkCardInfo() {
		// Spaces are stripped before the length check, so a grouped entry such as "1234 5678 9012
		// 3456" counts as 16 characters and passes.
		String cardNumber = etCardNumber.getText().toString().trim().replace(" ", "");
		String dealerPwd = etName.getText().toString().trim();
		String money = etMoney.getText().toString().trim();
		// The checks run in order and stop at the first failure, so a tap shows at most one toast;
		// a 15-character or a 20-character number gets the format message.
		if (TextUtils.isEmpty(cardNumber)) {
			showLongToast("请输入银行卡号!");
		} else if (cardNumber.length() < 16 || cardNumber.length() > 19) {
			// bank card numbers have 16 to 19 digits
			showLongToast("请输入正确的银行卡号!");
		} else if (TextUtils.isEmpty(dealerPwd)) {
			showLongToast("请输入收款人姓名!");
		} else if (TextUtils.isEmpty(money)) {
			showLongToast("请输入转账金额!");
		} else {
			startActivity(new Intent(TransferToBankCardActivity.this, ComfrimTransferActivity.class));
		}
	}

	public void ActionNext(View view) {
		checkCardInfo();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == TANSFER_TO_BANK) {
			Bundle bundle = data.getExtras();
			// The picker returns its choice as a Parcelable ContactInfo under "contactInfo"; only
			// its name is shown.
			ContactInfo contactInfo = bundle.getParcelable("contactInfo");
			tvBank.setText(contactInfo.getName());
		}
	}
}
