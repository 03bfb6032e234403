/*
 * Drives the withdraw form. It shows a fixed available balance and an arrival hint, and enables
 * the button once an amount is typed. It lets the user choose a payment mode for a result. On a
 * pay-password result it opens TransferResultActivity with tag 0, the card text and the amount.
 */
package com.dorreto.wallet.activity.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreto.ofa.ui.BaseTextWatcher;
import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.transfer.SelectPaymentModeActivity;
import com.dorreto.wallet.activity.transfer.TransferResultActivity;
import com.dorreto.wallet.app.BaseActivity;

public class WithdrawActivity extends BaseActivity {

	private static final int REUEST_PAYMENT_MODE = 100;
	private static final int REQUEST_PAY_PWD = 101;
	// 申明控件
	private TextView tvBankName;
	private TextView tvTurnOutMoney;// 可转出余额
	private TextView tvHint;// 提示信息
	private EditText etMoney;// 提现金额
	private Button btnWithdraw;// 提现按钮
	private RelativeLayout laySelectPayment; // 选择银行卡
	private Intent intent;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_withdraw, 3);
		getTitlebarView().setTitle(R.string.activity_title_withdraw_text);
		// This field is bound to the card-number view, and its text is what gets sent as
		// "bankname".
		tvBankName = (TextView) findViewById(R.id.tv_bank_card_number);
		etMoney = (EditText) findViewById(R.id.et_money);
		btnWithdraw = (Button) findViewById(R.id.btn_withdraw);
		tvTurnOutMoney = (TextView)findViewById(R.id.tv_turn_out_money);
		tvHint = (TextView)findViewById(R.id.tv_hint);
		laySelectPayment = (RelativeLayout)findViewById(R.id.layout_select_parment);
		// Html.fromHtml renders the font tag, so the amount and the time appear in the given
		// colour.
		tvTurnOutMoney.setText( Html.fromHtml("可转出余额: <font color='#ff6600'>4936.80</font>元"));
		tvHint.setText( Html.fromHtml("预计<font color='#ff6600'>2小时</font>内到账"));
		etMoney.setHint("建议转入100元以上金额");
		etMoney.addTextChangedListener(new BaseTextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Enabled tracks whether the field has text, but the background and text colour
				// are set on every change whatever the length.
				btnWithdraw.setEnabled(etMoney.getText().length() > 0 );
				btnWithdraw.setBackgroundResource(R.drawable.btn_oorange_selector);
				btnWithdraw.setTextColor(getResources().getColor(R.color.white));
			}

		});
		laySelectPayment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(WithdrawActivity.this,
						SelectPaymentModeActivity.class);
				// onActivityResult matches this pick by its request code.
				startActivityForResult(intent, REUEST_PAYMENT_MODE);
			}
		});
		btnWithdraw.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The selected payment mode is only printed.
		if (resultCode == RESULT_OK && requestCode == REUEST_PAYMENT_MODE) {
			System.out.println(data.getExtras().getString("name"));
			System.out.println(data.getExtras().getString("money"));
		}
		if (resultCode == RESULT_OK && requestCode == REQUEST_PAY_PWD) {
			// The "result" extra is only printed; the result screen gets its data from the extras
			// set below.
			System.out.println(data.getExtras().getString("result"));
			intent=new Intent(WithdrawActivity.this,TransferResultActivity.class);
			// Tag 0 is passed along with the card text and the trimmed amount.
			intent.putExtra("tag", 0);
			intent.putExtra("bankname", tvBankName.getText().toString().trim());
			intent.putExtra("money", etMoney.getText().toString().trim());
			startActivity(intent);
			commonFinish();
		}
	};
	
}
