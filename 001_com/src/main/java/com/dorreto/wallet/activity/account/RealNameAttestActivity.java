/*
 * Sets up the real-name verification screen by inflating its layout, setting the title, and
 * looking up the name, ID card and state views. Nothing in this class writes data into those
 * views.
 */
package com.dorreto.wallet.activity.account;

import android.os.Bundle;
import android.widget.TextView;

import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;

public class RealNameAttestActivity extends BaseActivity {
	private TextView tvName, tvIdCard, tvState;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_real_name_attest, 3);
		getTitlebarView()
				.setTitle(R.string.activity_title_real_name_attest_text);

		tvName = (TextView) findViewById(R.id.tv_name);
		tvIdCard = (TextView) findViewById(R.id.tv_id_card);
		tvState = (TextView) findViewById(R.id.tv_state);

	}
}
