/*
 * Drives the seeded order through the wallet's cashier against the backend that login starts.
 * setUp logs in and finds the order, and pay opens PaymentActivity with the order's number, amount
 * and payee. It then walks the payment-method screen and the pay-password keyboard, and waits for
 * the cashier to finish. Each test checks the cashier's result code, the order status kept in
 * WalletState and the seeded user's balance, while the After hook settles Flow between tests.
 */
package com.dorreto.paysdk.money;

import static com.dorreto.paysdk.money.MoneyFlow.balance;
import static com.dorreto.paysdk.money.MoneyFlow.click;
import static com.dorreto.paysdk.money.MoneyFlow.wallet;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.activity.VFBrineTecCardListApplyPayActivity;
import com.dorreto.paysdk.activity.VFRechargeOnlineAlipayTransparentActivity;
import com.dorreto.paysdk.activity.deal.VFSelectPaymentMethodActivity;
import com.dorreto.wallet.activity.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.wallet.WalletState;

/** The seeded order paid at the wallet's cashier (PaymentActivity → VFPayment). */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

	@org.junit.After
	public void settleAfterTest() {
		// no late answer of this test may reach the main looper once it has ended
		com.dorreto.wallet.start.Flow.settle();
	}
	/**
	 * JUnit builds a new test instance for each test, so the listener's result and the entry
	 * screen never carry over from one test to the next.
	 */
	private final MoneyFlow f = new MoneyFlow();
	private WalletState.Trade order;
	private PaymentActivity cashier;

	@Before
	public void setUp() throws Exception {
		f.login();
		for (WalletState.Trade t : wallet().trades) {
			// Keeps the last trade whose outer number starts with ORDER; if none matches, order
			// stays null and pay fails on order.outerTradeNo.
			order = t.outerTradeNo.startsWith("ORDER") ? t : order;
		}
	}

	/** Opens the cashier for the order (it starts VFPayment by itself), then pays with the password. */
	private void pay(String channel) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class);
		intent.putExtra(PaymentActivity.KEY_VOUCHERID, order.outerTradeNo);
		// The amount goes in as a string; after a balance payment the test expects 912.00, which
		// is the seeded 1000.00 minus this 88.00.
		intent.putExtra(PaymentActivity.KEY_MONEY, "88.00");
		intent.putExtra(PaymentActivity.KEY_PAYEE, WalletState.PAYEE_MOBILE);
		cashier = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
		VFSelectPaymentMethodActivity screen = MoneyFlow.open(VFSelectPaymentMethodActivity.class);
		MoneyFlow.waitChildren(screen, R.id.rg_bank_select);
		// the amounts come with a later answer (credit pay allowed?) that ticks the balance again
		MoneyFlow.waitText(screen, R.id.tv_total_pay);
		// A null channel leaves the balance checkbox as the screen set it, so the order is paid
		// from the balance; a named channel unticks the balance and checks the radio button tagged
		// with that name.
		if (channel != null) {
			((CheckBox) screen.findViewById(R.id.cb_balance)).setChecked(false);
			RadioGroup channels = (RadioGroup) screen.findViewById(R.id.rg_bank_select);
			channels.check(channels.findViewWithTag(channel).getId());
		}
		click(screen, R.id.nextStep);
		if ("BRINETEC".equals(channel)) {
			// the plug-in's card list first: a saved card is picked
			VFBrineTecCardListApplyPayActivity cards = MoneyFlow.open(VFBrineTecCardListApplyPayActivity.class);
			MoneyFlow.waitChildren(cards, R.id.ll_bank_cards);
			((ViewGroup) cards.findViewById(R.id.ll_bank_cards)).getChildAt(0).performClick();
		}
		MoneyFlow.payPassword(WalletState.SEED_PAY_PASSWORD);
		// For ALIPAY the password is not the last step: the transparent Alipay screen the engine
		// starts is opened here as the system would open it.
		if ("ALIPAY".equals(channel)) {
			MoneyFlow.open(VFRechargeOnlineAlipayTransparentActivity.class);
		}
		// Every case, paid or refused, ends with the cashier finishing, so the result code the
		// tests read afterwards is final.
		MoneyFlow.waitUntil(new MoneyFlow.Cond() {
			public boolean ok() {
				return cashier.isFinishing();
			}
		});
	}

	@Test
	public void orderIsPaidFromTheBalance() throws Exception {
		pay(null);
		assertEquals(Activity.RESULT_OK, shadowOf(cashier).getResultCode());
		assertEquals(WalletState.PAYSUCCESS, order.status);
		// 1000.00 seeded minus the 88.00 order leaves 912.00, and the order has moved to
		// PAYSUCCESS.
		assertEquals(new BigDecimal("912.00"), balance());
	}

	@Test
	public void balanceTooSmallOnTheServerAnswersNeedRecharge() throws Exception {
		// The balance is lowered on the server after login has cached the member detail, so the
		// client still sees the old balance and the refusal comes from the server's answer.
		wallet().user(WalletState.SEED_UID).balance = new BigDecimal("10.00");
		pay(null);
		assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cashier).getResultCode());
		assertEquals(WalletState.WAITPAY, order.status);
	}

	@Test
	public void brineTecPlugInAnswersUnpaid() throws Exception {
		pay("BRINETEC");
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cashier).getResultCode());
		// The plug-in route answers unpaid: the cashier is cancelled and the seeded 1000.00 is
		// untouched.
		assertEquals(new BigDecimal("1000.00"), balance());
	}

	@Test
	public void alipayAnswersUnpaid() throws Exception {
		pay("ALIPAY");
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cashier).getResultCode());
		assertEquals(new BigDecimal("1000.00"), balance());
	}
}
