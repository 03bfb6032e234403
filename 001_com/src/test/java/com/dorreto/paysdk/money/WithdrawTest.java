/*
 * Checks withdrawals through VFPaySdk.VFWithdraw and through the wallet's own WithdrawActivity.
 * start calls the SDK with trade type 2 and keeps the withdraw screen's controller, so a test can
 * take the screen through its lifecycle after binding a card. withdraw types the amount, enters
 * the seeded pay password and closes the result screen. It then expects code 200 with the success
 * message, and the balance is read back from the backend WalletState.
 */
package com.dorreto.paysdk.money;

import static com.dorreto.paysdk.money.MoneyFlow.balance;
import static com.dorreto.paysdk.money.MoneyFlow.click;
import static com.dorreto.paysdk.money.MoneyFlow.open;
import static com.dorreto.paysdk.money.MoneyFlow.type;
import static com.dorreto.wallet.start.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.activity.VFAddWithdrawBankCardActivity;
import com.dorreto.paysdk.activity.VFSelectBankNameActivity;
import com.dorreto.paysdk.activity.VFTransferResultActivity;
import com.dorreto.paysdk.activity.VFWithdrawActivity;
import com.dorreto.paysdk.bean.PaymentLimit;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.wallet.activity.recharge.WithdrawActivity;
import com.dorreto.wallet.activity.transfer.SelectPaymentModeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.wallet.WalletState;

/** VFWithdraw as the wallet starts it; the wallet's own withdraw screen. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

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

	private ActivityController<VFWithdrawActivity> start() throws Exception {
		VFPaySdk.VFWithdraw(f.entry, f.param(2), null, f.listener);
		return MoneyFlow.controller(VFWithdrawActivity.class);
	}

	private void withdraw(VFWithdrawActivity screen, String amount) throws Exception {
		type(screen, R.id.et_money, amount);
		click(screen, R.id.btn_withdraw);
		MoneyFlow.payPassword(WalletState.SEED_PAY_PASSWORD);
		open(VFTransferResultActivity.class).ActionFinish(null);
		f.waitResult();
		assertEquals(200, f.result.getResultCode());
		assertEquals("提现成功!", f.result.getMessage());
	}

	@Test
	public void withdrawTakesMoneyToTheCard() throws Exception {
		VFWithdrawActivity screen = start().get();
		// the limits of /user/queryuserInfo.htm are shown once the auth task is done
		MoneyFlow.waitText(screen, R.id.tv_money);
		assertEquals("招商银行", ((android.widget.TextView) screen.findViewById(R.id.tv_bank_name)).getText());
		withdraw(screen, "200.00");
		// 1000.00 minus 200.00 leaves 800.00.
		assertEquals(new BigDecimal("800.00"), balance());
	}

	@Test
	public void withoutCardTheCardIsBoundFirst() throws Exception {
		// With the seeded cards cleared, the screen first asks to bind one; the positive button
		// accepts, and the card screen is started for a result.
		MoneyFlow.wallet().user(WalletState.SEED_UID).cards.clear();
		ActivityController<VFWithdrawActivity> withdraw = start();
		MoneyFlow.answer(AlertDialog.BUTTON_POSITIVE);
		VFAddWithdrawBankCardActivity card = Robolectric.buildActivity(VFAddWithdrawBankCardActivity.class,
				shadowOf(withdraw.get()).getNextStartedActivityForResult().intent).setup().get();
		type(card, R.id.et_account, "6222020200112233445");
		MoneyFlow.pick(card, R.id.layout_bank, VFSelectBankNameActivity.class, 0);
		card.ActionFinish(null);
		// The screen is restarted only once both the backend's card list and the SDK's cached
		// limit list hold exactly one card.
		MoneyFlow.waitUntil(new MoneyFlow.Cond() {
			public boolean ok() {
				// the answer handled too: the bind task keeps the new card with the limits the screen reloads
				PaymentLimit limit = SDKDataManager.getInstance().getPaymentLimit();
				return MoneyFlow.wallet().user(WalletState.SEED_UID).cards.size() == 1 && limit != null
						&& limit.getTradeCardList() != null && limit.getTradeCardList().size() == 1;
			}
		});
		// Restarting the withdraw screen lets it pick up the newly bound card before the
		// withdrawal.
		withdraw.pause().stop().restart().start().resume();
		withdraw(withdraw.get(), "100.00");
		// 1000.00 minus 100.00 leaves 900.00.
		assertEquals(new BigDecimal("900.00"), balance());
	}

	@Test
	public void tooLargeAmountAndWrongPasswordAreRefused() throws Exception {
		VFWithdrawActivity screen = start().get();
		MoneyFlow.waitText(screen, R.id.tv_money);
		// 1000.01 is one cent over the seeded 1000.00, so it is refused before any password is
		// asked and no result reaches the listener.
		type(screen, R.id.et_money, "1000.01");
		click(screen, R.id.btn_withdraw);
		assertEquals("提现金额不能大于可转出金额!", ShadowToast.getTextOfLatestToast());
		assertNull(f.result);
		type(screen, R.id.et_money, "10.00");
		click(screen, R.id.btn_withdraw);
		// A wrong password: the listener gets the server's message, and the balance stays at
		// 1000.00.
		MoneyFlow.payPassword("111111");
		f.waitResult();
		// the pay actions hand on the server's message (with the HTTP status as code)
		assertEquals("支付密码错误", f.result.getMessage());
		assertEquals(new BigDecimal("1000.00"), balance());
	}

	@Test
	public void walletWithdrawScreenShowsBalanceAndTakesAnAmount() throws Exception {
		// The wallet's screen is built directly, without the SDK start, and shows its own balance
		// line and hint.
		WithdrawActivity screen = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
		assertEquals("提现", text(screen, R.id.tv_title));
		assertEquals("可转出余额: 4936.80元", text(screen, com.dorreto.wallet.R.id.tv_turn_out_money));
		assertEquals("预计2小时内到账", text(screen, com.dorreto.wallet.R.id.tv_hint));
		assertFalse(screen.findViewById(R.id.btn_withdraw).isEnabled());
		// The withdraw button is disabled while the field is empty, and typing 100 enables it.
		type(screen, R.id.et_money, "100");
		assertTrue(screen.findViewById(R.id.btn_withdraw).isEnabled());
		click(screen, R.id.layout_select_parment);
		// The payment mode row starts the wallet's SelectPaymentModeActivity for a result.
		assertEquals(SelectPaymentModeActivity.class.getName(),
				shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}
}
