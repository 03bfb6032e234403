/*
 * Exercises recharge in two ways: through VFPaySdk.VFRecharge started from the wallet's entry
 * screen with the channel in the args Bundle, and through the wallet's own RechargeActivity and
 * its follow-on screens. Each SDK test logs in during setUp and calls start with channel 0 (card,
 * pay password, then SMS code) or 1 (online bank). It opens each screen the engine starts and
 * waits for MoneyFlow's listener to receive the result. Assertions compare that result code with
 * the seeded user's balance held by the backend WalletState.
 */
package com.dorreto.paysdk.money;

import static com.dorreto.paysdk.money.MoneyFlow.balance;
import static com.dorreto.paysdk.money.MoneyFlow.click;
import static com.dorreto.paysdk.money.MoneyFlow.open;
import static com.dorreto.paysdk.money.MoneyFlow.type;
import static com.dorreto.wallet.start.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ListView;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.activity.VFAddBankCardActivity;
import com.dorreto.paysdk.activity.VFBankCardInfoActivity;
import com.dorreto.paysdk.activity.VFOnlineBankActivity;
import com.dorreto.paysdk.activity.VFRechargeActivity;
import com.dorreto.paysdk.activity.VFRechargeOnlineBankCashierMainActivity;
import com.dorreto.paysdk.activity.VFRechargeSuccessActivity;
import com.dorreto.paysdk.activity.VFSelectFastBankNameActivity;
import com.dorreto.paysdk.activity.VFSelectPaymentModeActivity;
import com.dorreto.paysdk.activity.VFSmsVerificationActivity;
import com.dorreto.wallet.activity.HomeActivity;
import com.dorreto.wallet.activity.recharge.RechargeActivity;
import com.dorreto.wallet.activity.recharge.RechargeSuccessActivity;
import com.dorreto.wallet.activity.transfer.AddBankCardActivity;
import com.dorreto.wallet.activity.transfer.SelectPaymentModeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.wallet.WalletState;

/** VFRecharge as the wallet starts it, quick (channel 0) and online bank (channel 1); the wallet's own recharge screens. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

	@org.junit.After
	public void settleAfterTest() {
		// no late answer of this test may reach the main looper once it has ended
		com.dorreto.wallet.start.Flow.settle();
	}
	private final MoneyFlow f = new MoneyFlow();

	@Before
	public void setUp() throws Exception {
		f.login();
	}

	private void start(int channel) {
		Bundle args = new Bundle();
		args.putInt(VFPaySdk.RECHARGE_CHANNEL_KEY, channel);
		// Trade type 1 goes into the param; the shared listener stores the SDK's answer in
		// f.result, which waitResult polls.
		VFPaySdk.VFRecharge(f.entry, f.param(1), args, f.listener);
	}

	/** The quick recharge screen, once it has the limits (the SDK's user query) it checks amounts against. */
	private VFRechargeActivity quickScreen() throws Exception {
		start(0);
		VFRechargeActivity screen = open(VFRechargeActivity.class);
		// Tests that type an amount need the limits to be present, so the wait is for
		// SDKDataManager's payment limit rather than for any view on the screen.
		com.dorreto.wallet.start.Flow.waitUntil(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return com.dorreto.paysdk.manager.SDKDataManager.getInstance().getPaymentLimit() != null;
			}
		});
		return screen;
	}

	/** Adds a card with this number from the payment mode screen, with the seed user's details. */
	private void addCard(VFSelectPaymentModeActivity mode, String cardNo) throws Exception {
		click(mode, R.id.btn_add_bank);
		VFAddBankCardActivity add = open(VFAddBankCardActivity.class);
		type(add, R.id.et_card_number, cardNo);
		add.ActionNext(null);
		VFBankCardInfoActivity info = open(VFBankCardInfoActivity.class);
		// The first bank in the picker is chosen, the personal fields take the seeded user's name,
		// ID and mobile, and the consent box is ticked before the next button is pressed.
		MoneyFlow.pick(info, R.id.layout_bank_name, VFSelectFastBankNameActivity.class, 0);
		type(info, R.id.et_name, WalletState.SEED_REAL_NAME);
		type(info, R.id.et_id_card, WalletState.SEED_ID_NO);
		type(info, R.id.et_phone, WalletState.SEED_MOBILE);
		((CheckBox) info.findViewById(R.id.cb_consent)).setChecked(true);
		click(info, R.id.button_next);
	}

	/** Amount typed on the recharge screen, pay password on the keyboard, then the SMS screen. */
	private VFSmsVerificationActivity quickToSms() throws Exception {
		VFRechargeActivity screen = quickScreen();
		// An amount of 0 is refused with a toast before any password is asked; the valid 100.00
		// then goes on to the keyboard.
		type(screen, R.id.et_money, "0");
		click(screen, R.id.btn_recharge);
		assertEquals("请输入正确的充值金额!", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.et_money, "100.00");
		click(screen, R.id.btn_recharge);
		MoneyFlow.payPassword(WalletState.SEED_PAY_PASSWORD);
		return open(VFSmsVerificationActivity.class);
	}

	@Test
	public void quickRechargeRaisesBalanceAfterSmsCode() throws Exception {
		VFSmsVerificationActivity sms = quickToSms();
		// the code was just sent: resend waits for the countdown
		assertFalse(sms.findViewById(R.id.btn_get_code).isEnabled());
		// The code is read back from WalletState, the backend's record of the last SMS sent to the
		// seeded mobile.
		type(sms, R.id.et_code, MoneyFlow.wallet().lastSmsCode(WalletState.SEED_MOBILE));
		click(sms, R.id.btn_submit);
		f.waitResult();
		assertEquals(200, f.result.getResultCode());
		// The seeded 1000.00 plus the 100.00 recharge gives 1100.00.
		assertEquals(new BigDecimal("1100.00"), balance());
		MoneyFlow.started(VFRechargeSuccessActivity.class);
		// Stops the SMS screen's countdown so its timer does not keep posting to the looper after
		// the test has ended.
		com.dorreto.wallet.start.Flow.stopTimer(sms);
	}

	@Test
	public void wrongSmsCodeIsRefused() throws Exception {
		VFSmsVerificationActivity sms = quickToSms();
		String code = MoneyFlow.wallet().lastSmsCode(WalletState.SEED_MOBILE);
		// Picks a code that is sure to differ from the one sent: 000000, unless that was the code,
		// in which case 111111.
		type(sms, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
		click(sms, R.id.btn_submit);
		f.waitResult();
		// Any code other than 200 counts as a refusal, and the balance stays at the seeded
		// 1000.00.
		assertTrue(f.result.getResultCode() != 200);
		assertEquals(new BigDecimal("1000.00"), balance());
		com.dorreto.wallet.start.Flow.stopTimer(sms);
	}

	@Test
	public void quickRechargeWithANewCardAndWrongPayPasswordIsRefused() throws Exception {
		VFRechargeActivity screen = quickScreen();
		// a new card added on the payment mode screen and picked there
		click(screen, R.id.layout_select_parment);
		// The payment mode screen is started for a result, so the test builds it from the recorded
		// intent and later hands its result back to the recharge screen by hand.
		ShadowActivity.IntentForResult req = shadowOf(screen).getNextStartedActivityForResult();
		ActivityController<VFSelectPaymentModeActivity> mode = Robolectric.buildActivity(VFSelectPaymentModeActivity.class,
				req.intent).setup();
		addCard(mode.get(), "6222020200112233445");
		// back on the payment mode screen, its list now ends with the new card
		mode.pause().resume();
		ListView list = (ListView) mode.get().findViewById(R.id.listview_payment);
		int last = list.getAdapter().getCount() - 1;
		// The index of the last row is passed both as the position and as the row id.
		list.performItemClick(list.getAdapter().getView(last, null, list), last, last);
		shadowOf(screen).receiveResult(req.intent, shadowOf(mode.get()).getResultCode(), shadowOf(mode.get()).getResultIntent());
		type(screen, R.id.et_money, "100.00");
		click(screen, R.id.btn_recharge);
		// The password typed is not the seeded one, so the backend refuses the payment; the answer
		// carries its business code.
		MoneyFlow.payPassword("654321");
		f.waitResult();
		// the server's business code, not the HTTP status (200, which reads as OK)
		assertEquals(105, f.result.getResultCode());
		assertEquals(new BigDecimal("1000.00"), balance());
	}

	@Test
	public void aCardAddedAgainIsRefusedAndNotOfferedLater() throws Exception {
		VFRechargeActivity screen = quickScreen();
		click(screen, R.id.layout_select_parment);
		ActivityController<VFSelectPaymentModeActivity> mode = Robolectric.buildActivity(VFSelectPaymentModeActivity.class,
				shadowOf(screen).getNextStartedActivityForResult().intent).setup();
		// The seeded card's number is added again, so the backend refuses it as a card that is
		// already bound.
		addCard(mode.get(), WalletState.SEED_CARD_NO);
		// The mode screen is taken through stop and restart, as when coming back from the card
		// screens, before the refusal toast is checked.
		mode.pause().stop().restart().start().resume();
		assertEquals("此卡已绑定,请另绑一张新卡", ShadowToast.getTextOfLatestToast());
		// the refused card is dropped: adding another opens the card screen without asking to replace it
		click(mode.get(), R.id.btn_add_bank);
		// The check is that the add-card screen is the next one started, with no prompt about the
		// refused card in between.
		open(VFAddBankCardActivity.class);
	}

	@Test
	public void onlineBankRechargeOpensTheBankPageAndStaysUnpaid() throws Exception {
		start(1);
		// controller keeps the lifecycle controller rather than just the activity; it is needed to
		// pause and resume the cashier on return from the bank page.
		ActivityController<VFRechargeOnlineBankCashierMainActivity> cashier = MoneyFlow.controller(
				VFRechargeOnlineBankCashierMainActivity.class);
		MoneyFlow.waitChildren(cashier.get(), R.id.rg_bank_select);
		type(cashier.get(), R.id.et_amount, "50.00");
		click(cashier.get(), R.id.bt_recharge);
		Intent bank = MoneyFlow.started(VFOnlineBankActivity.class);
		// The bank page must get a non-empty jump_url extra to load.
		assertTrue(bank.getStringExtra("jump_url").length() > 0);
		Robolectric.buildActivity(VFOnlineBankActivity.class, bank).setup();
		// back from the bank page, the cashier asks whether it was paid; nothing was paid there
		cashier.pause().resume();
		// The negative button answers that nothing was paid, so the listener receives code 0 and
		// the balance stays at 1000.00.
		MoneyFlow.answer(AlertDialog.BUTTON_NEGATIVE);
		f.waitResult();
		assertEquals(0, f.result.getResultCode());
		assertEquals(new BigDecimal("1000.00"), balance());
	}

	@Test
	public void walletRechargeScreenChecksAmountAndPicksPaymentMode() throws Exception {
		// The wallet's own recharge screen needs no SDK start; it is built directly.
		RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		assertEquals("充值", text(screen, R.id.tv_title));
		assertFalse(screen.findViewById(R.id.btn_recharge).isEnabled());
		// 50.5 passes the amount check, while 5001 enables the button but is refused with the
		// amount toast when pressed.
		type(screen, R.id.et_money, "50.5");
		click(screen, R.id.btn_recharge);
		assertNotEquals("请输入正确的充值金额!", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.et_money, "5001");
		assertTrue(screen.findViewById(R.id.btn_recharge).isEnabled());
		click(screen, R.id.btn_recharge);
		assertEquals("请输入正确的充值金额!", ShadowToast.getTextOfLatestToast());
		click(screen, R.id.layout_select_parment);
		ShadowActivity.IntentForResult req = shadowOf(screen).getNextStartedActivityForResult();
		SelectPaymentModeActivity mode = Robolectric.buildActivity(SelectPaymentModeActivity.class, req.intent).setup().get();
		mode.AddBankCardIntent(null);
		MoneyFlow.started(AddBankCardActivity.class);
		ListView list = (ListView) mode.findViewById(R.id.listview_payment);
		// Row 1 is clicked with id 0; the mode screen's result carries the card's display name,
		// and that result is then handed back to the recharge screen.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		assertEquals("中国工商银行储蓄卡(尾号4559)", shadowOf(mode).getResultIntent().getStringExtra("name"));
		shadowOf(screen).receiveResult(req.intent, shadowOf(mode).getResultCode(), shadowOf(mode).getResultIntent());

		// nothing in the wallet starts the result screen: it is opened with the extras it reads
		Intent done = new Intent(screen, RechargeSuccessActivity.class).putExtra("bankname", "中国工商银行")
				.putExtra("bankcardnumber", "4559").putExtra("money", "100");
		RechargeSuccessActivity success = Robolectric.buildActivity(RechargeSuccessActivity.class, done).setup().get();
		// The success screen builds its lines from the extras: the money with a suffix, and the
		// bank name and card digits joined by a slash.
		assertEquals("100元", text(success, R.id.tv_recharge_money));
		assertEquals("中国工商银行/4559", text(success, R.id.tv_recharge_card_number));
		// Finishing the success screen leads back to HomeActivity.
		success.ActionFinish(null);
		MoneyFlow.started(HomeActivity.class);
	}
}
