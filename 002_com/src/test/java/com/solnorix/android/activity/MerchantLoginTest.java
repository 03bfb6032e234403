package com.solnorix.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.solnorix.commons.app.BelteTiaApplication;
import com.solnorix.commons.control.task.LogoutTask;
import com.solnorix.commons.data.SavedCredential;
import com.solnorix.commons.data.UserCache;
import com.solnorix.merchant.R;

import backend.BackendServer;
import backend.MerchantState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * M02 log in and M01 automatic sign-in, against the back-end stand-in: the request goes through
 * the encrypted dispatch, the session and profile are cached, the credential is kept, and the
 * membership check of the (unpaid) merchant shows the renewal dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantLoginTest {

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
    private static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private interface Condition {
        boolean holds();
    }

    @Test
    public void loginCachesSessionAndCredential() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile_number_edittext)).setText(MerchantState.SEED_MOBILE);
        ((EditText) login.findViewById(R.id.password_edittext)).setText(MerchantState.SEED_PASSWORD);
        login.findViewById(R.id.login_button).performClick();

        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return UserCache.getSession() != null;
            }
        });
        assertNotNull(UserCache.getSession());
        assertEquals(MerchantState.SEED_MOBILE, UserCache.getUserProfile().getMobile());
        assertTrue(BelteTiaApplication.isLoggedOn());
        assertEquals(MerchantState.SEED_MOBILE, SavedCredential.getInstance().getLoginName());

        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return renewalDialogTitle() != null;
            }
        });
        assertEquals(login.getString(R.string.vip_die_tip_title), renewalDialogTitle());
    }

    @Test
    public void logoutClearsSessionAndShowsLogin() throws Exception {
        SavedCredential.getInstance().setUsername(MerchantState.SEED_MOBILE);
        SavedCredential.getInstance().setPassword(MerchantState.SEED_PASSWORD);
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_button).performClick();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return UserCache.getSession() != null;
            }
        });
        assertNotNull(UserCache.getSession());
        shadowOf(login).clearNextStartedActivities();

        new LogoutTask(login).logout();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return UserCache.getSession() == null;
            }
        });
        assertNull(UserCache.getSession());
        assertNull(UserCache.getUserProfile());
        assertFalse(BelteTiaApplication.isLoggedOn());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private static String renewalDialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog == null || !dialog.isShowing() ? null
                : (TextView) dialog.findViewById(com.solnorix.dialog.DialogResIds.IdRes.dialog_tv_title);
        return title == null ? null : title.getText().toString();
    }

    @Test
    public void blankOrInvalidInputIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_button).performClick();
        assertEquals(login.getString(R.string.tel_number_null), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.mobile_number_edittext)).setText("12345");
        ((EditText) login.findViewById(R.id.password_edittext)).setText("merchant123");
        login.findViewById(R.id.login_button).performClick();
        assertEquals(login.getString(R.string.tel_number_error), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.mobile_number_edittext)).setText(MerchantState.SEED_MOBILE);
        ((EditText) login.findViewById(R.id.password_edittext)).setText("123");
        login.findViewById(R.id.login_button).performClick();
        assertEquals(login.getString(R.string.err_invalid_password), ShadowToast.getTextOfLatestToast());
        assertNull(SavedCredential.getInstance().getLoginName());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile_number_edittext)).setText(MerchantState.SEED_MOBILE);
        ((EditText) login.findViewById(R.id.password_edittext)).setText("wrong-pass");
        login.findViewById(R.id.login_button).performClick();

        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(UserCache.getSession());
        assertFalse(SavedCredential.getInstance().isValid());
    }

    @Test
    public void splashSignsInWithSavedCredential() throws Exception {
        SavedCredential.getInstance().setUsername(MerchantState.SEED_MOBILE);
        SavedCredential.getInstance().setPassword(MerchantState.SEED_PASSWORD);
        Robolectric.buildActivity(MerchantSplashActivity.class).setup();

        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return UserCache.getSession() != null;
            }
        });
        assertNotNull(UserCache.getSession());
        assertTrue(BelteTiaApplication.isLoggedOn());
    }
}
