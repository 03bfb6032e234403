package com.solnorix.android.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.solnorix.android.activity.LoginActivity;
import com.solnorix.commons.data.UserCache;
import com.solnorix.merchant.R;

import backend.BackendServer;
import backend.MerchantState;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Logs the seeded merchant in through the real login screen, and waits for answers. */
final class Merchant {

    interface Condition {
        boolean holds();
    }

    private Merchant() {
    }

    static MerchantState state() {
        return BackendServer.state().merchant;
    }

    /** A paid seeded merchant logged in; returns the screen the login opened (home). */
    static Intent login() {
        return login(0);
    }

    /** The same, for a merchant whose profile names the city. */
    static Intent login(long cityId) {
        for (long end = System.currentTimeMillis() + 120000; BackendServer.getPort() < 0; ) {
            try {
                BackendServer.start(BackendServer.DEFAULT_PORT);
            } catch (IllegalStateException busy) { // another test run holds the port
                if (System.currentTimeMillis() > end) {
                    throw busy;
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    throw busy;
                }
            }
        }
        state().reset();
        state().merchant(MerchantState.SEED_MOBILE).cityId = cityId;
        state().setMembership(MerchantState.SEED_MOBILE, "2025-01-01", "2099-12-31", 365);
        UserCache.setSession(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile_number_edittext)).setText(MerchantState.SEED_MOBILE);
        ((EditText) login.findViewById(R.id.password_edittext)).setText(MerchantState.SEED_PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        final Activity a = login;
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(login).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds, while requests run on other threads. */
    static void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.holds()) {
            throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The next screen the activity started, by class name. */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }
}
