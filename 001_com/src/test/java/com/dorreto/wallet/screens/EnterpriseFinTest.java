/*
 * Robolectric tests of the enterprise finance, market and poly screens, each run after
 * Screens.login(). The signing test opens the product from the home's entry and waits for the
 * result alert. It then moves the signing time back two days so a new home shows the profit block,
 * and terminates through the switch screen, checking the signed flag in WalletState. Other tests
 * check that the agreement checkbox gates the open request and shows its page, and that the market
 * fragment loads its start page and hands links to FinMarketActivity. The last checks that the
 * poly screens list records and that a transfer-in reaches its result screen.
 */
package com.dorreto.wallet.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.FinMarketActivity;
import com.dorreto.wallet.activity.FinancialMarketFragment;
import com.dorreto.wallet.activity.HomeActivity;
import com.dorreto.wallet.activity.transfer.TransferResultActivity;
import com.dorreto.wallet.activity.wallet.EveryDayPolyActivity;
import com.dorreto.wallet.activity.wallet.PolyDetailsActivity;
import com.dorreto.wallet.activity.wallet.TurnIntoActivity;
import com.dorreto.wallet.enterpriseFin.EnterpriseFinOpenProtocolActivity;
import com.dorreto.wallet.enterpriseFin.EnterpriseFinSwitchActivity;
import com.dorreto.wallet.enterpriseFin.ImmediatelyOpenActivity;
import com.dorreto.wallet.start.Flow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.wallet.WalletState;

/** Enterprise finance opened from the wallet tab, its profits shown, terminated by the switch; the market page. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseFinTest {

	@org.junit.After
	public void settleAfterTest() {
		// no late answer of this test may reach the main looper once it has ended
		com.dorreto.wallet.start.Flow.settle();
	}

	@Before
	public void setUp() throws Exception {
		Screens.login();
	}

	/**
	 * Builds a fresh home screen and returns once the given block is VISIBLE, so the block a
	 * caller waits for names the user state it expects: the open entry before signing, the profit
	 * block after.
	 */
	private static HomeActivity home(final int shownId) throws Exception {
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Flow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return home.findViewById(shownId).getVisibility() == View.VISIBLE;
			}
		});
		return home;
	}

	/**
	 * Reads the seeded user's record from the wallet state on each call, so assertions see the
	 * changes the screens' requests made.
	 */
	private static WalletState.User user() {
		return Flow.wallet().user(WalletState.SEED_UID);
	}

	@Test
	public void signShowsProfitsAndSwitchTerminates() throws Exception {
		HomeActivity home = home(R.id.layout_enterprise_financial);
		Flow.click(home, R.id.tv_immediately_open);
		final ImmediatelyOpenActivity open = Flow.open(ImmediatelyOpenActivity.class);
		Flow.click(open, R.id.btn_submit);
		// the result alert, not the loading dialog shown while the request runs
		Flow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != open.getLoadingDialog()
						&& ShadowDialog.getLatestDialog().isShowing();
			}
		});
		// The alert alone does not show the request succeeded; the signed flag on the user record
		// does.
		assertTrue(user().signed);

		// Moves signedAt back two days (2 × 86,400,000 ms) before a new home is built; that home
		// is then awaited on its profit block instead of the open entry.
		user().signedAt -= 2 * 86400000L;
		home = home(R.id.layout_enterprise_financial_profit);
		final HomeActivity h = home;
		// The expected text is the user's dayProfit() at two decimals in plain form; setScale(2)
		// with no rounding mode throws ArithmeticException if the value needs more than two
		// decimals.
		final String day = user().dayProfit().setScale(2).toPlainString();
		Flow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return day.equals(Flow.text(h, R.id.tv_enterprise_financial_yestoday_profit_balance));
			}
		});

		Flow.click(home, R.id.layout_enterprise_financial_yestoday_profit);
		final EnterpriseFinSwitchActivity sw = Flow.open(EnterpriseFinSwitchActivity.class);
		// The switch asks for confirmation; its OK sends the termination and the screen finishes
		// afterwards, so the flag is read only once isFinishing() holds.
		Flow.click(sw, R.id.splitbutton);
		ShadowDialog.getLatestDialog().findViewById(R.id.my_alert_dialog_ok_layout).performClick();
		Flow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return sw.isFinishing();
			}
		});
		assertFalse(user().signed);
	}

	@Test
	public void openNeedsTheAgreementWhichShowsItsPage() throws Exception {
		ImmediatelyOpenActivity open = Robolectric.buildActivity(ImmediatelyOpenActivity.class).setup().get();
		// This click leaves the agreement unaccepted, so submit only shows the toast and the user
		// stays unsigned.
		Flow.click(open, R.id.cb_protocol);
		Flow.click(open, R.id.btn_submit);
		assertEquals("您还未同意服务协议!", ShadowToast.getTextOfLatestToast());
		assertFalse(user().signed);
		Flow.click(open, R.id.btn_protocol);
		Activity page = Flow.open(EnterpriseFinOpenProtocolActivity.class);
		assertEquals("file:///android_asset/www/enterpriseFinProtocol.html",
				shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void marketPageLoadsItsStartPageAndLinksOpenTheMarketScreen() throws Exception {
		// the tab's fragment started but not yet resumed (a resume then calls the page's endLoading())
		ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).create();
		FragmentActivity host = c.get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, FinancialMarketFragment.newInstance()).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		c.start();
		WebView market = (WebView) host.findViewById(R.id.webView);
		// The start page is read from the shadow's last loaded URL; a link is then fed to the
		// page's WebViewClient as if tapped, and FinMarketActivity must be started with that URL
		// under KEY_URL.
		assertEquals("http://127.0.0.1:18080/index.htm", shadowOf(market).getLastLoadedUrl());
		shadowOf(market).getWebViewClient().shouldOverrideUrlLoading(market, "http://127.0.0.1:18080/product.htm?id=1");
		assertEquals("http://127.0.0.1:18080/product.htm?id=1",
				Flow.started(FinMarketActivity.class).getStringExtra(FinMarketActivity.KEY_URL));
	}

	@Test
	public void polyScreensShowTheirRecordsAndTurnIntoItsResult() throws Exception {
		EveryDayPolyActivity poly = Robolectric.buildActivity(EveryDayPolyActivity.class).setup().get();
		Flow.click(poly, R.id.layout_total_money);
		PolyDetailsActivity details = Flow.open(PolyDetailsActivity.class);
		Flow.click(details, R.id.tv_title);
		// The title opens a popup of record kinds, found on the latest popup window; item 1
		// switches the title and lists the ten transfer-in records.
		ListView titles = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview_poly);
		titles.performItemClick(null, 1, 0);
		Flow.idle();
		assertEquals("转入", Flow.text(details, R.id.tv_title));
		assertEquals(10, ((ListView) details.findViewById(R.id.listview_turn)).getAdapter().getCount());
		// Turning money in from the poly screen goes through TurnIntoActivity, whose button opens
		// the transfer result screen with its success hint.
		Flow.click(poly, R.id.button_into);
		TurnIntoActivity into = Flow.open(TurnIntoActivity.class);
		Flow.click(into, R.id.btn_straightway_turn_out);
		TransferResultActivity result = Flow.open(TransferResultActivity.class);
		assertEquals("转账成功,已提交银行处理", Flow.text(result, R.id.tv_success_hint));
	}
}
