/*
 * Shows a splash layout, waits one second on a background thread, then routes the user and closes
 * itself. If gesture lock is enabled for the stored mobile number and a last valid user exists, it
 * restores the uid, token and login ticket from local storage into DataManager and opens the
 * gesture unlock screen. Otherwise it opens the main wallet screen, passing on the uid and tk
 * extras it was started with.
 */
package com.dorreto.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.dorreto.ofa.log.Logger;
import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.common.UserLocalStorage;
import com.dorreto.wallet.pattern.UnlockGesturePwdActivity;

public class SplashActivity extends BaseActivity {

	/**
	 * Written on the main thread in onDestroy and read by the delay thread, hence volatile. It
	 * stops navigation when the splash is destroyed during the wait.
	 */
	private volatile boolean destroyed;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_splash);
		new Thread(new Runnable() {
			
			@Override
            public void run() {
                SystemClock.sleep(1000);
                // Checked only once, after the sleep, so a destroy that happens after this point
                // still lets navigation go ahead.
                if (destroyed) {
                    return;
                }
                UserInfo userInfo = UserInfo.getLastValidUserInfo();
                Logger.e("mobile: -->" + UserLocalStorage.getInstance().getMobile());

                Intent intent;

                if (UserLocalStorage.getInstance().getGesturePwdSwitch(
                        UserLocalStorage.getInstance().getMobile()) && userInfo != null) {
                    // The user object is refreshed from local storage before it is cached for the
                    // unlock screen.
                    userInfo.setUid(UserLocalStorage.getInstance().getUid());
                    userInfo.setToken(UserLocalStorage.getInstance().getToken());
                    userInfo.setEncryptTicket(UserLocalStorage.getInstance()
                            .getLoginTicket());
                    
                    DataManager.getInstance().setUserInfo(SplashActivity.this, userInfo);
                    
                	intent = new Intent(SplashActivity.this, UnlockGesturePwdActivity.class);
                	startActivity(intent);
                	overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                } else {
                	Intent preIntent = getIntent();
                	String uid = preIntent.getStringExtra("uid");
                	String tk = preIntent.getStringExtra("tk");

                	intent = new Intent(SplashActivity.this, WalletMainForWuliuActivity.class);
                	intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                	intent.putExtra("uid", uid);
                	intent.putExtra("tk", tk);
                	startActivity(intent);
                	overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                }

                finish();
            }
		}).start();
		
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}

	@Override
	public void finish() {
		// Closing goes through commonFinish instead of the default Activity finish.
		commonFinish();
	}

}
