/*
 * Confirms a transfer to a bank card. init binds the bank image, name, bank, amount, phone and
 * remark views. onActivityResult continues only when a request made with REQUEST_PAY_PWD comes
 * back with RESULT_OK. It then opens TransferResultActivity with the bank name and amount read
 * from this screen's text views, and closes this screen.
 */
package com.dorreto.wallet.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;

public class ComfrimTransferActivity extends BaseActivity {
	
	/**
	 * Request code that onActivityResult matches before moving on to the result screen; it must
	 * equal the code passed when that request is started.
	 */
	private final static int REQUEST_PAY_PWD = 0x65;

	private ImageView imgBank;
	private TextView tvName;
	private TextView tvBank;
	private TextView tvTransferMoney;
	private EditText etPhone;
	private EditText etRemarks;// 转账备注
	
	private Intent intent;
	
	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_confrim_transfers, 3);
		getTitlebarView().setTitle(R.string.activity_title_transfer_to_bank_card_text);
		
		imgBank = (ImageView)findViewById(R.id.iv_bank);
		tvName = (TextView)findViewById(R.id.tv_name);
		tvBank = (TextView)findViewById(R.id.tv_bank);
		tvTransferMoney = (TextView)findViewById(R.id.tv_transfer_money);
		etPhone = (EditText)findViewById(R.id.et_phone);
		etRemarks = (EditText)findViewById(R.id.et_remarks);
	}
	
	public void ActionConfrimTransfer(View v){
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The outer switch is on the result code and the inner one on the request code, so any
		// other result, or an OK result for another request, leaves this screen open.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {	
			case REQUEST_PAY_PWD:
				intent = new Intent(this,TransferResultActivity.class);
				intent.putExtra("tag", 1);
				intent.putExtra("bankname", tvBank.getText().toString().trim());
				intent.putExtra("money", tvTransferMoney.getText().toString().trim());
				startActivity(intent);
				commonFinish();
				break;
			default:
				break;
			}
			break;

		default:
			break;
		}
	}

}
