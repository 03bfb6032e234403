package com.solnorix.android.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solnorix.android.activity.LoginActivity;
import com.solnorix.commons.data.UserCache;
import com.solnorix.merchant.R;

import backend.BackendServer;
import backend.MerchantState;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Logs the seeded merchant in, paid, through the real login screen; waits for answers. */
final class Merchant {

    interface Condition {
        boolean holds();
    }

    private Merchant() {
    }

    static MerchantState state() {
        return BackendServer.state().merchant;
    }

    static MerchantState.Merchant seller() {
        return state().merchant(MerchantState.SEED_MOBILE);
    }

    /** Logs in (the profile naming the city); returns the screen the login opened (home). */
    static Intent login(long cityId) {
        BackendServer.start(BackendServer.DEFAULT_PORT);
        state().reset();
        seller().cityId = cityId;
        state().setMembership(MerchantState.SEED_MOBILE, "2025-01-01", "2099-12-31", 365);
        UserCache.setSession(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile_number_edittext)).setText(MerchantState.SEED_MOBILE);
        ((EditText) login.findViewById(R.id.password_edittext)).setText(MerchantState.SEED_PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds, while requests run on other threads. */
    static void waitFor(Condition condition) {
        for (long end = System.currentTimeMillis() + 10000; !condition.holds() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.holds()) {
            throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The class (or action) of the next screen the activity started. */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction()
                : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** Whether a shown text view under the view has the text. */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The next screen the activity started, created and shown. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }
}
