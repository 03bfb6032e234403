/*
 * Lets the user pick one of two redemption rows and returns that row's displayed text to the
 * caller as a result extra under TurnOutToBanklFragment.REDEMPTION_WAY. init binds the two labels,
 * setEventListener attaches both row layouts to onClick, and onClick packs the choice and
 * finishes.
 */
package com.dorreto.wallet.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.wallet.fragment.TurnOutToBanklFragment;
import com.dorreto.wallet.app.BaseActivity;

/**
 * 选择赎回方式：快速赎回或普通赎回，所选方式的文字以 redemption_way 返回
 */
public class TurnOutWayActivity extends BaseActivity implements View.OnClickListener {

	private TextView tvFastRedemption;
	private TextView tvNormalRedemption;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_turn_out_way, 3);
		getTitlebarView().setTitle(R.string.activity_title_turn_out_mode_text);
		tvFastRedemption = (TextView) findViewById(R.id.tv_fast_redemption);
		tvNormalRedemption = (TextView) findViewById(R.id.tv_normal_redemption);
	}

	@Override
	public void setEventListener() {
		findViewById(R.id.layout_fast_redemption).setOnClickListener(this);
		findViewById(R.id.layout_normal_redemption).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String way;
		// The caller receives the label's current text, not an id or code. A click from any other
		// view returns without setting a result.
		if (v.getId() == R.id.layout_fast_redemption) {
			way = tvFastRedemption.getText().toString();
		} else if (v.getId() == R.id.layout_normal_redemption) {
			way = tvNormalRedemption.getText().toString();
		} else {
			return;
		}
		Intent data = new Intent();
		data.putExtra(TurnOutToBanklFragment.REDEMPTION_WAY, way);
		setResult(RESULT_OK, data);
		finish();
	}
}
