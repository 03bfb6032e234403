/*
 * Tests both bind-mobile screens against the local backend: the login's screen for a merchant with
 * no bound phone, and the account's change of the bound mobile through the SDK. SMS codes are read
 * back from the backend's wallet state. smsTo waits until the expected number of messages has gone
 * to a mobile. Each screen runs a resend countdown on a Timer, which the test stops with
 * Flow.stopTimer at its end.
 */
package com.dorreto.wallet.start;

import static com.dorreto.wallet.start.Flow.click;
import static com.dorreto.wallet.start.Flow.open;
import static com.dorreto.wallet.start.Flow.started;
import static com.dorreto.wallet.start.Flow.toast;
import static com.dorreto.wallet.start.Flow.type;
import static com.dorreto.wallet.start.Flow.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.activity.VFPaymentActivity;
import com.dorreto.paysdk.activity.account.VFBindPhoneActivity;
import com.dorreto.wallet.activity.HomeActivity;
import com.dorreto.wallet.activity.account.BindMobileActivity;
import com.dorreto.wallet.activity.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.MerchantState;
import backend.wallet.WalletState;

/** The login's bind-mobile screen, and the account's change of the bound mobile by the SDK. */
@RunWith(RobolectricTestRunner.class)
public class BindMobileTest {

	@org.junit.After
	public void settleAfterTest() {
		// no late answer of this test may reach the main looper once it has ended
		com.dorreto.wallet.start.Flow.settle();
	}

	@Before
	public void setUp() {
		Flow.reset();
	}

	/**
	 * The count must equal the number of messages sent so far, so an extra send makes the wait
	 * time out.
	 */
	private static void smsTo(final String mobile, final int count) throws Exception {
		Flow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return wallet().smsTo(mobile).size() == count;
			}
		});
		// the code request has answered the screen too (its ticket) before the code is typed
		Flow.settle();
	}

	@Test
	public void loginWithoutPhoneBindsMobileThenOpensHome() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// A new merchant with no bound phone is added on the backend.
		MerchantState m = BackendServer.state().merchant;
		m.addMerchant("13700000002", "merchant123", "新店");
		type(login, com.dorreto.wallet.R.id.et_phone, "13700000002");
		// The ticket from the backend login is typed as the password.
		type(login, com.dorreto.wallet.R.id.et_pwd, m.login(m.merchant("13700000002"), "t").tk);
		click(login, com.dorreto.wallet.R.id.btn_login);
		// A login with no bound phone starts BindMobileActivity; the test builds that screen from
		// the captured intent.
		Intent bindIntent = started(com.dorreto.wallet.activity.login.BindMobileActivity.class);
		final Activity bind = Flow.start(com.dorreto.wallet.activity.login.BindMobileActivity.class, bindIntent);

		// A seven-digit number is refused with a toast.
		type(bind, com.dorreto.wallet.R.id.et_mobile, "1370000");
		click(bind, com.dorreto.wallet.R.id.btn_get_code);
		toast("请输入正确的手机号！");
		type(bind, com.dorreto.wallet.R.id.et_mobile, "13700000003");
		click(bind, com.dorreto.wallet.R.id.btn_get_code);
		// The get-code button is disabled as soon as a code is requested.
		assertFalse(bind.findViewById(com.dorreto.wallet.R.id.btn_get_code).isEnabled());
		smsTo("13700000003", 1);
		type(bind, com.dorreto.wallet.R.id.et_code, wallet().lastSmsCode("13700000003"));
		click(bind, com.dorreto.wallet.R.id.btn_submit);
		Flow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return bind.isFinishing();
			}
		});
		// The screen finishes with RESULT_OK once the backend records the new phone.
		assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
		assertEquals("13700000003", wallet().userByMobile("13700000003").bindPhone);
		Flow.stopTimer(bind);
		// Passing RESULT_OK back to the login screen makes it go on to HomeActivity.
		shadowOf(login).receiveResult(bindIntent, Activity.RESULT_OK, null);
		started(HomeActivity.class);
	}

	@Test
	public void accountChangesBoundMobileWithPayPasswordAndSmsCode() throws Exception {
		Flow.login(WalletState.SEED_MOBILE, WalletState.SEED_PASSWORD);
		// BIND_PHONE carries the masked number that the screen displays.
		BindMobileActivity account = Flow.start(BindMobileActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BindMobileActivity.class)
						.putExtra(BindMobileActivity.BIND_PHONE, "138****0000"));
		assertEquals("138****0000", Flow.text(account, com.dorreto.wallet.R.id.tv_bind_phone));
		click(account, com.dorreto.wallet.R.id.layout_modify_mobile);
		// Changing the mobile first asks for the pay password on the SDK's payment screen.
		open(VFPaymentActivity.class);
		Flow.payPassword(WalletState.SEED_PAY_PASSWORD);
		final VFBindPhoneActivity phone = open(VFBindPhoneActivity.class);

		type(phone, R.id.et_mobile, "13700000004");
		// The countdown runs before any click; waiting until the button reads 58 shows that it has
		// ticked at least once.
		Flow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "58秒后重发".equals(Flow.text(phone, R.id.btn_get_code));
			}
		});
		click(phone, R.id.btn_get_code);
		// asking again restarts the countdown at a full minute (one timer, not a second one beside the first)
		Thread.sleep(200);
		Flow.idle();
		assertEquals("59秒后重发", Flow.text(phone, R.id.btn_get_code));
		assertFalse(phone.findViewById(R.id.btn_get_code).isEnabled());
		smsTo("13700000004", 1);
		// A wrong code is refused with a toast before the real one is typed.
		type(phone, R.id.et_code, "000000");
		click(phone, R.id.btn_submit);
		toast("短信验证码错误");
		type(phone, R.id.et_code, wallet().lastSmsCode("13700000004"));
		click(phone, R.id.btn_submit);
		toast("绑定手机成功!");
		// The change is stored on the seeded user's record, found by its original mobile.
		assertEquals("13700000004", wallet().userByMobile(WalletState.SEED_MOBILE).bindPhone);
		Flow.stopTimer(phone);
	}
}
