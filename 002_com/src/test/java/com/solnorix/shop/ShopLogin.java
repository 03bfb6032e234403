/*
 * Gives the shop tests a common start and a way to wait. login restarts the test server on its
 * fixed port and resets the merchant part of its static shared state. It then clears the cached
 * session, logs the seeded merchant in through the real login screen, and waits until a session
 * appears. The other helpers each build a Condition and hand it to waitFor, which polls it while
 * running the main looper, so answers that request threads post back to the UI get handled in
 * between. waitFor gives up after ten seconds without throwing, leaving the failure to the
 * caller's next assertion.
 */
package com.solnorix.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solnorix.android.activity.LoginActivity;
import com.solnorix.commons.data.UserCache;
import com.solnorix.merchant.R;

import backend.BackendServer;
import backend.MerchantState;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** For the shop and new-car tests: the back-end stand-in, login of the seeded merchant, waiting. */
public final class ShopLogin {

    public interface Condition {
        boolean holds();
    }

    /** Starts the back end afresh and logs the seeded (unpaid) merchant in on the login screen. */
    public static void login() throws InterruptedException {
        // A call while the server already runs returns at once without restarting it.
        BackendServer.start(BackendServer.DEFAULT_PORT);
        BackendServer.state().merchant.reset();
        // Clearing the session first means the wait below can only end on the session this login
        // creates.
        UserCache.setSession(null);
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
    }

    public static MerchantState.Merchant merchant() {
        return BackendServer.state().merchant.merchant(MerchantState.SEED_MOBILE);
    }

    /** Runs the main looper until the condition holds, while requests run on other threads. */
    public static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds() && System.currentTimeMillis() < end) {
            // Idling runs whatever the request threads have posted to the main looper; the short
            // sleep gives those threads time between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs UI work posted together with the result, so callers see the screen as
        // it stands afterwards; it also runs once on timeout.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list once it holds more than n rows (header and footer count). */
    public static ListView rows(Activity a, int id, final int n) throws InterruptedException {
        final ListView lv = (ListView) a.findViewById(id);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // More than n means at least n + 1 items, so n = 2 returns once the adapter
                // reports 3 items.
                return lv.getAdapter().getCount() > n;
            }
        });
        return lv;
    }

    /** The view's text once it has one. */
    public static String text(View v, int id) throws InterruptedException {
        final TextView t = (TextView) v.findViewById(id);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Empty text counts as not loaded yet, so a field whose real value is empty waits
                // the full ten seconds.
                return t.getText().length() > 0;
            }
        });
        return t.getText().toString();
    }

    public static void waitForToast(final String text) throws InterruptedException {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    public static Intent started(final Activity from) throws InterruptedException {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // peek leaves the intent queued; getNextStartedActivity then removes it, so a
                // second call waits for a later start.
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(from).getNextStartedActivity();
    }
}
