/*
 * Robolectric tests of the credit screens. setUp logs in, raises the seeded user's balance and
 * waits for the credit row on the wallet home. It then reads the total limit on the credit info
 * screen, opens the bills screen on its unpaid tab and waits for two bills, keeping that screen in
 * the bills field for both tests. One test checks that the bill list shows no payback controls.
 * The other calls the pay SDK's credit payback with parameters built from the cached user and the
 * first seeded loan, pays from balance with the pay password, and checks the listener result, the
 * loan and the balance.
 */
package com.dorreto.wallet.screens;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayListener;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.activity.deal.VFCreditPaybackSelectPaymentMethodActivity;
import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.CreditInfoActivity;
import com.dorreto.wallet.activity.CreditInfoDetailsActivity;
import com.dorreto.wallet.activity.WalletMainActivity;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.pulltorefresh.PullToRefreshListView;
import com.dorreto.wallet.start.Flow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.concurrent.Callable;

import backend.wallet.WalletState;

/** Credit limit from the wallet home, the bills by status, payback of a loan through the pay SDK from the balance. */
@RunWith(RobolectricTestRunner.class)
public class CreditTest {

	@org.junit.After
	public void settleAfterTest() {
		// no late answer of this test may reach the main looper once it has ended
		com.dorreto.wallet.start.Flow.settle();
	}
	/**
	 * Bills screen left on the unpaid tab by setUp; the payback test also uses it as the context
	 * for DataManager and the SDK call.
	 */
	private CreditInfoDetailsActivity bills;

	@Before
	public void setUp() throws Exception {
		Intent home = Screens.login();
		// enough balance for the loan (1200.00 and 12.00 interest)
		Flow.wallet().user(WalletState.SEED_UID).balance = new BigDecimal("2000.00");
		final WalletMainActivity main = Flow.start(WalletMainActivity.class, home);
		// The credit block turning VISIBLE marks that the wallet home has loaded its credit data
		// before the credit screens are started.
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
		// The tests index into this list, so setUp returns only once the unpaid tab holds its two
		// rows.
		Flow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				ListView lv = ((PullToRefreshListView) bills.findViewById(R.id.listview_bills_repay)).getRefreshableView();
				return lv.getAdapter().getCount() == 2;
			}
		});
	}

	@Test
	public void billsAreListedWithoutThePaybackBar() {
		// payback from this screen is switched off in the code (payback_enabled)
		assertEquals(View.GONE, bills.findViewById(R.id.payback_zone).getVisibility());
		ListView lv = ((PullToRefreshListView) bills.findViewById(R.id.listview_bills_repay)).getRefreshableView();
		// The row is taken at getHeaderViewsCount() because the list's adapter counts header rows
		// ahead of the first bill.
		View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
		assertEquals(View.GONE, row.findViewById(R.id.cb_need_payback).getVisibility());
	}

	@Test
	public void paybackThroughTheSdkPaysTheLoanFromBalance() throws Exception {
		// the pay SDK's public call, with the parameters its caller builds
		WalletState.Loan loan = Flow.wallet().user(WalletState.SEED_UID).loans.get(0);
		UserInfo user = DataManager.getInstance().getUserInfo(bills);
		VFPayParam param = new VFPayParam();
		param.setUserId(user.getUid());
		param.setToken(user.getToken());
		param.setEncryptTicket(DataManager.getInstance().getEncryptTicket(bills));
		param.setLoanNos(loan.loanProjNo);
		// The amount is the loan's unpaid total as a plain decimal string, so no exponent notation
		// reaches the SDK.
		param.setValue(loan.unpaid().toPlainString());
		param.setRepayType("REPAY");
		param.setAccessChannel("WAP");
		param.setTradeType(VFTradeTypeEnum.PAYMENT.getTradeType());
		Bundle bundle = new Bundle();
		// The available balance reaches the SDK only through this bundle; the method screen below
		// is awaited until it shows that amount and enables the balance option.
		bundle.putString("balance_available", "2000.00");
		// One-slot array so the anonymous listener can hand its result back to the test; it stays
		// null until onFinished runs.
		final VFSDKResultModel[] result = new VFSDKResultModel[1];
		VFPaySdk.VFCreditPayback(bills, param, bundle, new VFPayListener() {
			@Override
			public void onFinished(VFSDKResultModel resultModel) {
				result[0] = resultModel;
			}
		});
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
				return result[0] != null;
			}
		});
		// Success is checked three ways: the SDK's OK code, nothing left unpaid on the loan, and
		// the balance debited by the full amount.
		assertEquals(VFPayCodeEnum.OK.getPayCode(), result[0].getResultCode());
		assertEquals(0, loan.unpaid().signum());
		assertEquals(new BigDecimal("788.00"), Flow.wallet().user(WalletState.SEED_UID).balance);
	}
}
