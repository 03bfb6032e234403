/*
 * Shows the card-number entry screen for adding a transfer bank card; init sets the layout and
 * title and keeps a reference to the CreditCardEditText that takes the number.
 */
package com.dorreto.wallet.activity.transfer;

import android.os.Bundle;
import android.view.View;

import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.view.CreditCardEditText;

/**
 * 自定义文件描述：设置转账银行卡页面
 */
public class AddBankCardActivity extends BaseActivity {

	private CreditCardEditText etCardNumber;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_add_bank_card, 3);
		getTitlebarView().setTitle(R.string.activity_title_add_bank_card_text);
		etCardNumber = (CreditCardEditText) findViewById(R.id.et_card_number);
	}

	public void ActionNext(View v){
	}
	
}
