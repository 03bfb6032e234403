/*
 * Drives the SDK's add-card and unbind-card flows under Robolectric against the wallet state that
 * BackendServer holds. Before each test the seed user logs in through AccountFlow.login, which
 * also resets that state. Adding starts VFAddBankCard from a wallet PaymentActivity, picks a bank
 * on a selection screen the test builds itself, and types a card number. Unbinding starts
 * VFUnBundBankCard with the seed user's first card and answers the pay-password dialog. Each test
 * checks the listener's result code and message and the user's card list in the wallet state.
 */
package com.dorreto.paysdk.account;

import static com.dorreto.paysdk.account.AccountFlow.click;
import static com.dorreto.paysdk.account.AccountFlow.clickText;
import static com.dorreto.paysdk.account.AccountFlow.open;
import static com.dorreto.paysdk.account.AccountFlow.type;
import static com.dorreto.paysdk.account.AccountFlow.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFOrder;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.activity.VFAddWithdrawBankCardActivity;
import com.dorreto.paysdk.activity.VFBankCardInfoActivity;
import com.dorreto.paysdk.activity.VFPaymentActivity;
import com.dorreto.paysdk.activity.VFSelectBankNameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.wallet.WalletState;

/** The SDK part: VFAddBankCard and VFUnBundBankCard as the wallet's card list starts them. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

	/**
	 * Runs after every test, while login also settles at its start, so pending answers are drained
	 * at both ends of a test.
	 */
	@org.junit.After
	public void settleAfterTest() {
		// no late answer of this test may reach the main looper once it has ended
		com.dorreto.wallet.start.Flow.settle();
	}
	/**
	 * JUnit builds a new instance for each test, so the listener's result starts null every time.
	 */
	private final AccountFlow f = new AccountFlow();

	@Before
	public void setUp() throws Exception {
		// The seed user starts with one bound card, as the card counts asserted below show.
		f.login(WalletState.SEED_MOBILE);
	}

	private VFAddWithdrawBankCardActivity startAdd() throws Exception {
		VFPaySdk.VFAddBankCard(AccountFlow.entry(), AccountFlow.param(), null, f.listener);
		VFAddWithdrawBankCardActivity add = open(VFAddWithdrawBankCardActivity.class);
		// Waiting for the seed real name means the add screen has loaded the user before any field
		// is touched.
		AccountFlow.shows(add, R.id.text_name, WalletState.SEED_REAL_NAME);
		return add;
	}

	/** Picks the first bank of VFSelectBankNameActivity and hands the pick back to the add screen. */
	private void pickBank(VFAddWithdrawBankCardActivity add) throws Exception {
		click(add, R.id.layout_bank);
		// Robolectric only records the for-result start, so the test builds the selection screen
		// from the recorded intent and hands its result intent back to the add screen with
		// RESULT_OK.
		ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
		final VFSelectBankNameActivity select = Robolectric.buildActivity(VFSelectBankNameActivity.class,
				request.intent).setup().get();
		final ListView list = (ListView) select.findViewById(R.id.list_bank_name);
		// The bank list fills asynchronously, and clicking position 0 before it has a row would
		// pick nothing.
		AccountFlow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() > 0;
			}
		});
		list.performItemClick(null, 0, 0);
		shadowOf(add).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
	}

	@Test
	public void addBankCardBindsTheTypedCard() throws Exception {
		VFAddWithdrawBankCardActivity add = startAdd();
		pickBank(add);
		// The number is typed with spaces, yet the stored card is "6222020200112233", so the flow
		// drops them before binding.
		type(add, R.id.et_account, "6222 0202 0011 2233");
		clickText(add, "完成");
		f.waitResult();
		assertEquals(200, f.result.getResultCode());
		assertEquals("添加银行卡成功。", f.result.getMessage());
		// Two cards: the seed card at index 0 and the new one at index 1.
		assertEquals(2, wallet().user(WalletState.SEED_UID).cards.size());
		assertEquals("6222020200112233", wallet().user(WalletState.SEED_UID).cards.get(1).cardNo);
	}

	@Test
	public void cardTypeConfirmedInItsDialogShows() throws Exception {
		startAdd();
		// as the card-number screen opens it; the caller's param has no trade type, so the card type may be chosen
		VFBankCardInfoActivity info = Robolectric.buildActivity(VFBankCardInfoActivity.class,
				new Intent().putExtra("cardNo", "6222020200112233").putExtra("flag", "1")).setup().get();
		// The positive button is pressed at once, without waiting, because the dialog is already
		// the latest one right after the click.
		click(info, R.id.layout_card_type);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AccountFlow.shows(info, R.id.tv_card_type, "储蓄卡");
	}

	@Test
	public void emptyOrBoundCardNumberIsRefused() throws Exception {
		VFAddWithdrawBankCardActivity add = startAdd();
		// The checks run in order: with no bank the first toast appears, and after a bank is
		// picked an empty number gives the second toast.
		clickText(add, "完成");
		assertEquals("请选择银行!", ShadowToast.getTextOfLatestToast());
		pickBank(add);
		clickText(add, "完成");
		assertEquals("请输入银行卡号!", ShadowToast.getTextOfLatestToast());
		// Neither refusal answers the caller, so the result is still null.
		assertNull(f.result);
		// Typing the seed user's own card number gets past the screen's checks but is refused by
		// the bind call, so the card count stays at 1.
		type(add, R.id.et_account, WalletState.SEED_CARD_NO);
		clickText(add, "完成");
		f.waitResult();
		assertEquals("该银行卡已绑定", f.result.getMessage());
		assertEquals(1, wallet().user(WalletState.SEED_UID).cards.size());
	}

	private void startUnbind() throws Exception {
		VFPayParam param = AccountFlow.param();
		VFOrder order = new VFOrder();
		// The order carries only the card id; its value is taken from the wallet state, so the
		// test follows whatever id the reset produced.
		order.setBankcardId(wallet().user(WalletState.SEED_UID).cards.get(0).bankcardId);
		param.setOrder(order);
		VFPaySdk.VFUnBundBankCard(AccountFlow.entry(), param, null, f.listener);
		open(VFPaymentActivity.class);
	}

	@Test
	public void unbindWithPayPasswordRemovesTheCard() throws Exception {
		startUnbind();
		AccountFlow.payPassword(WalletState.SEED_PAY_PASSWORD);
		f.waitResult();
		assertEquals(200, f.result.getResultCode());
		assertEquals("解绑成功。", f.result.getMessage());
		// The answer returns the remaining card list, which is empty here, and it matches the
		// wallet state below.
		assertEquals(0, f.result.getJsonResult().getJSONArray("tradeCardList").length());
		assertEquals(0, wallet().user(WalletState.SEED_UID).cards.size());
	}

	@Test
	public void unbindWithWrongPasswordOrCancelKeepsTheCard() throws Exception {
		startUnbind();
		AccountFlow.payPassword("654321");
		f.waitResult();
		// A wrong password ends the flow with code 105 rather than asking again.
		assertEquals(105, f.result.getResultCode());
		assertEquals("支付密码错误", f.result.getMessage());

		// The result and the running flag are cleared, as login clears them, so the second unbind
		// start behaves like the first.
		f.result = null;
		VFPaySdk.running = false;
		startUnbind();
		// Cancelling the pay-password dialog answers 102 without calling unbind.
		AccountFlow.dialog().findViewById(R.id.my_alert_dialog_cancel_layout).performClick();
		f.waitResult();
		assertEquals(102, f.result.getResultCode());
		assertEquals("取消解绑！", f.result.getMessage());
		assertEquals(1, wallet().user(WalletState.SEED_UID).cards.size());
	}
}
