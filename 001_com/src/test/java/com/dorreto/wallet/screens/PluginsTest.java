/*
 * Drives the wallet's Cordova plug-ins through a FinMarketActivity page and records each callback
 * id's PluginResult in a map, then waits on that map for the answer a test expects. A plug-in test
 * must call host() first, because it builds the page and installs the result listener. After that,
 * result(id) polls through Flow.waitUntil, which idles the main looper so queued answers land. The
 * WeChat test starts a recharge from the wallet home and hands a WeChat pay response to the entry
 * activity. The last test checks the Cordova screen's progress bar against its web view's chrome
 * client.
 */
package com.dorreto.wallet.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dorreto.paysdk.VFPayListener;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.activity.VFOnlineBankActivity;
import com.dorreto.paysdk.activity.VFPaymentActivity;
import com.dorreto.paysdk.activity.VFRechargeOnlineBankCashierMainActivity;
import com.dorreto.paysdk.provider.ServerEnvProvider;
import com.dorreto.wallet.activity.FinMarketActivity;
import com.dorreto.wallet.activity.WalletMainActivity;
import com.dorreto.wallet.activity.login.LoginActivity;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.cordova.VFinCordovaActivity;
import com.dorreto.wallet.start.Flow;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.wallet.WalletState;

/**
 * The Cordova plug-ins (named in res/xml/config.xml) answer the page's calls; a WeChat result reaches the waiting task.
 * The wallet's Cordova screen shows the page's loading progress.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginsTest {

	@org.junit.After
	public void settleAfterTest() {
		// no late answer of this test may reach the main looper once it has ended
		com.dorreto.wallet.start.Flow.settle();
	}
	/**
	 * Filled by the listener that host() installs, keyed by the callback id passed to exec; a
	 * second answer for the same id replaces the first.
	 */
	private final Map<String, PluginResult> results = new HashMap<String, PluginResult>();
	private FinMarketActivity host;
	private CordovaWebView web;

	/**
	 * The wallet home intent that Screens.login returns; only the WeChat test uses it, to start
	 * WalletMainActivity as the recharge caller.
	 */
	private Intent home;

	@Before
	public void setUp() throws Exception {
		// Screens.login calls Flow.reset before logging in, so every test begins with a reset
		// backend and the seeded user logged in.
		home = Screens.login();
	}

	/** The Cordova host's part: a page in a CordovaActivity, the page's calls and the results it hears. */
	private void host() {
		Intent page = new Intent().putExtra(FinMarketActivity.KEY_URL, "http://127.0.0.1:18080/product.htm");
		host = Robolectric.buildActivity(FinMarketActivity.class, page).setup().get();
		// The CordovaWebView is taken as the first child of the content frame's first child, so
		// this cast breaks if FinMarketActivity's layout puts another view at either position.
		web = (CordovaWebView) ((ViewGroup) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		web.setPluginResultListener(new CordovaWebView.PluginResultListener() {
			public void onPluginResult(String callbackId, PluginResult result) {
				results.put(callbackId, result);
			}
		});
	}

	/**
	 * Returns the answer for id once it has arrived; Flow.waitUntil fails the test with "timed
	 * out" after 30 seconds, so a missing answer shows as a failure rather than a null.
	 */
	private PluginResult result(final String id) throws Exception {
		Flow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return results.containsKey(id);
			}
		});
		return results.get(id);
	}

	@Test
	public void payPluginVerifiesThePasswordAndRefusesASecondCall() throws Exception {
		host();
		// Both verifyPayPassword calls go out before either is answered; the test expects the
		// second to be refused with message "104" while the first waits for the pay-password
		// dialog.
		web.pluginManager.exec("VFPayPlugin", "verifyPayPassword", "pay1", "[{\"amount\":\"1.00\",\"orderId\":\"O1\"}]");
		web.pluginManager.exec("VFPayPlugin", "verifyPayPassword", "pay2", "[{\"amount\":\"1.00\",\"orderId\":\"O1\"}]");
		assertEquals("104", result("pay2").getMessage());
		// The first call opens the SDK's payment screen, and pay1 gets its answer only after the
		// seeded pay password is entered there; the status is compared by ordinal because
		// getStatus returns an int.
		Flow.open(VFPaymentActivity.class);
		Screens.payPassword(WalletState.SEED_PAY_PASSWORD);
		assertEquals(PluginResult.Status.OK.ordinal(), result("pay1").getStatus());
	}

	@Test
	public void loginPluginAnswersAfterLoginAndClosePluginClosesThePage() throws Exception {
		host();
		web.pluginManager.exec("VFLoginPlugin", "login", "l1", "[{\"redirectUrl\":\"http://127.0.0.1:18080/index.htm\"}]");
		// The login plug-in starts LoginActivity for a result from the host; the test builds that
		// screen from the captured intent, logs in and passes the screen's result code back with
		// receiveResult.
		ShadowActivity.IntentForResult login = shadowOf(host).getNextStartedActivityForResult();
		LoginActivity screen = Flow.start(LoginActivity.class, login.intent);
		Screens.logIn(screen);
		Flow.started(WalletMainActivity.class);
		shadowOf(host).receiveResult(login.intent, shadowOf(screen).getResultCode(), null);
		// The plug-in answers with the redirect URL it was given, its slashes escaped as JSON
		// output writes them.
		assertEquals("{\"redirectUrl\":\"http:\\/\\/127.0.0.1:18080\\/index.htm\"}", result("l1").getMessage());
		web.pluginManager.exec("VFClosePagePlugin", "close", "c1", "[]");
		assertTrue(host.isFinishing());
	}

	@Test
	public void weChatResultsReachTheWaitingRechargeTask() throws Exception {
		// the plug-in's start registers its server environment (WeChat's app id depends on it)
		ServerEnvProvider.registerServerEnvProvider(new com.solnorix.plugin.wallet.ServerEnvProvider());
		// A one-element array lets the anonymous listener store the result that the test thread
		// then polls.
		final VFSDKResultModel[] done = new VFSDKResultModel[1];
		VFPayParam param = new VFPayParam();
		// the wallet home starts recharges; the caller chooses the online-bank channel
		Activity caller = Flow.start(WalletMainActivity.class, home);
		param.setUserId(DataManager.getInstance().getUserInfo(caller).getUid());
		param.setToken(DataManager.getInstance().getUserInfo(caller).getToken());
		param.setTradeType(VFTradeTypeEnum.RECHARGE.getTradeType());
		Bundle args = new Bundle();
		args.putInt(VFPaySdk.RECHARGE_CHANNEL_KEY, 1);
		VFPaySdk.VFRecharge(caller, param, args, new VFPayListener() {
			public void onFinished(VFSDKResultModel resultModel) {
				done[0] = resultModel;
			}
		});
		// The cashier fills its bank radio group from an HTTP answer, so the amount is typed only
		// once at least one bank is listed.
		final VFRechargeOnlineBankCashierMainActivity cashier = Flow.open(VFRechargeOnlineBankCashierMainActivity.class);
		Flow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((ViewGroup) cashier.findViewById(com.dorreto.paysdk.R.id.rg_bank_select)).getChildCount() > 0;
			}
		});
		Flow.type(cashier, com.dorreto.paysdk.R.id.et_amount, "50.00");
		Flow.click(cashier, com.dorreto.paysdk.R.id.bt_recharge);
		Flow.started(VFOnlineBankActivity.class);
		// the answer WeChat's app hands to the entry activity of the host app
		Intent resp = new Intent().putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", 0);
		// Building the entry activity with this intent delivers the response; the test then
		// expects the success toast and, later, the listener's result.
		Robolectric.buildActivity(com.solnorix.wxapi.WXPayEntryActivity.class, resp).setup();
		assertEquals("支付成功!", ShadowToast.getTextOfLatestToast());
		// The listener runs only after the recharge task has heard of the payment, which can take
		// more main-looper turns, so the test waits rather than checking at once.
		Flow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return done[0] != null;
			}
		});
		assertEquals(200, done[0].getResultCode());
		assertEquals("充值结束", done[0].getMessage());
	}

	@Test
	public void cordovaScreenShowsThePageLoadingProgress() throws Exception {
		// Built with no URL extra; the page is loaded by loadUrl after setup.
		VFinCordovaActivity screen = Robolectric.buildActivity(VFinCordovaActivity.class).setup().get();
		screen.loadUrl("http://127.0.0.1:18080/product.htm");
		// The screen's root layout holds the progress bar at index 0 and the web view at index 1.
		ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		ProgressBar bar = (ProgressBar) root.getChildAt(0);
		WebView page = (WebView) root.getChildAt(1);
		assertEquals("http://127.0.0.1:18080/product.htm", shadowOf(page).getLastLoadedUrl());
		// the web view reports its progress to the screen's chrome client
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
		assertEquals(40, bar.getProgress());
		// At 100 the bar is hidden (GONE), not just shown full.
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
		assertEquals(View.GONE, bar.getVisibility());
	}
}
