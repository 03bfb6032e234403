/*
 * Checks where SplashActivity sends the app on start. With uid and tk extras, it starts
 * WalletMainForWuliuActivity carrying that tk, which in turn opens WalletMainActivity. With no
 * extras but a stored user whose gesture switch is on, it starts UnlockGesturePwdActivity. Each
 * test begins with Flow.reset().
 */
package com.dorreto.wallet.start;

import static com.dorreto.wallet.start.Flow.open;
import static com.dorreto.wallet.start.Flow.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dorreto.wallet.activity.SplashActivity;
import com.dorreto.wallet.activity.WalletMainActivity;
import com.dorreto.wallet.activity.WalletMainForWuliuActivity;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.UserLocalStorage;
import com.dorreto.wallet.pattern.UnlockGesturePwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.MerchantState;
import backend.wallet.WalletState;

/** The stand-alone start, SplashActivity to the quick login or to the gesture unlock. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@org.junit.After
	public void settleAfterTest() {
		// no late answer of this test may reach the main looper once it has ended
		com.dorreto.wallet.start.Flow.settle();
	}

	@Before
	public void setUp() {
		Flow.reset();
	}

	@Test
	public void splashPassesUidAndTkToQuickLoginWhichOpensWalletMain() throws Exception {
		MerchantState m = BackendServer.state().merchant;
		// A fresh session of the seeded merchant gives a tk the back-end accepts, and the
		// merchant's mobile is passed as the uid.
		String tk = m.login(m.merchant(MerchantState.SEED_MOBILE), "t").tk;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
				.putExtra("uid", MerchantState.SEED_MOBILE).putExtra("tk", tk);
		Flow.start(SplashActivity.class, intent);
		// Robolectric records a started intent without creating the activity, so the intent is
		// checked for the same tk and then started by hand on the next line.
		Intent quick = started(WalletMainForWuliuActivity.class);
		assertEquals(tk, quick.getStringExtra("tk"));
		Flow.start(WalletMainForWuliuActivity.class, quick);
		open(WalletMainActivity.class);
	}

	@Test
	public void gestureSwitchOfLastUserLeadsToUnlock() throws Exception {
		// Stores a user, then the last mobile, then the gesture switch turned on under that same
		// mobile, so that Splash finds the switch for the last user.
		new UserInfo(WalletState.SEED_UID, "token", "1", "ticket", 0, "").serialize();
		UserLocalStorage.getInstance().saveMobile(WalletState.SEED_MOBILE);
		UserLocalStorage.getInstance().saveGesturePwdSwitch(WalletState.SEED_MOBILE, true);
		Flow.start(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
		started(UnlockGesturePwdActivity.class);
	}
}
