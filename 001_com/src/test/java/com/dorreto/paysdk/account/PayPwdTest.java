/*
 * Drives the pay-password flows under Robolectric: setting, modifying, finding again by identity
 * number and SMS code, checking for a caller, and the wallet user centre rows that open them. Most
 * tests log in with the payee user for setting and with the seed user when an existing password is
 * needed, then start an SDK call from AccountFlow.entry(). open waits for the screen, and task
 * waits until the engine's current task is the expected class, so digits are only typed once that
 * task runs. Stored passwords are compared through WalletState's cipher, not as plain digits.
 */
package com.dorreto.paysdk.account;

import static com.dorreto.paysdk.account.AccountFlow.click;
import static com.dorreto.paysdk.account.AccountFlow.clickText;
import static com.dorreto.paysdk.account.AccountFlow.keys;
import static com.dorreto.paysdk.account.AccountFlow.open;
import static com.dorreto.paysdk.account.AccountFlow.task;
import static com.dorreto.paysdk.account.AccountFlow.type;
import static com.dorreto.paysdk.account.AccountFlow.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFOrder;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.activity.VFCheckRealNameActivity;
import com.dorreto.paysdk.activity.VFFoundPayPwdActivity;
import com.dorreto.paysdk.activity.VFModifyPaymentPwdActivity;
import com.dorreto.paysdk.activity.VFPaymentActivity;
import com.dorreto.paysdk.activity.VFSetPaymentPwdActivity;
import com.dorreto.paysdk.task.impl.FoundPayPwdTaskImpl;
import com.dorreto.paysdk.task.impl.FoundPayPwdVerifySmsTaskImpl;
import com.dorreto.paysdk.task.impl.RealNameCheckTaskImpl;
import com.dorreto.paysdk.task.impl.SetPaymentPwdTaskImpl;
import com.dorreto.paysdk.task.paypwd.impl.PayPwdModifyTaskImpl;
import com.dorreto.paysdk.task.paypwd.impl.PayPwdSetTaskImpl;
import com.dorreto.wallet.activity.WalletMainActivity;
import com.dorreto.wallet.activity.WalletUserCenterActivity;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.start.Flow;
import com.solnorix.plugin.wallet.HostExample;
import com.solnorix.plugin.wallet.PluginBridgeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.wallet.WalletState;

/**
 * The pay password set, modified, found again by SMS and checked for a caller; the user centre (from the wallet
 * main's personal row) offers set, modify and find.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPwdTest {

	@org.junit.After
	public void settleAfterTest() {
		// no late answer of this test may reach the main looper once it has ended
		com.dorreto.wallet.start.Flow.settle();
	}
	/**
	 * A new AccountFlow per test, so result starts null; unlike BankCardTest, each test chooses
	 * its own login.
	 */
	private final AccountFlow f = new AccountFlow();

	/** Types six digits on the screen's keyboard and taps Next. */
	private static void enter(Activity a, String digits) {
		// keys looks for the keyboard inside the whole window, and the Next tap submits one
		// six-digit entry.
		keys(a.getWindow().getDecorView(), digits);
		click(a, R.id.button_next);
	}

	/**
	 * The wallet state keeps payPwd in this cipher form, so every password assertion passes the
	 * typed digits through it.
	 */
	private static String cipher(String digits) {
		return WalletState.payPasswordCipher(digits);
	}

	@Test
	public void setPayPasswordTwiceTheSame() throws Exception {
		f.login(WalletState.PAYEE_MOBILE);
		VFPaySdk.VFSetPayPwd(AccountFlow.entry(), AccountFlow.param(), null, f.listener);
		VFSetPaymentPwdActivity set = open(VFSetPaymentPwdActivity.class);
		// Typing before the set task runs would reach a screen with nothing yet listening to it.
		task(PayPwdSetTaskImpl.class);
		enter(set, "135790");
		// A second entry that differs only shows the mismatch toast; the flow goes on with the
		// first entry, so one more matching entry finishes it.
		enter(set, "135791");
		assertEquals(set.getString(R.string.vf_sdk_two_pwd_not_equal_text), ShadowToast.getTextOfLatestToast());
		assertNull(f.result);
		// 135790, 135791, 135790: the third entry matches the first and the result arrives with
		// code 200.
		enter(set, "135790");
		f.waitResult();
		assertEquals(200, f.result.getResultCode());
		assertEquals("支付密码设置成功!", f.result.getMessage());
		assertEquals(cipher("135790"), wallet().user(WalletState.PAYEE_UID).payPwd);
	}

	@Test
	public void modifyChecksTheOldPasswordFirst() throws Exception {
		f.login(WalletState.SEED_MOBILE);
		VFPaySdk.VFModifyPayPwd(AccountFlow.entry(), AccountFlow.param(), null, f.listener);
		VFModifyPaymentPwdActivity modify = open(VFModifyPaymentPwdActivity.class);
		task(PayPwdModifyTaskImpl.class);
		// A wrong old password is answered asynchronously, hence the wait on the toast, and the
		// screen stays on the old-password step.
		enter(modify, "654321");
		AccountFlow.toast("支付密码错误");
		enter(modify, WalletState.SEED_PAY_PASSWORD);
		// Only after the correct old password does the tip ask for the new one, which must be
		// entered twice.
		AccountFlow.shows(modify, R.id.tv_tip, "请输入新的支付密码");
		enter(modify, "246810");
		enter(modify, "246810");
		f.waitResult();
		assertEquals(200, f.result.getResultCode());
		assertEquals("修改支付密码成功!", f.result.getMessage());
		assertEquals(cipher("246810"), wallet().user(WalletState.SEED_UID).payPwd);
	}

	@Test
	public void modifyCancelAnswersTheCaller() throws Exception {
		f.login(WalletState.SEED_MOBILE);
		VFPaySdk.VFModifyPayPwd(AccountFlow.entry(), AccountFlow.param(), null, f.listener);
		VFModifyPaymentPwdActivity modify = open(VFModifyPaymentPwdActivity.class);
		task(PayPwdModifyTaskImpl.class);
		// Back asks for confirmation first, and confirming answers the caller with 102.
		clickText(modify, "返回");
		AccountFlow.confirmAlert();
		f.waitResult();
		assertEquals(102, f.result.getResultCode());
		// Cancelling leaves the stored password as the seed password's cipher.
		assertEquals(cipher(WalletState.SEED_PAY_PASSWORD), wallet().user(WalletState.SEED_UID).payPwd);
	}

	@Test
	public void foundPayPasswordWithIdNumberAndSmsCode() throws Exception {
		f.login(WalletState.SEED_MOBILE);
		VFPayParam param = AccountFlow.param();
		// The trade type is set explicitly for this flow, unlike the set and modify calls above.
		param.setTradeType(VFTradeTypeEnum.FOUNDPAYPWD.getTradeType());
		VFPaySdk.VFFoundPayPwd(AccountFlow.entry(), param, null, f.listener);
		VFCheckRealNameActivity check = open(VFCheckRealNameActivity.class);
		task(RealNameCheckTaskImpl.class);
		// A 14-digit number is refused on the screen itself, so the toast is read at once without
		// waiting.
		type(check, R.id.et_no, "11010119900307");
		clickText(check, "下一步");
		assertEquals("请输入正确的证件号码！", ShadowToast.getTextOfLatestToast());
		// This 18-character number passes the screen's check but not the server's, so the toast
		// must be waited for.
		type(check, R.id.et_no, "11010519491231002X");
		clickText(check, "下一步");
		AccountFlow.toast("身份信息不对！");
		type(check, R.id.et_no, WalletState.SEED_ID_NO);
		clickText(check, "下一步");
		// After the identity check passes, the flow goes on to the set-password screen, titled for
		// a reset, and then to the SMS screen.
		VFSetPaymentPwdActivity set = open(VFSetPaymentPwdActivity.class);
		task(FoundPayPwdTaskImpl.class);
		assertEquals("重置支付密码", ((TextView) set.findViewById(R.id.text_title)).getText().toString());
		enter(set, "112233");
		enter(set, "112233");
		VFFoundPayPwdActivity sms = open(VFFoundPayPwdActivity.class);
		task(FoundPayPwdVerifySmsTaskImpl.class);
		// The code sent when the SMS screen opened; the resend must replace it.
		final String first = wallet().lastSmsCode(WalletState.SEED_MOBILE);
		// resend is offered once the countdown has run out
		assertFalse(sms.findViewById(R.id.btn_get_code).isEnabled());
		// The send button is disabled while the countdown runs, so the countdown is ended first.
		Flow.endCountdown(sms, R.id.btn_get_code);
		click(sms, R.id.btn_get_code);
		// Resending is done once the wallet state holds a code different from the first.
		AccountFlow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !first.equals(wallet().lastSmsCode(WalletState.SEED_MOBILE));
			}
		});
		// the resend has answered the screen too (its ticket) before the code is typed
		Flow.settle();
		// The newest code is typed, since the first one has been replaced.
		type(sms, R.id.et_code, wallet().lastSmsCode(WalletState.SEED_MOBILE));
		click(sms, R.id.btn_submit);
		f.waitResult();
		assertEquals(200, f.result.getResultCode());
		assertEquals("找回支付密码成功!", f.result.getMessage());
		assertEquals(cipher("112233"), wallet().user(WalletState.SEED_UID).payPwd);
		// Stopped only once the result has been checked.
		Flow.stopTimer(sms);
	}

	/**
	 * Order ORDER-1 for 88.00 with the CHECKPAYPWD trade type; the check answers on the
	 * pay-password dialog.
	 */
	private VFPaymentActivity startCheck() throws Exception {
		VFPayParam param = AccountFlow.param();
		VFOrder order = new VFOrder();
		order.setOrderId("ORDER-1");
		order.setAmount("88.00");
		param.setOrder(order);
		param.setTradeType(VFTradeTypeEnum.CHECKPAYPWD.getTradeType());
		VFPaySdk.VFCheckPayPwd(AccountFlow.entry(), param, null, f.listener);
		return open(VFPaymentActivity.class);
	}

	@Test
	public void checkPayPasswordAnswersTheCaller() throws Exception {
		f.login(WalletState.SEED_MOBILE);
		startCheck();
		AccountFlow.payPassword(WalletState.SEED_PAY_PASSWORD);
		f.waitResult();
		assertEquals(200, f.result.getResultCode());
		// On success the result carries only success true, with code 200.
		assertEquals(true, f.result.getJsonResult().getBoolean("success"));

		// The result and the running flag are cleared before the second start, as login clears
		// them.
		f.result = null;
		VFPaySdk.running = false;
		startCheck();
		// 000000 gets code 105 and the same message as a wrong unbind password.
		AccountFlow.payPassword("000000");
		f.waitResult();
		assertEquals(105, f.result.getResultCode());
		assertEquals("支付密码错误", f.result.getMessage());
	}

	@Test
	public void checkWithoutPayPasswordSetsOneFirst() throws Exception {
		// The payee user is the one the set test gives a password, so the check first asks to set
		// one.
		f.login(WalletState.PAYEE_MOBILE);
		VFPaymentActivity pay = startCheck();
		// Confirming the prompt makes the payment screen start the set screen for a result, which
		// the test builds from the recorded intent.
		AccountFlow.confirmAlert();
		ShadowActivity.IntentForResult request = shadowOf(pay).getNextStartedActivityForResult();
		final VFSetPaymentPwdActivity set = Robolectric.buildActivity(VFSetPaymentPwdActivity.class, request.intent).setup().get();
		task(SetPaymentPwdTaskImpl.class);
		enter(set, "135790");
		enter(set, "135790");
		// the set task has answered (it closes its screen) before the result comes back
		AccountFlow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return wallet().user(WalletState.PAYEE_UID).payPwd.length() > 0 && set.isFinishing();
			}
		});
		// The result carries no data; the payment screen only needs RESULT_OK to go on to the
		// pay-password dialog.
		shadowOf(pay).receiveResult(request.intent, Activity.RESULT_OK, null);
		AccountFlow.payPassword("135790");
		f.waitResult();
		assertEquals(200, f.result.getResultCode());
	}

	@Test
	public void userCentreSetsThenOffersModifyAndFind() throws Exception {
		// This test skips f.login: HostExample logs in instead, and emptying the stored pay
		// password makes the centre start in its set state.
		Flow.reset();
		wallet().user(WalletState.SEED_UID).payPwd = "";
		// the host opens the wallet with its session (its login caches the real-name result the centre reads)
		new HostExample().run();
		Robolectric.buildActivity(PluginBridgeActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PluginBridgeActivity.class)).setup();
		final WalletMainActivity main = open(WalletMainActivity.class);
		// The main screen loads the account info asynchronously, and the personal row is tapped
		// only once it is cached.
		AccountFlow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return DataManager.getInstance().getAccountInfo(main) != null;
			}
		});
		click(main, com.dorreto.wallet.R.id.rl_personal);
		WalletUserCenterActivity centre = open(WalletUserCenterActivity.class);
		AccountFlow.shows(centre, com.dorreto.wallet.R.id.tv_pwd_state, "设置支付密码");
		assertEquals("已认证", ((TextView) centre.findViewById(com.dorreto.wallet.R.id.tv_usercenter_is_verified)).getText().toString());
		View find = centre.findViewById(com.dorreto.wallet.R.id.layout_usercenter_find_pay_password);
		// With no pay password the find row is hidden and the password row offers setting.
		assertEquals(View.GONE, find.getVisibility());

		click(centre, com.dorreto.wallet.R.id.layout_usercenter_set_pay_paw);
		VFSetPaymentPwdActivity set = open(VFSetPaymentPwdActivity.class);
		task(PayPwdSetTaskImpl.class);
		enter(set, "135790");
		enter(set, "135790");
		AccountFlow.toast("支付密码设置成功!");
		// checked again: now set, so the row modifies and finding it is offered
		AccountFlow.shows(centre, com.dorreto.wallet.R.id.tv_pwd_state, "修改支付密码");
		assertEquals(View.VISIBLE, find.getVisibility());
		assertEquals(cipher("135790"), wallet().user(WalletState.SEED_UID).payPwd);
		// The same row now opens the modify screen instead of the set screen.
		click(centre, com.dorreto.wallet.R.id.layout_usercenter_set_pay_paw);
		open(VFModifyPaymentPwdActivity.class);
		// The modify flow just opened is left unfinished, so the flag is cleared before the find
		// row starts another SDK flow.
		VFPaySdk.running = false;
		click(centre, com.dorreto.wallet.R.id.layout_usercenter_find_pay_password);
		open(VFCheckRealNameActivity.class);
	}
}
