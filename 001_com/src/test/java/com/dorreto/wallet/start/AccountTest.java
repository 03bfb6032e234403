/*
 * Tests the account information screen and the forgotten and reset login password flow, each
 * starting from Flow.reset. The password flow makes one bad input at a time and waits for that
 * check's toast before fixing only that field. This way each check is reached in turn until the
 * next screen opens.
 */
package com.dorreto.wallet.start;

import static com.dorreto.wallet.start.Flow.click;
import static com.dorreto.wallet.start.Flow.toast;
import static com.dorreto.wallet.start.Flow.type;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.account.AccountInfomationActivity;
import com.dorreto.wallet.activity.login.FoundPwdActivity;
import com.dorreto.wallet.activity.login.ResetPwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import backend.wallet.WalletState;

/** The account information (bound phone), forgotten and reset login password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@org.junit.After
	public void settleAfterTest() {
		// no late answer of this test may reach the main looper once it has ended
		com.dorreto.wallet.start.Flow.settle();
	}

	@Before
	public void setUp() {
		Flow.reset();
	}

	@Test
	public void accountInfoShowsBoundPhoneMasked() throws Exception {
		// Flow.login stores the user in DataManager first, so the screen built next finds a
		// logged-in user.
		Flow.login(WalletState.SEED_MOBILE, WalletState.SEED_PASSWORD);
		final AccountInfomationActivity info = Robolectric.buildActivity(AccountInfomationActivity.class).setup().get();
		Flow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The bound phone arrives with an HTTP answer and shows with its middle four
				// digits masked, so the test waits for that text.
				return "138****0000".equals(Flow.text(info, R.id.tv_bind_phone));
			}
		});
	}

	@Test
	public void foundPasswordChecksMobileAndCodeThenResetChecksPasswords() throws Exception {
		FoundPwdActivity found = Robolectric.buildActivity(FoundPwdActivity.class).setup().get();
		// A seven-digit number fails the first check before any code is looked at.
		type(found, R.id.et_sms_check_code, "1380000");
		click(found, R.id.btn_next);
		toast("请输入正确的手机号!");
		type(found, R.id.et_sms_check_code, WalletState.SEED_MOBILE);
		// A three-digit code fails; the four-digit one below passes.
		type(found, R.id.et_check_code, "123");
		click(found, R.id.btn_next);
		toast("请输入正确的验证码!");
		type(found, R.id.et_check_code, "1234");
		click(found, R.id.btn_next);
		ResetPwdActivity reset = Flow.open(ResetPwdActivity.class);

		type(reset, R.id.et_new_pwd, "abc123");
		type(reset, R.id.et_confrim_pwd, "abc124");
		// ActionNext is called directly with a null view; "abc124" has six characters, so that
		// first attempt fails only on the mismatch, and "abc12" then fails only on length.
		reset.ActionNext(null);
		toast("两次密码输入不一致!");
		type(reset, R.id.et_confrim_pwd, "abc12");
		reset.ActionNext(null);
		toast("密码长度不得小于6位!");
		type(reset, R.id.et_confrim_pwd, "abc123");
		reset.ActionNext(null);
		// Success is reported in a dialog, read from its content text, not in a toast.
		Dialog done = ShadowDialog.getLatestDialog();
		assertEquals("恭喜您重置密码成功!", ((TextView) done.findViewById(R.id.my_alert_content)).getText().toString());
	}
}
