/*
 * Covers transfers started through VFPaySdk.VFTransfer as well as the wallet's own transfer
 * screens. start passes trade type 3 and the wallet's transfer_mode setting in the param's config
 * Bundle, then opens the mode chooser. Each SDK test picks a target and fills the form; pay then
 * types the seeded password, closes the result screen and waits for code 200 on the shared
 * listener. Balances for payer and payee are read back from WalletState. The last test drives the
 * wallet screens alone and checks their input toasts, the contact picker and the bank filter.
 */
package com.dorreto.paysdk.money;

import static com.dorreto.paysdk.money.MoneyFlow.balance;
import static com.dorreto.paysdk.money.MoneyFlow.click;
import static com.dorreto.paysdk.money.MoneyFlow.open;
import static com.dorreto.paysdk.money.MoneyFlow.pick;
import static com.dorreto.paysdk.money.MoneyFlow.type;
import static com.dorreto.wallet.start.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.ListView;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.activity.VFSelectBankNameActivity;
import com.dorreto.paysdk.activity.VFSelectCityActivity;
import com.dorreto.paysdk.activity.VFSelectProvinceActivity;
import com.dorreto.paysdk.activity.VFSelectSubBranchActivity;
import com.dorreto.paysdk.activity.VFTransferResultActivity;
import com.dorreto.paysdk.activity.VFTransferToWalletActivity;
import com.dorreto.paysdk.activity.deal.VFTransfer2CardActivity;
import com.dorreto.paysdk.activity.deal.VFTransferModeSelectActivity;
import com.dorreto.wallet.activity.transfer.ComfrimTransferActivity;
import com.dorreto.wallet.activity.transfer.MineBankCardActivity;
import com.dorreto.wallet.activity.transfer.SelectAccountBankActivity;
import com.dorreto.wallet.activity.transfer.SelectWalletAccountActivity;
import com.dorreto.wallet.activity.transfer.TransferActivity;
import com.dorreto.wallet.activity.transfer.TransferToBankCardActivity;
import com.dorreto.wallet.activity.transfer.TransferToWalletActivity;
import com.dorreto.wallet.app.IApplication;
import com.dorreto.wallet.bean.ContactInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Arrays;

import backend.wallet.WalletState;

/** VFTransfer with the wallet's configured transfer mode ("all": the chooser first); the wallet's own transfer screens. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {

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

	private VFTransferModeSelectActivity start() throws Exception {
		VFPayParam param = f.param(3);
		Bundle args = new Bundle();
		// With this mode the chooser comes first, so start opens VFTransferModeSelectActivity and
		// returns it for the tests to click.
		args.putString("transfer_mode", IApplication.getInstance().getConfig("transfer_mode"));
		param.setConfigBundle(args);
		VFPaySdk.VFTransfer(f.entry, param, null, f.listener);
		return open(VFTransferModeSelectActivity.class);
	}

	private void pay() throws Exception {
		MoneyFlow.payPassword(WalletState.SEED_PAY_PASSWORD);
		// The result screen is closed before the wait for the listener's answer.
		open(VFTransferResultActivity.class).ActionFinish(null);
		f.waitResult();
		assertEquals(200, f.result.getResultCode());
	}

	@Test
	public void transferToWalletAccountMovesTheMoney() throws Exception {
		click(start(), R.id.layout_transfer_to_wallet);
		VFTransferToWalletActivity screen = open(VFTransferToWalletActivity.class);
		// Waits until the screen shows the amount that can be sent before typing one.
		MoneyFlow.waitText(screen, R.id.tv_withdraw_money);
		type(screen, R.id.et_money, "50.00");
		screen.ActionNext(null);
		// Without an account the next step is refused with a toast and no password is asked.
		assertEquals("请输入账户!", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.et_account, WalletState.PAYEE_MOBILE);
		screen.ActionNext(null);
		pay();
		// 1000.00 minus 50.00 leaves 950.00 for the payer, and the payee found by mobile holds
		// 50.00.
		assertEquals(new BigDecimal("950.00"), balance());
		assertEquals(new BigDecimal("50.00"), MoneyFlow.wallet().userByMobile(WalletState.PAYEE_MOBILE).balance);
	}

	@Test
	public void transferToCardWithPickedBranch() throws Exception {
		click(start(), R.id.layout_transfer_to_card);
		VFTransfer2CardActivity screen = open(VFTransfer2CardActivity.class);
		type(screen, R.id.tv_name, "李四");
		type(screen, R.id.et_account, "6222020200112233445");
		// Each picker is opened from its row, its first entry is chosen and its result is handed
		// back, in this order: province, city, bank, sub-branch.
		pick(screen, R.id.layout_province, VFSelectProvinceActivity.class, 0);
		pick(screen, R.id.layout_city, VFSelectCityActivity.class, 0);
		pick(screen, R.id.layout_bank, VFSelectBankNameActivity.class, 0);
		pick(screen, R.id.layout_subbranch, VFSelectSubBranchActivity.class, 0);
		type(screen, R.id.et_money, "30.00");
		screen.ActionNext(null);
		pay();
		// 1000.00 minus 30.00 leaves 970.00.
		assertEquals(new BigDecimal("970.00"), balance());
	}

	@Test
	public void backOnTheChooserAnswersCancel() throws Exception {
		start().ActionBack(null);
		f.waitResult();
		// Backing out of the chooser ends the flow with code 102 on the listener.
		assertEquals(102, f.result.getResultCode());
	}

	@Test
	public void walletTransferScreensCheckPayeeAndReachConfirm() throws Exception {
		TransferActivity home = Robolectric.buildActivity(TransferActivity.class).setup().get();
		// The wallet's transfer home lists three rows.
		assertEquals(3, ((ListView) home.findViewById(com.dorreto.wallet.R.id.listview_transfer)).getCount());
		click(home, com.dorreto.wallet.R.id.layout_to_contacts);
		MoneyFlow.started(SelectWalletAccountActivity.class);
		click(home, R.id.layout_transfer_to_wallet);
		TransferToWalletActivity wallet = open(TransferToWalletActivity.class);
		// A seven-digit account is refused as a phone number; a valid mobile then gets as far as
		// the amount check.
		type(wallet, R.id.et_account, "1390000");
		click(wallet, com.dorreto.wallet.R.id.btn_next);
		assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());
		type(wallet, R.id.et_account, WalletState.PAYEE_MOBILE);
		click(wallet, com.dorreto.wallet.R.id.btn_next);
		assertEquals("请输入转账金额!", ShadowToast.getTextOfLatestToast());
		// the payee picked from the phone book opens the transfer screen again
		RoboCursor phoneBook = new RoboCursor();
		// The content resolver answers the phone-contacts query with one row whose number has
		// spaces and a dash; the test expects the account handed on to equal PAYEE_MOBILE.
		phoneBook.setColumnNames(Arrays.asList("display_name", "data1"));
		phoneBook.setResults(new Object[][] { { "王五", "139 0000-0009" } });
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
				.setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneBook);
		click(wallet, com.dorreto.wallet.R.id.iv_contacts);
		SelectWalletAccountActivity contacts = open(SelectWalletAccountActivity.class);
		ListView list = (ListView) contacts.findViewById(com.dorreto.wallet.R.id.listview_contact);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// Picking the contact starts the wallet transfer screen again, with a ContactInfo extra
		// whose account also fills the account field.
		wallet = open(TransferToWalletActivity.class);
		ContactInfo payee = wallet.getIntent().getParcelableExtra("contactInfo");
		assertEquals(WalletState.PAYEE_MOBILE, payee.getAccount());
		assertEquals(WalletState.PAYEE_MOBILE, text(wallet, R.id.et_account));

		click(home, com.dorreto.wallet.R.id.layout_transfer_to_bank_card);
		TransferToBankCardActivity card = open(TransferToBankCardActivity.class);
		click(card, com.dorreto.wallet.R.id.layout_bank_card);
		ShadowActivity.IntentForResult req = shadowOf(card).getNextStartedActivityForResult();
		SelectAccountBankActivity banks = Robolectric.buildActivity(SelectAccountBankActivity.class, req.intent).setup().get();
		// The filter text narrows the bank list to a single row, which is picked and handed back
		// to the card screen.
		type(banks, com.dorreto.wallet.R.id.filter_edit, "招商");
		list = (ListView) banks.findViewById(com.dorreto.wallet.R.id.list_bank);
		assertEquals(1, list.getCount());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		shadowOf(card).receiveResult(req.intent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
		assertEquals("招商银行", text(card, R.id.tv_bank));
		// This number has 15 digits and is refused; the next one, with 16 digits, passes.
		type(card, R.id.et_card_number, "6222 0212 3456 789");
		card.ActionNext(null);
		assertEquals("请输入正确的银行卡号!", ShadowToast.getTextOfLatestToast());
		type(card, R.id.et_card_number, "6222 0212 3456 7890");
		type(card, R.id.et_name, "李四");
		type(card, R.id.et_money, "30.00");
		// With bank, card number, name and amount filled in, the next step opens the confirm
		// screen.
		card.ActionNext(null);
		assertEquals("转账到银行卡", text(open(ComfrimTransferActivity.class), R.id.tv_title));
		// The card icon opens the user's own card list.
		click(card, com.dorreto.wallet.R.id.image_select_bank_card);
		MoneyFlow.started(MineBankCardActivity.class);
	}
}
