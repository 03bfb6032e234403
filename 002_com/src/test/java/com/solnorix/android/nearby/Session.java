package com.solnorix.android.nearby;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.solnorix.android.activity.LoginActivity;
import com.solnorix.commons.data.UserCache;
import com.solnorix.merchant.R;

import backend.BackendServer;
import backend.MerchantState;

import org.robolectric.Robolectric;

/** Starts the back-end stand-in and logs the seeded merchant in through the login screen. */
public final class Session {

    public interface Condition {
        boolean holds();
    }

    private Session() {
    }

    public static void login() throws InterruptedException {
        BackendServer.start(BackendServer.DEFAULT_PORT);
        BackendServer.state().merchant.reset();
        UserCache.setSession(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile_number_edittext)).setText(MerchantState.SEED_MOBILE);
        ((EditText) login.findViewById(R.id.password_edittext)).setText(MerchantState.SEED_PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return UserCache.getSession() != null && UserCache.getUserProfile() != null;
            }
        });
        if (UserCache.getSession() == null) {
            throw new AssertionError("login failed");
        }
    }

    /** Runs the main looper until the condition holds, while requests run on other threads. */
    public static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
