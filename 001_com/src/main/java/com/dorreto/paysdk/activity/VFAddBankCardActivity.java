/*
 * Entry screen for a bank card number: it checks the typed number and, if it passes, opens
 * VFBankCardInfoActivity with the number and the "flag" it was launched with, then finishes. The
 * back button and back key both go to Utils.showPromptDialog.
 */
package com.dorreto.paysdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.utils.Utils;

/**
 * 添加银行卡
 */
public class VFAddBankCardActivity extends EngineActivity {

	private EditText etCardNumberl;

	/** 从哪个页面跳过来的 */
	private String flag = "";

	/** 银行卡最小长度 */
	private static final int MINIMUM_CREDIT_CARD_LENGTH = 8;
	/** 银行卡最大长度 */
	private static final int MAXIMUM_CREDIT_CARD_LENGTH = 32;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate because the base onCreate calls initWidget,
		// which looks up views in it. The launching intent must carry extras, or reading "flag"
		// fails.
		setContentView(R.layout.vf_sdk_activity_add_bank_card);

		// 获取Activity启动Intent中的信息
		Intent intent = getIntent();
		// 获取Bundle中的信息
		Bundle bundle = intent.getExtras();
		flag = bundle.getString("flag");

		super.onCreate(savedInstanceState);

	}

	@Override
	public void initWidget() {
		etCardNumberl = (EditText) findViewById(R.id.et_card_number);

	}

	public void ActionBack(View v) {

		Utils.showPromptDialog(this);
	}

	/**
	 * 点击Button——>下一步
	 * 
	 * @param v
	 */
	public void ActionNext(View v) {
		// Spaces are removed before counting, and the length must be 8 to 32 inclusive: "1234
		// 5678" becomes "12345678", length 8, and passes, while "1234 567" has 7 digits and gets
		// the second toast.
		String cardNumber = etCardNumberl.getText().toString().trim().replace(" ", "");
		if (TextUtils.isEmpty(cardNumber)) {
			showShortToast("请输入银行卡号!");
		} else if(cardNumber.length() < MINIMUM_CREDIT_CARD_LENGTH || cardNumber.length() > MAXIMUM_CREDIT_CARD_LENGTH) {
			showShortToast("请输入正确的银行卡号!");
		} else {
			startIntent(cardNumber);
		}

	}

	private void startIntent(String cardNo) {
		Intent intent = new Intent(this, VFBankCardInfoActivity.class);
		intent.putExtra("cardNo", cardNo);
		intent.putExtra("flag", flag);
		startActivity(intent);
		overridePendingTransition(R.anim.vf_sdk_tran_next_in,
				R.anim.vf_sdk_tran_next_out);

		// This screen closes once the next one starts, so returning from VFBankCardInfoActivity
		// does not land here.
		this.finish();
	}

	/**
	 * Shows the prompt dialog for the back key and consumes it; other keys are passed to super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Utils.showPromptDialog(this);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
