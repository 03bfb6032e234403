/*
 * Shows the user's QR code screen; it only inflates its layout and sets the title.
 */
package com.dorreto.wallet.activity.account;

import android.os.Bundle;

import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;

public class MineQrCodeActivity extends BaseActivity {

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_mine_qr_code, 3);
		getTitlebarView().setTitle(R.string.activity_title_mine_qr_code_text);
	}
}
