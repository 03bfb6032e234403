/*
 * Shows the payment settings menu: on every resume it reads the "checkstate" flag from preferences
 * named after the package and labels the small password-free row as on or off. Row clicks open the
 * default-payment screen or the small password-free screen.
 */
package com.dorreto.wallet.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorreto.ofa.utils.SharedPreferenceUtil;
import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;

public class PaymentSetActivity extends BaseActivity implements View.OnClickListener {
	private TextView tvState;
	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_payement_set,3);
		getTitlebarView().setTitle(R.string.activity_title_payment_set_text);
		tvState=(TextView)findViewById(R.id.tv_state);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Read in onResume rather than init, so a change saved in SmallFreePwdPaymentActivity
		// shows as soon as the user comes back; a missing key reads as false.
		boolean flag= SharedPreferenceUtil.getBooleanValueFromSP(this.getPackageName(), "checkstate", false);
		if(flag){//已开启
			tvState.setText("已开启");
		}else{
			tvState.setText("未开启");
		}
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.layout_default_payment) {// 默认支付方式
			startActivity(new Intent(this,DefaultPaymentModeActivity.class));
		} else if (id == R.id.layout_small_payment) {// 小额免密支付
			startActivity(new Intent(this,SmallFreePwdPaymentActivity.class));
		}
	}
}
