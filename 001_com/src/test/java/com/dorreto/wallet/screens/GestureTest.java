package com.dorreto.wallet.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.dorreto.wallet.R;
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

import java.util.concurrent.TimeUnit;

import backend.wallet.WalletState;

/** W17: a pattern drawn twice from the security centre is saved for the user; unlock accepts it and refuses another. */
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
		assertEquals(View.GONE, centre.findViewById(R.id.layout_amend_gesture_pwd).getVisibility());
		Flow.click(centre, R.id.splitbutton);
		CreateGesturePwdActivity create = Flow.open(CreateGesturePwdActivity.class);
		Screens.draw(create.findViewById(R.id.gesturepwd_create_lockview), 0, 1, 2, 5);
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		assertEquals("请再次绘制手势密码", Flow.text(create, R.id.gesturepwd_create_text));
		Screens.draw(create.findViewById(R.id.gesturepwd_create_lockview), 0, 1, 2, 5);
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		assertTrue(create.isFinishing());
		assertEquals("0125", UserLocalStorage.getInstance().getGesturePwd(WalletState.SEED_MOBILE));

		// switching it off asks for the pattern: the same columns on other rows is another pattern
		centre = Robolectric.buildActivity(SecurityCenterActivity.class).setup().get();
		assertEquals(View.VISIBLE, centre.findViewById(R.id.layout_amend_gesture_pwd).getVisibility());
		Flow.click(centre, R.id.splitbutton);
		ShadowActivity.IntentForResult check = shadowOf(centre).getNextStartedActivityForResult();
		UnlockGesturePwdActivity unlock = Robolectric.buildActivity(UnlockGesturePwdActivity.class, check.intent).setup().get();
		Screens.draw(unlock.findViewById(R.id.gesturepwd_unlock_lockview), 3, 4, 5, 8);
		assertEquals("密码错误，还可以再输入4次", Flow.text(unlock, R.id.gesturepwd_unlock_text));
		Screens.draw(unlock.findViewById(R.id.gesturepwd_unlock_lockview), 0, 1, 2, 5);
		assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());
		shadowOf(centre).receiveResult(check.intent, Activity.RESULT_OK, null);
		assertFalse(UserLocalStorage.getInstance().getGesturePwdSwitch(WalletState.SEED_MOBILE));
	}

	@Test
	public void shortOrUnconfirmedPatternIsNotSaved() throws Exception {
		CreateGesturePwdActivity create = Robolectric.buildActivity(CreateGesturePwdActivity.class).setup().get();
		Screens.draw(create.findViewById(R.id.gesturepwd_create_lockview), 0, 1, 2);
		assertEquals("至少连接4个点，请重新绘制", Flow.text(create, R.id.gesturepwd_create_text));
		Screens.draw(create.findViewById(R.id.gesturepwd_create_lockview), 0, 4, 8, 5);
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		Screens.draw(create.findViewById(R.id.gesturepwd_create_lockview), 0, 4, 8, 7);
		assertEquals("与上次绘制不一致，请重新绘制", Flow.text(create, R.id.gesturepwd_create_text));
		assertEquals("", UserLocalStorage.getInstance().getGesturePwd(WalletState.SEED_MOBILE));
	}
}
