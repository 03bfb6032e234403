/*
 * Drives LoginActivity under Robolectric through its two login modes by typing into its fields,
 * clicking the login button, and checking the toast or the next screen each input leads to. Each
 * test calls Flow.reset() and then builds a new activity. The back-end values it types or expects
 * come from BackendServer.state() and the WalletState seed constants. The After hook calls
 * Flow.settle() so that nothing one test leaves pending runs in the next.
 */
package com.dorreto.wallet.start;

import static com.dorreto.wallet.start.Flow.click;
import static com.dorreto.wallet.start.Flow.open;
import static com.dorreto.wallet.start.Flow.started;
import static com.dorreto.wallet.start.Flow.toast;
import static com.dorreto.wallet.start.Flow.type;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.WalletMainActivity;
import com.dorreto.wallet.activity.login.BindMobileActivity;
import com.dorreto.wallet.activity.login.LoginActivity;
import com.dorreto.wallet.common.DataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.MerchantState;
import backend.wallet.WalletState;

/** LoginActivity, the account mode (ticket, RSA-encrypted password) and the Identity/TK mode. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@org.junit.After
	public void settleAfterTest() {
		// no late answer of this test may reach the main looper once it has ended
		com.dorreto.wallet.start.Flow.settle();
	}
	private LoginActivity login;

	@Before
	public void setUp() {
		// The reset runs before the activity is built, so the screen is created against the state
		// the reset leaves.
		Flow.reset();
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	/** the radio button whose tag is the mode */
	private void mode(String tag) {
		// Modes are picked by the tag on the radio button, not by its position in the group, so
		// reordering the buttons in the layout does not change which mode a test selects.
		RadioGroup group = (RadioGroup) login.findViewById(R.id.login_radiogroup);
		group.findViewWithTag(tag).performClick();
	}

	@Test
	public void accountLoginRunsMemberChainAndOpensWalletMain() throws Exception {
		// Tag "0" is the account mode. The hint check confirms that the phone field switched to
		// the account prompt before anything is typed.
		mode("0");
		assertEquals("登录账号", ((EditText) login.findViewById(R.id.et_phone)).getHint().toString());
		type(login, R.id.et_phone, WalletState.SEED_MOBILE);
		type(login, R.id.et_pwd, WalletState.SEED_PASSWORD);
		click(login, R.id.btn_login);
		open(WalletMainActivity.class);
		// A successful account login must have stored both the user info with the seeded uid and
		// the account info with the seeded mobile as its bound phone.
		assertEquals(WalletState.SEED_UID, DataManager.getInstance().getUserInfo(login).getUid());
		assertEquals(WalletState.SEED_MOBILE, DataManager.getInstance().getAccountInfo(login).getBindPhone());
	}

	@Test
	public void blankOrWrongAccountInputIsRefused() throws Exception {
		mode("0");
		// One screen takes three refusals in order: a blank account, then a blank password, then a
		// wrong password that only the server can refuse.
		type(login, R.id.et_phone, "");
		click(login, R.id.btn_login);
		toast("请输入账号!");
		type(login, R.id.et_phone, WalletState.SEED_MOBILE);
		type(login, R.id.et_pwd, "");
		click(login, R.id.btn_login);
		toast("请输入密码!");
		type(login, R.id.et_pwd, "wrong999");
		click(login, R.id.btn_login);
		toast("用户名或密码错误");
	}

	@Test
	public void identityModeLogsInWithHostTkAndAsksToBindMobile() throws Exception {
		// Identity mode is the default, because the first radio button is already checked without
		// any call to mode.
		assertEquals(true, ((RadioButton) ((RadioGroup) login.findViewById(R.id.login_radiogroup)).getChildAt(0)).isChecked());
		type(login, R.id.et_pwd, "");
		click(login, R.id.btn_login);
		toast("请输入TK!");
		// a merchant without a wallet user: the wallet opens one with no bound phone
		MerchantState m = BackendServer.state().merchant;
		// m.login opens a session for the new merchant, and in this mode its tk is typed into the
		// password field while the phone field carries the merchant's mobile.
		m.addMerchant("13700000002", "merchant123", "新店");
		type(login, R.id.et_phone, "13700000002");
		type(login, R.id.et_pwd, m.login(m.merchant("13700000002"), "t").tk);
		click(login, R.id.btn_login);
		started(BindMobileActivity.class);
	}
}
