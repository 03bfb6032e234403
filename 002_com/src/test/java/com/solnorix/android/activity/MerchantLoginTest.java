/*
 * Runs the merchant login flow end to end against a local BackendServer whose merchant state is
 * reset before each test. It covers the typed login that fills UserCache and keeps the credential,
 * the membership check that shows the renewal dialog or opens home, logout from home, input checks
 * that refuse a login before any success, and sign-in from a saved credential at the splash
 * screen. The static helpers waitFor, waitForNext, login and seedPaid are shared with the location
 * and session tests. Server replies arrive on other threads, so every wait pumps the main looper
 * instead of blocking it.
 */
package com.solnorix.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.solnorix.commons.app.BelteTiaApplication;
import com.solnorix.commons.data.SavedCredential;
import com.solnorix.commons.data.UserCache;
import com.solnorix.merchant.R;

import backend.BackendServer;
import backend.MerchantState;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Start with automatic sign-in, log in, log out, against the back-end stand-in: the
 * request goes through the encrypted dispatch, the session and profile are cached, the credential
 * is kept, and the membership check decides the next screen (renewal dialog or login for the
 * unpaid merchant, home for a paid one).
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantLoginTest {

    /**
     * Kept as a class name so it can be compared with getClassName and turned into a class through
     * Class.forName.
     */
    static final String HOME = "com.solnorix.android.activity.HomeActivity";

    @Before
    public void startBackend() {
        BackendServer.start(BackendServer.DEFAULT_PORT);
        BackendServer.state().merchant.reset();
        UserCache.setSession(null);
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    /** Runs the main looper until the condition holds, while the request runs on other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // After ten seconds the loop gives up without failing, and the caller's next assert
        // reports the unmet condition.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives the request threads time to post their results before the next
            // idle.
            Thread.sleep(20);
        }
        // One last idle runs anything posted together with the result that met the condition, such
        // as a toast or an activity start.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent waitForNext(Activity from) throws InterruptedException {
        // Polling with peek leaves the intent queued; getNext then takes it, so a second
        // waitForNext on the same activity waits for a new start.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Types the seeded merchant's phone and the password on the login screen and taps login. */
    static LoginActivity typeLogin(String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile_number_edittext)).setText(MerchantState.SEED_MOBILE);
        ((EditText) login.findViewById(R.id.password_edittext)).setText(password);
        // The click only starts the login, and its answer arrives later, which is why login()
        // waits for the session.
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    static LoginActivity login() throws InterruptedException {
        LoginActivity login = typeLogin(MerchantState.SEED_PASSWORD);
        // A non-null session in UserCache is the only sign of a finished login that is waited for;
        // the renewal dialog or next screen may still be pending.
        waitFor(() -> UserCache.getSession() != null);
        return login;
    }

    static void seedPaid() {
        // Only this call gives the seeded merchant a membership; the reset in startBackend removes
        // it, so each test starts with an unpaid merchant.
        BackendServer.state().merchant.setMembership(MerchantState.SEED_MOBILE, "2020-01-01", "2099-12-31", 600);
    }

    @Test
    public void loginCachesSessionAndShowsRenewal() throws Exception {
        LoginActivity login = login();
        assertNotNull(UserCache.getSession());
        assertEquals(MerchantState.SEED_MOBILE, UserCache.getUserProfile().getMobile());
        assertTrue(BelteTiaApplication.isLoggedOn());
        assertEquals(MerchantState.SEED_MOBILE, SavedCredential.getInstance().getLoginName());

        // The renewal dialog appears after the session is cached, so it needs its own wait.
        waitFor(() -> renewalDialogTitle() != null);
        assertEquals(login.getString(R.string.vip_die_tip_title), renewalDialogTitle());
        // No activity was started, so the unpaid merchant stays on the login screen under the
        // dialog.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void paidLoginOpensHomeAndBackLogsOut() throws Exception {
        seedPaid();
        Intent next = waitForNext(login());
        assertEquals(HOME, next.getComponent().getClassName());

        Activity home = (Activity) Robolectric.buildActivity(
                Class.forName(HOME).asSubclass(Activity.class), next).setup().get();
        // Back on home ends the session on the server, clears the user caches and starts the login
        // screen; the endedSessions check confirms the server recorded it as a logout.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        next = waitForNext(home);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(UserCache.getSession());
        assertNull(UserCache.getUserProfile());
        assertFalse(BelteTiaApplication.isLoggedOn());
        assertTrue(BackendServer.state().merchant.endedSessions.containsValue(MerchantState.ENDED_LOGOUT));
    }

    private static String renewalDialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A missing or dismissed dialog yields null, so waitFor keeps polling instead of reading a
        // stale title.
        TextView title = dialog == null || !dialog.isShowing() ? null
                : (TextView) dialog.findViewById(com.solnorix.dialog.DialogResIds.IdRes.dialog_tv_title);
        return title == null ? null : title.getText().toString();
    }

    @Test
    public void blankOrInvalidInputIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty, the first message shown is the one about the missing phone
        // number.
        login.findViewById(R.id.login_button).performClick();
        assertEquals(login.getString(R.string.tel_number_null), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.mobile_number_edittext)).setText("12345");
        ((EditText) login.findViewById(R.id.password_edittext)).setText("merchant123");
        // Five digits fail the phone number check, so the password is never looked at.
        login.findViewById(R.id.login_button).performClick();
        assertEquals(login.getString(R.string.tel_number_error), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.mobile_number_edittext)).setText(MerchantState.SEED_MOBILE);
        ((EditText) login.findViewById(R.id.password_edittext)).setText("123");
        login.findViewById(R.id.login_button).performClick();
        // The three-character password is refused on the device, and no login name is saved for
        // it.
        assertEquals(login.getString(R.string.err_invalid_password), ShadowToast.getTextOfLatestToast());
        assertNull(SavedCredential.getInstance().getLoginName());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        typeLogin("wrong-pass");
        // The server's rejection reaches the user as a toast with its message text, so the test
        // waits for exactly that toast.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(UserCache.getSession());
        assertFalse(SavedCredential.getInstance().isValid());
    }

    /** A paid merchant goes on to home; an unpaid one is signed in but sent to the login screen. */
    @Test
    public void splashSignsInWithSavedCredential() throws Exception {
        // A saved username and password make the splash sign in on its own, without the login
        // screen.
        SavedCredential.getInstance().setUsername(MerchantState.SEED_MOBILE);
        SavedCredential.getInstance().setPassword(MerchantState.SEED_PASSWORD);
        seedPaid();
        Intent next = waitForNext(Robolectric.buildActivity(MerchantSplashActivity.class).setup().get());
        assertEquals(HOME, next.getComponent().getClassName());
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        assertNotNull(UserCache.getSession());
        assertTrue(BelteTiaApplication.isLoggedOn());

        // The reset takes away the membership, so the same credential signs in but the splash
        // sends the merchant to the login screen.
        BackendServer.state().merchant.reset();
        next = waitForNext(Robolectric.buildActivity(MerchantSplashActivity.class).setup().get());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
