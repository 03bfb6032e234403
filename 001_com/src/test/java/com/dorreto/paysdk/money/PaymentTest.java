package com.dorreto.paysdk.money;

import static com.dorreto.paysdk.money.MoneyFlow.click;
import static com.dorreto.paysdk.money.MoneyFlow.open;
import static com.dorreto.paysdk.money.MoneyFlow.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorreto.paysdk.R;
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
import java.util.concurrent.Callable;

import backend.wallet.WalletState;

/** W12: an order paid at the wallet's cashier (PaymentActivity → VFPayment). */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
	private final MoneyFlow f = new MoneyFlow();
	private WalletState.Trade order;
	private PaymentActivity cashier;

	@Before
	public void setUp() throws Exception {
		f.login();
		f.cacheMemberDetail();
		for (WalletState.Trade t : wallet().trades) {
			if (t.outerTradeNo.startsWith("ORDER")) {
				order = t;
			}
		}
	}

	/** Opens the cashier for the seeded order; it starts VFPayment by itself. */
	private VFSelectPaymentMethodActivity startCashier() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class);
		intent.putExtra(PaymentActivity.KEY_VOUCHERID, order.outerTradeNo);
		intent.putExtra(PaymentActivity.KEY_MONEY, "88.00");
		intent.putExtra(PaymentActivity.KEY_PAYEE, WalletState.PAYEE_MOBILE);
		cashier = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
		final VFSelectPaymentMethodActivity screen = open(VFSelectPaymentMethodActivity.class);
		MoneyFlow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((RadioGroup) screen.findViewById(R.id.rg_bank_select)).getChildCount() > 0;
			}
		});
		return screen;
	}

	@Test
	public void orderIsPaidFromTheBalance() throws Exception {
		VFSelectPaymentMethodActivity screen = startCashier();
		click(screen, R.id.nextStep);
		MoneyFlow.payPassword(WalletState.SEED_PAY_PASSWORD);
		MoneyFlow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return cashier.isFinishing();
			}
		});
		assertEquals(Activity.RESULT_OK, shadowOf(cashier).getResultCode());
		assertEquals(WalletState.PAYSUCCESS, order.status);
		assertEquals(new BigDecimal("912.00"), wallet().user(WalletState.SEED_UID).balance);
	}

	@Test
	public void balanceTooSmallOnTheServerAnswersNeedRecharge() throws Exception {
		VFSelectPaymentMethodActivity screen = startCashier();
		wallet().user(WalletState.SEED_UID).balance = new BigDecimal("10.00");
		click(screen, R.id.nextStep);
		MoneyFlow.payPassword(WalletState.SEED_PAY_PASSWORD);
		MoneyFlow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return cashier.isFinishing();
			}
		});
		assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cashier).getResultCode());
		assertEquals(WalletState.WAITPAY, order.status);
	}

	@Test
	public void alipayChannelAnswersUnpaid() throws Exception {
		VFSelectPaymentMethodActivity screen = startCashier();
		((CheckBox) screen.findViewById(R.id.cb_balance)).setChecked(false);
		RadioGroup channels = (RadioGroup) screen.findViewById(R.id.rg_bank_select);
		for (int i = 0; i < channels.getChildCount(); i++) {
			if ("ALIPAY".equals(channels.getChildAt(i).getTag())) {
				((RadioButton) channels.getChildAt(i)).setChecked(true);
			}
		}
		click(screen, R.id.nextStep);
		MoneyFlow.payPassword(WalletState.SEED_PAY_PASSWORD);
		open(VFRechargeOnlineAlipayTransparentActivity.class);
		MoneyFlow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return cashier.isFinishing();
			}
		});
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cashier).getResultCode());
		assertTrue(!WalletState.PAYSUCCESS.equals(order.status));
		assertEquals(new BigDecimal("1000.00"), wallet().user(WalletState.SEED_UID).balance);
	}
}
