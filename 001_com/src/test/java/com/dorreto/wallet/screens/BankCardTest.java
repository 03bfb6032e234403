/*
 * Robolectric tests of the bank-card screens, each run after Screens.login() in setUp. Each test
 * drives clicks, then checks the views, the activity a click started, the dialog shown, or the
 * WalletState user record read through Flow.wallet(). Unbinding a card goes through the SDK's
 * payment screen and the seeded pay password. The add-card path depends on the real-name flag in
 * DataManager's cached account info. The card holder's screen is built directly, because no click
 * in these screens starts it.
 */
package com.dorreto.wallet.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreto.paysdk.activity.VFAddWithdrawBankCardActivity;
import com.dorreto.paysdk.activity.VFPaymentActivity;
import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.HomeActivity;
import com.dorreto.wallet.activity.account.AccountInfomationActivity;
import com.dorreto.wallet.activity.login.RegisterCodeActivity;
import com.dorreto.wallet.activity.transfer.AddBankCardActivity;
import com.dorreto.wallet.activity.transfer.AddBankCardInfoActivity;
import com.dorreto.wallet.activity.transfer.MineBankCardActivity;
import com.dorreto.wallet.activity.wallet.WalletAssetsActivity;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.start.Flow;
import com.dorreto.wallet.view.CreditCardEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import backend.wallet.WalletState;

/**
 * My bank cards listed from the stand-in, "+" opens the SDK's add card, a row unbinds its card. The wallet
 * assets from the wallet tab; the wallet's own add-card screens.
 */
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

	/**
	 * Builds the saved-cards screen through its whole lifecycle and returns only after its list
	 * adapter reports at least one card, so callers can read row 0 without racing the card load.
	 */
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
		// Unbinding asks for the pay password on the SDK's payment screen, so the test opens that
		// activity and enters the seeded password there.
		row.findViewById(R.id.btn_unbund).performClick();
		Flow.open(VFPaymentActivity.class);
		Screens.payPassword(WalletState.SEED_PAY_PASSWORD);
		// The unbind is checked on the wallet state, not on the list: the seeded user's card
		// collection must become empty.
		Flow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return Flow.wallet().user(WalletState.SEED_UID).cards.isEmpty();
			}
		});
	}

	@Test
	public void plusOpensAddCardOnlyForRealName() throws Exception {
		MineBankCardActivity a = open();
		// With the real-name flag as login left it, the "+" button starts the SDK's
		// add-withdraw-card screen.
		a.findViewById(R.id.btn_right).performClick();
		Flow.started(VFAddWithdrawBankCardActivity.class);

		// Clearing the flag in the cached account info turns the same click into a dialog;
		// Flow.idle() lets the dialog show before it is checked.
		DataManager.getInstance().getAccountInfo(a).setRealName(false);
		a.findViewById(R.id.btn_right).performClick();
		Flow.idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void walletTabOpensAssetsAndRealNameDialogOpensAddCard() throws Exception {
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The home balance reading 1000.00 marks that the wallet data has arrived, so the assets
		// screen opened next already has its amounts.
		Flow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "1000.00".equals(Flow.text(home, R.id.tv_my_wallet_total_balance));
			}
		});
		Flow.click(home, R.id.layout_wallet);
		WalletAssetsActivity assets = Flow.open(WalletAssetsActivity.class);
		assertEquals("我的钱包资产", Flow.text(assets, R.id.tv_title));
		assertEquals("1000.00", Flow.text(assets, R.id.text_use_money));
		assertEquals("120.00", Flow.text(assets, R.id.text_point));

		// The real-name entry on account information shows a confirm dialog, and its OK opens the
		// wallet's add-card screen, whose card number field is the custom CreditCardEditText.
		AccountInfomationActivity info = Robolectric.buildActivity(AccountInfomationActivity.class).setup().get();
		Flow.click(info, R.id.layout_real_name_attest);
		ShadowDialog.getLatestDialog().findViewById(R.id.my_alert_dialog_ok_layout).performClick();
		AddBankCardActivity add = Flow.open(AddBankCardActivity.class);
		assertTrue(add.findViewById(R.id.et_card_number) instanceof CreditCardEditText);

		// nothing starts the card holder's screen; it checks the holder's fields before the SMS code
		AddBankCardInfoActivity holder = Robolectric.buildActivity(AddBankCardInfoActivity.class).setup().get();
		Flow.type(holder, R.id.et_name, WalletState.SEED_REAL_NAME);
		Flow.type(holder, R.id.et_id_card, "11010519491231002X");
		// A seven-digit phone is refused with a toast and nothing is started; once the seeded
		// mobile is typed, ActionNext starts RegisterCodeActivity with that number as the
		// phone_number extra.
		Flow.type(holder, R.id.et_phone, "1380000");
		holder.ActionNext(null);
		Flow.toast("请输入正确的手机号!");
		Flow.type(holder, R.id.et_phone, WalletState.SEED_MOBILE);
		holder.ActionNext(null);
		assertEquals(WalletState.SEED_MOBILE, Flow.started(RegisterCodeActivity.class).getStringExtra("phone_number"));
	}
}
