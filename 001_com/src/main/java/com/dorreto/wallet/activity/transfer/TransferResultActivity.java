/*
 * Shows the outcome of a transfer or a withdrawal from the extras it was started with. "tag" picks
 * the headline, "bankname" is shown as given, and "money" is shown with a yuan suffix.
 */
package com.dorreto.wallet.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.HomeActivity;
import com.dorreto.wallet.app.BaseActivity;

public class TransferResultActivity extends BaseActivity {
	private TextView tvSuccessHint;
	private TextView tvBankCard;
	private TextView tvMoney;
	private TextView tvTime;
	private int mTag = 0;
	private String mBankName = "";
	private String mMoney = "";
	private Bundle mBundle;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_transfer_result, 3);
		getTitlebarView().setTitle(R.string.activity_title_result_details_text);
		mBundle = getIntent().getExtras();
		// getInt returns 0 when "tag" is absent, which selects the withdrawal headline; any
		// positive value, such as the 1 sent by TransferToWalletActivity, selects the transfer
		// headline.
		mTag = mBundle.getInt("tag");
		mBankName = mBundle.getString("bankname");
		mMoney = mBundle.getString("money");
		tvSuccessHint = (TextView) findViewById(R.id.tv_success_hint);
		tvBankCard = (TextView) findViewById(R.id.tv_bank_card);
		tvMoney = (TextView) findViewById(R.id.tv_money);
		tvTime = (TextView) findViewById(R.id.tv_time);
		if (mTag > 0) {
			tvSuccessHint.setText("转账成功,已提交银行处理");
			tvMoney.setText(mMoney + "元");
			tvBankCard.setText(mBankName);
		} else {
			tvSuccessHint.setText("提现成功,已提交银行处理");
			tvMoney.setText(mMoney + "元");
			tvBankCard.setText(mBankName);
		}

	}

	/**
	 * HomeActivity is started before this page finishes, so this result page is gone from the back
	 * stack once home shows.
	 */
	public void ActionFinish(View view) {
		startActivityNoAnim(new Intent(TransferResultActivity.this, HomeActivity.class));
		finish();
	}
}
