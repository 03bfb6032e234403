/*
 * Collects a recharge amount and lets the user pick a payment mode. On a successful pay-password
 * result it forwards the bank name, card number and amount to RechargeSuccessActivity and then
 * closes itself.
 */
package com.dorreto.wallet.activity.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreto.ofa.ui.BaseTextWatcher;
import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.transfer.SelectPaymentModeActivity;
import com.dorreto.wallet.app.BaseActivity;

public class RechargeActivity extends BaseActivity{
	/**
	 * Request codes that onActivityResult uses to tell the payment-mode pick apart from the
	 * pay-password step.
	 */
	private static final int REUEST_PAYMENT_MODE=100;
	private static final int REQUEST_PAY_PWD=101;
	// 申明控件
	private TextView tvBankName;// 银行名称
	private TextView tvBankCardNumber;// 银行卡号
	private EditText etMoney;// 充值金额
	private Button btnRecharge;// 充值按钮
	private RelativeLayout laySelectPayment; // 选择银行卡
	private Intent intent;
	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_recharge,3);
		getTitlebarView().setTitle(R.string.activity_title_recharge_text);
		tvBankName=(TextView)findViewById(R.id.tv_bank_name);
		tvBankCardNumber=(TextView)findViewById(R.id.tv_bank_card_number);
		etMoney=(EditText)findViewById(R.id.et_money);
		btnRecharge=(Button)findViewById(R.id.btn_recharge);
		laySelectPayment = (RelativeLayout)findViewById(R.id.layout_select_parment);
		etMoney.setHint("请输入充值金额");
		etMoney.addTextChangedListener(new BaseTextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Enables the recharge button only while the amount field holds any text.
				int textLength = etMoney.getText().length();
				btnRecharge.setEnabled(textLength>0?true:false);
			}
		});
		btnRecharge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				double amount;
				try {
					// The trimmed text is parsed, and anything that is not a number becomes NaN.
					amount = Double.parseDouble(etMoney.getText().toString().trim());
				} catch (NumberFormatException e) {
					amount = Double.NaN;
				}
				// The negated comparison rejects NaN as well as amounts over 5000, because NaN
				// fails every comparison: "6000" or "abc" shows the toast, while "200" goes on to
				// onCompleteRecharge.
				if (!(amount<=5000)) {
					showLongToast("请输入正确的充值金额!");
				}else{
					onCompleteRecharge();
				}
			}
		});
		laySelectPayment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 intent = new Intent(RechargeActivity.this, SelectPaymentModeActivity.class);
				 // The result comes back to onActivityResult under REUEST_PAYMENT_MODE.
				 startActivityForResult(intent, REUEST_PAYMENT_MODE);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The chosen payment mode is only printed, not shown on screen.
		if (resultCode==RESULT_OK&&requestCode==REUEST_PAYMENT_MODE) {
			System.out.println(data.getExtras().getString("name"));
			System.out.println(data.getExtras().getString("money"));
		}
		if (resultCode == RESULT_OK && requestCode == REQUEST_PAY_PWD) {
			// The extra keys match the ones RechargeSuccessActivity reads; the values are the
			// current on-screen texts, trimmed.
			intent=new Intent(RechargeActivity.this,RechargeSuccessActivity.class);
			intent.putExtra("bankname", tvBankName.getText().toString().trim());
			intent.putExtra("bankcardnumber", tvBankCardNumber.getText().toString().trim());
			intent.putExtra("money", etMoney.getText().toString().trim());
			startActivity(intent);
			commonFinish();
		}
	}
	
	private void onCompleteRecharge(){
	}
}
