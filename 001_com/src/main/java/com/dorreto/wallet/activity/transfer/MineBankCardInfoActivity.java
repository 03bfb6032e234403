/*
 * Shows the bank card details screen; init only sets its layout and reuses the my-bank-card title.
 */
package com.dorreto.wallet.activity.transfer;

import android.os.Bundle;

import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;

/**
 * 自定义文件描述：我的银行卡详情页面
 */
public class MineBankCardInfoActivity extends BaseActivity {

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_bank_card_details, 3);
		getTitlebarView().setTitle(R.string.activity_title_my_bank_card_text);
	}

}
