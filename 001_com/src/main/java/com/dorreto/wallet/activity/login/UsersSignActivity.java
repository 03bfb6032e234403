/*
 * Displays the user-signing layout under a title set from a literal string rather than a resource.
 */
package com.dorreto.wallet.activity.login;

import android.os.Bundle;

import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;

public class UsersSignActivity extends BaseActivity {

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_users_sign, 3);
        getTitlebarView().setTitle("用户签约");
	}

}
