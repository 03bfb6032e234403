package com.dorreto.wallet.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreto.paysdk.activity.VFAddWithdrawBankCardActivity;
import com.dorreto.paysdk.activity.VFPaymentActivity;
import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.transfer.MineBankCardActivity;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.start.Flow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import backend.wallet.WalletState;

/** W14: my bank cards listed from the stand-in, "+" opens the SDK's add card, a row unbinds its card. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

	@org.junit.After
	public void settleAfterTest() {
		// no late answer of this test may reach the main looper once it has ended
		com.dorreto.wallet.start.Flow.settle();
	}

	@Before
	public void setUp() throws Exception {
		Screens.login();
	}

	private MineBankCardActivity open() throws Exception {
		final MineBankCardActivity a = Robolectric.buildActivity(MineBankCardActivity.class).setup().get();
		Flow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) a.findViewById(R.id.listview_save_card)).getAdapter().getCount() > 0;
			}
		});
		return a;
	}

	@Test
	public void listedCardUnbindsWithPayPassword() throws Exception {
		final MineBankCardActivity a = open();
		View row = Screens.row(a, R.id.listview_save_card, 0);
		assertEquals("招商银行", ((TextView) row.findViewById(R.id.tv_bank_name)).getText().toString());
		assertEquals(View.GONE, a.findViewById(R.id.layout_credit_card).getVisibility());
		row.findViewById(R.id.btn_unbund).performClick();
		Flow.open(VFPaymentActivity.class);
		Screens.payPassword(WalletState.SEED_PAY_PASSWORD);
		Flow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return Flow.wallet().user(WalletState.SEED_UID).cards.isEmpty();
			}
		});
	}

	@Test
	public void plusOpensAddCardOnlyForRealName() throws Exception {
		MineBankCardActivity a = open();
		a.findViewById(R.id.btn_right).performClick();
		Flow.started(VFAddWithdrawBankCardActivity.class);

		DataManager.getInstance().getAccountInfo(a).setRealName(false);
		a.findViewById(R.id.btn_right).performClick();
		Flow.idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
