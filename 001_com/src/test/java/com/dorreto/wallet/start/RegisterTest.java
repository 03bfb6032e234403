/*
 * Walks the registration screens under Robolectric. It fills and submits RegisterMainActivity,
 * confirms the dialog to reach RegisterCodeActivity, then resends and enters the SMS code the
 * wallet back-end recorded. It also opens RegisterSetPwdActivity directly. Each test resets
 * through Flow.reset() and builds a new RegisterMainActivity. Tests that leave the code screen
 * running call Flow.stopTimer on it before they end.
 */
package com.dorreto.wallet.start;

import static com.dorreto.wallet.start.Flow.click;
import static com.dorreto.wallet.start.Flow.open;
import static com.dorreto.wallet.start.Flow.toast;
import static com.dorreto.wallet.start.Flow.type;
import static com.dorreto.wallet.start.Flow.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dorreto.paysdk.security.VFKeyBoardView;
import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.login.RegisterCodeActivity;
import com.dorreto.wallet.activity.login.RegisterMainActivity;
import com.dorreto.wallet.activity.login.RegisterSetPwdActivity;
import com.dorreto.wallet.activity.login.UsersSignActivity;
import com.dorreto.wallet.pattern.CreateGesturePwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * RegisterMainActivity (apply) to RegisterCodeActivity (resend, confirm).
 * RegisterSetPwdActivity (its keyboard, then gesture setup) and UsersSignActivity, which nothing starts.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	@org.junit.After
	public void settleAfterTest() {
		// no late answer of this test may reach the main looper once it has ended
		com.dorreto.wallet.start.Flow.settle();
	}
	/**
	 * Every test registers this one mobile, so the SMS and user lookups through wallet() are keyed
	 * by it.
	 */
	private static final String MOBILE = "13700000001";
	private RegisterMainActivity main;

	@Before
	public void setUp() {
		Flow.reset();
		main = Robolectric.buildActivity(RegisterMainActivity.class).setup().get();
	}

	/**
	 * Fills all three fields and the protocol box and then submits, so each call is one complete
	 * attempt; the box is set with setChecked, not clicked.
	 */
	private void fill(String nick, String mobile, String pwd, boolean agree) {
		type(main, R.id.et_nick_name, nick);
		type(main, R.id.et_phone, mobile);
		type(main, R.id.et_password, pwd);
		((CheckBox) main.findViewById(R.id.cb_protocol)).setChecked(agree);
		click(main, R.id.btn_submit);
	}

	/**
	 * Valid input passes validation and raises a confirmation dialog, whose OK layout must be
	 * clicked before the code screen starts; the started screen is returned.
	 */
	private RegisterCodeActivity apply() throws Exception {
		fill("新用户", MOBILE, "abc12345", true);
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.my_alert_dialog_ok_layout).performClick();
		return open(RegisterCodeActivity.class);
	}

	@Test
	public void applyResendAndConfirmRegisterTheUser() throws Exception {
		final RegisterCodeActivity code = apply();
		// resend is offered once the countdown has run out
		assertFalse(code.findViewById(R.id.btn_get_code).isEnabled());
		// The resend button starts disabled, so the countdown is ended first to make the click
		// reach it.
		Flow.endCountdown(code, R.id.btn_get_code);
		click(code, R.id.btn_get_code);
		// The first SMS was sent by apply, so a count of two means the resend has reached the
		// back-end.
		Flow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return wallet().smsTo(MOBILE).size() == 2;
			}
		});
		// the resend has answered the screen too (its ticket) before the code is typed
		Flow.settle();
		// lastSmsCode gives the newer of the two codes, the one the resend sent.
		type(code, R.id.et_code, wallet().lastSmsCode(MOBILE));
		click(code, R.id.btn_submit);
		// The screen finishes only after the back-end has answered the submit, so the test polls
		// isFinishing instead of asserting straight away.
		Flow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return code.isFinishing();
			}
		});
		assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
		assertEquals(MOBILE, wallet().userByMobile(MOBILE).bindPhone);
		// Stops the code screen's countdown so it does not keep running after the test.
		Flow.stopTimer(code);
	}

	@Test
	public void badInputIsRefusedBeforeAnySms() throws Exception {
		// Each attempt breaks exactly one rule while the other inputs stay valid: a one-character
		// nickname, then a five-digit mobile, then an all-digit password, then an unchecked
		// protocol box.
		fill("x", MOBILE, "abc12345", true);
		toast("请输入2-15位的字符，可包含中文、数字、英文字母、下划线昵称!");
		fill("新用户", "12345", "abc12345", true);
		toast("请输入正确的手机号！");
		fill("新用户", MOBILE, "12345678", true);
		toast("请输入8~16位数字和字母,不能为纯数字或纯字母!");
		fill("新用户", MOBILE, "abc12345", false);
		toast("您还未同意《云桥账户服务协议》!");
		// None of the four refused attempts sent an SMS, so the back-end holds no code for the
		// mobile.
		assertEquals(null, wallet().lastSmsCode(MOBILE));
	}

	@Test
	public void wrongSmsCodeIsRefused() throws Exception {
		RegisterCodeActivity code = apply();
		// The back-end never sent this code, so it is refused and no user is created for the
		// mobile.
		type(code, R.id.et_code, "0000");
		click(code, R.id.btn_submit);
		toast("短信验证码错误");
		assertTrue(wallet().userByMobile(MOBILE) == null);
		Flow.stopTimer(code);
	}

	@Test
	public void setPasswordScreenLeadsToGestureSetupAndSignScreenOpens() throws Exception {
		// The set-password screen is started directly with the mobile and "S1", not reached
		// through the code screen.
		RegisterSetPwdActivity.start(main, MOBILE, "S1");
		RegisterSetPwdActivity set = open(RegisterSetPwdActivity.class);
		// the password view opens its keyboard at the bottom of the screen's parent layout
		click(set, R.id.password_view);
		ViewGroup parent = (ViewGroup) set.findViewById(R.id.layout_parent);
		// The keyboard view is added as the last child of the parent layout, which is why only the
		// final child is checked.
		assertTrue(parent.getChildAt(parent.getChildCount() - 1) instanceof VFKeyBoardView);
		click(set, R.id.btn_next);
		assertEquals("恭喜您注册成功云桥账户!", Flow.customToast());
		// Moves the main looper two seconds ahead, so the work that follows the success toast can
		// start the gesture screen and finish this one.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Flow.started(CreateGesturePwdActivity.class);
		assertTrue(set.isFinishing());

		// The sign screen is built on its own, since no screen under test starts it; only its
		// title is checked.
		UsersSignActivity sign = Robolectric.buildActivity(UsersSignActivity.class).setup().get();
		assertEquals("用户签约", Flow.text(sign, R.id.tv_title));
	}
}
