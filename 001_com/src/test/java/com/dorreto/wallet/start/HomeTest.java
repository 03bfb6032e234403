/*
 * Tests WalletMainActivity and HomeActivity with the seeded user, who is logged in by Flow.login
 * after a reset before each test. The shows helper waits for a view's text to match, because
 * balances arrive by HTTP after the screen is built. Tabs are switched by clicks and checked by
 * the visibility of a view that each tab holds. Logout is confirmed through the latest dialog.
 */
package com.dorreto.wallet.start;

import static com.dorreto.wallet.start.Flow.click;
import static com.dorreto.wallet.start.Flow.started;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.HomeActivity;
import com.dorreto.wallet.activity.TransactionActivity;
import com.dorreto.wallet.activity.WalletMainActivity;
import com.dorreto.wallet.activity.login.LoginActivity;
import com.dorreto.wallet.common.DataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.wallet.WalletState;

/** The wallet home screens, WalletMainActivity and HomeActivity's tabs, filled by the member chain. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@org.junit.After
	public void settleAfterTest() {
		// no late answer of this test may reach the main looper once it has ended
		com.dorreto.wallet.start.Flow.settle();
	}

	@Before
	public void setUp() throws Exception {
		Flow.reset();
		Flow.login(WalletState.SEED_MOBILE, WalletState.SEED_PASSWORD);
	}

	/**
	 * Polls until the view with this id shows exactly text, failing after 30 seconds.
	 */
	private static void shows(final android.app.Activity a, final int id, final String text) throws Exception {
		Flow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(Flow.text(a, id));
			}
		});
	}

	@Test
	public void walletMainShowsBalanceCreditAndOpensBill() throws Exception {
		WalletMainActivity main = Robolectric.buildActivity(WalletMainActivity.class).setup().get();
		shows(main, R.id.tv_balance, "1000.00");
		final WalletMainActivity m = main;
		Flow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// the credit row shows once the credit query answers with a limit
				return m.findViewById(R.id.ll_credit_balance).getVisibility() == View.VISIBLE
						&& Flow.text(m, R.id.tv_credit_balance).length() > 0;
			}
		});
		// The right button opens the bill list, TransactionActivity.
		click(main, R.id.btn_right);
		started(TransactionActivity.class);
	}

	@Test
	public void homeTabsShowWalletAndOtherFragments() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		shows(home, R.id.tv_my_wallet_total_balance, "1000.00");
		// Flow.click idles the looper after each tab click, so each visibility check sees the
		// switched fragment.
		click(home, R.id.layout_tab_more);
		assertEquals(View.VISIBLE, home.findViewById(R.id.layout_usercenter_head).getVisibility());
		click(home, R.id.layout_tab_transaction_details);
		assertEquals(View.VISIBLE, home.findViewById(R.id.list_transactions).getVisibility());
		click(home, R.id.layout_tab_my_wallet);
		assertEquals(View.VISIBLE, home.findViewById(R.id.layout_wallet).getVisibility());
	}

	@Test
	public void moreTabLogsOut() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		click(home, R.id.layout_tab_more);
		click(home, R.id.btn_exit);
		// Exit asks for confirmation, and its OK button carries out the logout.
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.my_alert_dialog_ok_layout).performClick();
		started(LoginActivity.class);
		// After logout DataManager holds no user info and the home screen is finishing.
		assertEquals(null, DataManager.getInstance().getUserInfo(home));
		assertEquals(true, home.isFinishing());
	}
}
