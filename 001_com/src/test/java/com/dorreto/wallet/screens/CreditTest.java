package com.dorreto.wallet.screens;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.dorreto.paysdk.activity.deal.VFCreditPaybackSelectPaymentMethodActivity;
import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.CreditInfoActivity;
import com.dorreto.wallet.activity.CreditInfoDetailsActivity;
import com.dorreto.wallet.activity.WalletMainActivity;
import com.dorreto.wallet.pulltorefresh.PullToRefreshListView;
import com.dorreto.wallet.start.Flow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.concurrent.Callable;

import backend.wallet.WalletState;

/** W18: credit limit from the wallet home, the bills by status, payback of the ticked loans from the balance. */
@RunWith(RobolectricTestRunner.class)
public class CreditTest {

	@org.junit.After
	public void settleAfterTest() {
		// no late answer of this test may reach the main looper once it has ended
		com.dorreto.wallet.start.Flow.settle();
	}
	private CreditInfoDetailsActivity bills;

	@Before
	public void setUp() throws Exception {
		Intent home = Screens.login();
		// enough balance for the loan (1200.00 and 12.00 interest)
		Flow.wallet().user(WalletState.SEED_UID).balance = new BigDecimal("2000.00");
		final WalletMainActivity main = Flow.start(WalletMainActivity.class, home);
		Flow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return main.findViewById(R.id.ll_credit_balance).getVisibility() == View.VISIBLE;
			}
		});
		// the row opens it once the real-name result is cached (the host's login chain caches it)
		CreditInfoActivity credit = Flow.start(CreditInfoActivity.class, new Intent());
		assertEquals("总额度 5000.00 元", Flow.text(credit, R.id.amount_total_quota));
		Flow.click(credit, R.id.ll_all_bill);
		bills = Flow.open(CreditInfoDetailsActivity.class);
		Flow.click(bills, R.id.notpaid);
		Flow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				ListView lv = ((PullToRefreshListView) bills.findViewById(R.id.listview_bills_repay)).getRefreshableView();
				return lv.getAdapter().getCount() == 2;
			}
		});
	}

	@Test
	public void tickedLoanIsPaidBackFromBalance() throws Exception {
		((CheckBox) bills.findViewById(R.id.cb_select_all)).setChecked(true);
		assertEquals("1", Flow.text(bills, R.id.count_payback));
		assertEquals("1212.00", Flow.text(bills, R.id.amount_payback));
		Flow.click(bills, R.id.btn_payback);
		final VFCreditPaybackSelectPaymentMethodActivity method = Flow.open(VFCreditPaybackSelectPaymentMethodActivity.class);
		Flow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return method.findViewById(com.dorreto.paysdk.R.id.cb_balance).isEnabled()
						&& Flow.text(method, com.dorreto.paysdk.R.id.tv_balance_available).contains("2000");
			}
		});
		((CheckBox) method.findViewById(com.dorreto.paysdk.R.id.cb_balance)).setChecked(true);
		Flow.click(method, com.dorreto.paysdk.R.id.nextStep);
		Screens.payPassword(WalletState.SEED_PAY_PASSWORD);
		Flow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return Flow.wallet().user(WalletState.SEED_UID).loans.get(0).unpaid().signum() == 0;
			}
		});
		assertEquals(new BigDecimal("788.00"), Flow.wallet().user(WalletState.SEED_UID).balance);
	}

	@Test
	public void paybackWithNothingTickedIsRefused() throws Exception {
		Flow.click(bills, R.id.btn_payback);
		assertEquals("请至少选择一个待还项目", ShadowToast.getTextOfLatestToast());
	}
}
