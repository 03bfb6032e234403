/*
 * Shows a success banner with the recharged amount and the payment mode, read from the voucher
 * held by SDKDataManager, and closes on ActionFinish.
 */
package com.dorreto.paysdk.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.bean.VoucherInfo;
import com.dorreto.paysdk.manager.SDKDataManager;

public class VFRechargeSuccessActivity extends EngineActivity {

	private TextView tvRechargeMoney;
	private TextView tvRechargeCardNumber;
	private ImageView imaHintIcon;
	private TextView tvHint;
	
	private VoucherInfo voucherInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.vf_sdk_activity_recharge_success);

		// Read before super.onCreate, because initWidget needs it to fill the amount and
		// payment-mode texts.
		voucherInfo = SDKDataManager.getInstance().getVoucherInfo();

		super.onCreate(savedInstanceState);

	}

	@Override
	public void initWidget() {
		

		tvRechargeMoney = (TextView) findViewById(R.id.tv_recharge_money);
		tvRechargeCardNumber = (TextView) findViewById(R.id.tv_recharge_card_number);

		imaHintIcon = (ImageView) findViewById(R.id.image_hint_icon);
		tvHint = (TextView) findViewById(R.id.text_hint);

		imaHintIcon.setBackgroundResource(R.drawable.vf_sdk_success_icon);
		tvHint.setText("充值成功");
		// Green text paired with the success icon.
		tvHint.setTextColor(Color.parseColor("#1dac00"));

		// 显示充值金额
		tvRechargeMoney.setText(voucherInfo.getBankMoney()+"元");

		tvRechargeCardNumber.setText(voucherInfo.getPaymentMode());
	}


	/**
	 * Closes with the reverse slide animation used by the other screens.
	 */
	public void ActionFinish(View v) {
		
		finish();
		this.overridePendingTransition(R.anim.vf_sdk_tran_pre_in,
				R.anim.vf_sdk_tran_pre_out);
	}
}
