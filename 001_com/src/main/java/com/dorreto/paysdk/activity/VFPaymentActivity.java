/*
 * Hosts the payment screen and reacts to updates from the SDK engine. When an update bundle asks
 * to jump to another screen, it either prompts the user to add a bank card or falls through to the
 * inherited pay-password prompt. Confirming the add-card prompt opens VFAddBankCardActivity, while
 * cancelling it clears VFPaySdk.running and closes the screen.
 */
package com.dorreto.paysdk.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.utils.VFShowDialog;

public class VFPaymentActivity extends EngineActivity{
    public static final int SET_PAYPWD_CANCEL_CODE = 101;
	private static final String FLAG = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.vf_sdk_activity_payment);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initWidget() {
		
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected boolean shouldPostActivityFirstShowEvent() {
		return true;
	}

	@Override
	public void updateActivity(Bundle param) {
		super.updateActivity(param);
		if(param != null && param.getBoolean("alertToJumpNextActivity")){
			final String alertString = param.getString("alertString");
			// A bundle without "flag" yields 0 from getInt, so it takes the password branch; only
			// a positive flag leads to the add-card prompt.
			final int flag = param.getInt("flag");
			if(flag > 0){
				addBankCard(alertString);
			}else{
				setPayPassword(param);
			}
			return;
		}
	}


	private void addBankCard(String content){
		VFShowDialog showDialog = new VFShowDialog(this);
		showDialog.setContent(content);
		showDialog.setOKText("添加银行卡");
		showDialog.setOnCompleteListener(new VFShowDialog.OnCompleteListener() {
			@Override
			public void onComplete(DialogInterface dialog) {
				dialog.dismiss();
				
				Intent newIntent = new Intent(VFPaymentActivity.this, VFAddBankCardActivity.class);
				// The add-card screen receives the flag as the string "0", not as an int.
				newIntent.putExtra("flag", FLAG);
				startActivity(newIntent);
				overridePendingTransition(R.anim.vf_sdk_tran_next_in,
						R.anim.vf_sdk_tran_next_out);
			}

			@Override
			public void onCancel(DialogInterface dialog) {
				VFPaySdk.running = false;
				dialog.dismiss();
				finish();
			}
		});
		showDialog.show();
	}
}
