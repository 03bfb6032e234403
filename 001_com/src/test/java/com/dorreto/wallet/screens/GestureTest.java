/*
 * Robolectric tests of the gesture pattern and local password screens, each run after
 * Screens.login(). A pattern is created through the security centre switch and drawn twice, with
 * the main looper advanced past each stage delay. It is then read back from UserLocalStorage,
 * keyed by the seeded mobile. The unlock screen is built from the intent the centre started for a
 * result, and its RESULT_OK is handed back so the centre clears the switch. Other tests check the
 * rejection messages for short or mismatched patterns, and the input checks, toasts and panels of
 * the amend and find password screens.
 */
package com.dorreto.wallet.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.login.FoundPayPwdActivity;
import com.dorreto.wallet.activity.more.AmendLoginPwdActivity;
import com.dorreto.wallet.activity.more.AmendPaymentPwdActivity;
import com.dorreto.wallet.activity.transfer.MineBankCardActivity;
import com.dorreto.wallet.activity.more.SecurityCenterActivity;
import com.dorreto.wallet.common.UserLocalStorage;
import com.dorreto.wallet.pattern.CreateGesturePwdActivity;
import com.dorreto.wallet.pattern.UnlockGesturePwdActivity;
import com.dorreto.wallet.start.Flow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.wallet.WalletState;

/**
 * A pattern drawn twice from the security centre is saved for the user; unlock accepts it and refuses another.
 * The local password screens (amend the login or pay password, find the pay password) check what is typed.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {

	@org.junit.After
	public void settleAfterTest() {
		// no late answer of this test may reach the main looper once it has ended
		com.dorreto.wallet.start.Flow.settle();
	}

	@Before
	public void setUp() throws Exception {
		Screens.login();
	}

	@Test
	public void patternSetFromSecurityCentreUnlocksAndAnotherIsRefused() throws Exception {
		SecurityCenterActivity centre = Robolectric.buildActivity(SecurityCenterActivity.class).setup().get();
		// Before any pattern exists the amend-pattern row is hidden; the second centre built below
		// must show it once one is saved.
		assertEquals(View.GONE, centre.findViewById(R.id.layout_amend_gesture_pwd).getVisibility());
		Flow.click(centre, R.id.splitbutton);
		CreateGesturePwdActivity create = Flow.open(CreateGesturePwdActivity.class);
		// Screens.draw takes cell indexes; the saved value is their digits joined, so cells 0, 1,
		// 2, 5 are kept as "0125".
		Screens.draw(create.findViewById(R.id.gesturepwd_create_lockview), 0, 1, 2, 5);
		// a second drawing within the 500 ms before the confirm stage is ignored
		Screens.draw(create.findViewById(R.id.gesturepwd_create_lockview), 3, 4, 5, 8);
		// 600 ms is past the 500 ms delay, so the screen reaches its confirm prompt before the
		// matching drawing.
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		assertEquals("请再次绘制手势密码", Flow.text(create, R.id.gesturepwd_create_text));
		Screens.draw(create.findViewById(R.id.gesturepwd_create_lockview), 0, 1, 2, 5);
		// A drawing that matches the first finishes the screen after the same delay and stores the
		// pattern for the seeded mobile.
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		assertTrue(create.isFinishing());
		assertEquals("0125", UserLocalStorage.getInstance().getGesturePwd(WalletState.SEED_MOBILE));

		// switching it off asks for the pattern: the same columns on other rows is another pattern
		centre = Robolectric.buildActivity(SecurityCenterActivity.class).setup().get();
		assertEquals(View.VISIBLE, centre.findViewById(R.id.layout_amend_gesture_pwd).getVisibility());
		Flow.click(centre, R.id.splitbutton);
		// The centre starts the unlock screen for a result, so the test builds that screen from
		// the same intent and later delivers the result to the centre itself with receiveResult.
		ShadowActivity.IntentForResult check = shadowOf(centre).getNextStartedActivityForResult();
		UnlockGesturePwdActivity unlock = Robolectric.buildActivity(UnlockGesturePwdActivity.class, check.intent).setup().get();
		// The wrong pattern uses up one try, which the message reports; the right one then sets
		// RESULT_OK on the unlock screen.
		Screens.draw(unlock.findViewById(R.id.gesturepwd_unlock_lockview), 3, 4, 5, 8);
		assertEquals("密码错误，还可以再输入4次", Flow.text(unlock, R.id.gesturepwd_unlock_text));
		Screens.draw(unlock.findViewById(R.id.gesturepwd_unlock_lockview), 0, 1, 2, 5);
		assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());
		shadowOf(centre).receiveResult(check.intent, Activity.RESULT_OK, null);
		// Once the OK result arrives, the centre has turned the pattern switch off for the seeded
		// mobile.
		assertFalse(UserLocalStorage.getInstance().getGesturePwdSwitch(WalletState.SEED_MOBILE));
	}

	@Test
	public void shortOrUnconfirmedPatternIsNotSaved() throws Exception {
		CreateGesturePwdActivity create = Robolectric.buildActivity(CreateGesturePwdActivity.class).setup().get();
		// Three cells are below the four-cell minimum, so the screen asks for a new drawing and
		// stays in its first stage.
		Screens.draw(create.findViewById(R.id.gesturepwd_create_lockview), 0, 1, 2);
		assertEquals("至少连接4个点，请重新绘制", Flow.text(create, R.id.gesturepwd_create_text));
		Screens.draw(create.findViewById(R.id.gesturepwd_create_lockview), 0, 4, 8, 5);
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		// After a valid first drawing and the delay, a confirmation ending on cell 7 instead of 8
		// brings the mismatch message, and no pattern is stored.
		Screens.draw(create.findViewById(R.id.gesturepwd_create_lockview), 0, 4, 8, 7);
		assertEquals("与上次绘制不一致，请重新绘制", Flow.text(create, R.id.gesturepwd_create_text));
		assertEquals("", UserLocalStorage.getInstance().getGesturePwd(WalletState.SEED_MOBILE));
	}

	@Test
	public void passwordScreensCheckTypedInputAndFindPanelsOpen() throws Exception {
		AmendLoginPwdActivity login = Robolectric.buildActivity(AmendLoginPwdActivity.class).setup().get();
		Flow.type(login, R.id.et_used_pwd, "abc123");
		// The five-character new password fails the six-character minimum before anything is sent;
		// six characters succeed, which Flow.customToast() reads from the custom toast.
		Flow.type(login, R.id.et_new_pwd, "12345");
		Screens.key(login.getWindow().getDecorView(), "确定").performClick();
		assertEquals("密码长度不得小于6位!", ShadowToast.getTextOfLatestToast());
		Flow.type(login, R.id.et_new_pwd, "123456");
		Screens.key(login.getWindow().getDecorView(), "确定").performClick();
		assertEquals("登录密码修改成功!", Flow.customToast());
		// The screen finishes on a delay, so the looper is run two seconds ahead before
		// isFinishing() is checked.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(login.isFinishing());

		AmendPaymentPwdActivity pay = Robolectric.buildActivity(AmendPaymentPwdActivity.class).setup().get();
		((CheckBox) pay.findViewById(R.id.cb_show_pwd)).setChecked(true);
		// Ticking show-password removes the password transformation from the new-password field;
		// confirming with nothing typed asks for the old pay password first.
		assertFalse(((EditText) pay.findViewById(R.id.et_new_pwd)).getTransformationMethod() instanceof PasswordTransformationMethod);
		Screens.key(pay.getWindow().getDecorView(), "确定").performClick();
		assertEquals("请输入旧的支付密码!", ShadowToast.getTextOfLatestToast());

		// the mobile the login kept, masked; the SMS path in two steps, the shortcut path to the cards, the hotline
		FoundPayPwdActivity found = Robolectric.buildActivity(FoundPayPwdActivity.class).setup().get();
		// The title hint shows the kept mobile with its middle four digits masked.
		assertTrue(Flow.text(found, R.id.tv_title_hint).contains("138****0000"));
		// The SMS path is chosen, moved on with Next and confirmed in its answer panel; choosing
		// the shortcut path afterwards hides the SMS panel again.
		Flow.click(found, R.id.layout_found_pay_pwd_for_sns);
		Flow.click(found, R.id.btn_next);
		found.findViewById(R.id.layout_sns_answer).findViewById(R.id.btn_comfirm).performClick();
		assertEquals("恭喜您找回支付密码!", Flow.customToast());
		Flow.click(found, R.id.layout_found_pay_pwd_for_shortcut);
		found.findViewById(R.id.layout_shortcut_answer).findViewById(R.id.btn_comfirm).performClick();
		assertEquals(View.GONE, found.findViewById(R.id.layout_sns_answer).getVisibility());
		// The bound-card row starts MineBankCardActivity; opening the human services items and
		// tapping one starts a dial intent whose data is checked as a tel URI.
		Flow.click(found, R.id.layout_bind_card_number);
		Flow.started(MineBankCardActivity.class);
		Flow.click(found, R.id.layout_human_services);
		Flow.click(found, R.id.layout_human_services_hide_items);
		assertEquals("tel:400-000-0000", shadowOf(found).getNextStartedActivity().getData().toString());
	}
}
