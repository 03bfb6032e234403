/*
 * Shows a screen with two transfer choices and reports the tapped one to the activity listener as
 * event 800 or 801, after finishing itself. Leaving by the back view or the hardware back key goes
 * through ActionBack, which finishes, clears VFPaySdk.running, plays the vf_sdk_tran_pre
 * transition and reports event 400. The layout is set before super.onCreate runs.
 */
package com.dorreto.paysdk.activity.deal;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.activity.EngineActivity;

public class VFTransferModeSelectActivity extends EngineActivity {
	
	/**
	 * Event codes handed to getActivityListener().onEvent; each one is sent with a null payload.
	 */
	public static int TRANSFER_2_ACCOUNT_CLICK = 800;
	public static int TRANSFER_2_CARD_CLICK = 801;
	public static int BACK = 400;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.vf_sdk_activity_transfer_mode_select);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void initWidget() {}
	
	@Override
	public void updateActivity(Bundle param) {
		super.updateActivity(param);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.layout_transfer_to_wallet) {
			// finish() only schedules the close, so the listener call below still runs on this
			// activity.
			finish();
			this.getActivityListener().onEvent(TRANSFER_2_ACCOUNT_CLICK, null);
		} else if (id == R.id.layout_transfer_to_card) {
			finish();
			this.getActivityListener().onEvent(TRANSFER_2_CARD_CLICK, null);
		}
	}
	
	public void ActionBack(View v) {
		finish();
		VFPaySdk.running = false;
		this.overridePendingTransition(R.anim.vf_sdk_tran_pre_in,
				R.anim.vf_sdk_tran_pre_out);
		this.getActivityListener().onEvent(BACK, null);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// ActionBack never reads its view argument, so null is passed; super.onKeyDown still
			// runs afterwards.
			ActionBack(null);
		}
		return super.onKeyDown(keyCode, event);
	}
}
