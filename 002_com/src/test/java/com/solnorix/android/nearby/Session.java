/*
 * Shared helpers for the Robolectric tests: start the backend server, log the merchant in through
 * the real login screen, set a last-known location, count list rows, and pump the main looper
 * while requests run elsewhere. login must come before screens that need a session, since it
 * resets the backend merchant and fills UserCache. waitFor is how tests let asynchronous answers
 * reach the UI before asserting.
 */
package com.solnorix.android.nearby;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.solnorix.android.activity.LoginActivity;
import com.solnorix.commons.data.UserCache;
import com.solnorix.merchant.R;

import backend.BackendServer;
import backend.MerchantState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test support: the stand-in started, the seeded merchant logged in through the login screen, a location fix. */
public final class Session {

    /**
     * A polled predicate; waitFor checks it between runs of the main looper.
     */
    public interface Condition {
        boolean holds();
    }

    private Session() {
    }

    public static MerchantState login() throws InterruptedException {
        // While the port is busy, start is retried once a second; after 602 failed attempts,
        // roughly ten minutes, the last exception is rethrown.
        for (int i = 0; ; i++) {
            try {
                BackendServer.start(BackendServer.DEFAULT_PORT);
                break;
            } catch (IllegalStateException portBusy) {
                // another test run on this machine holds the port
                if (i > 600) {
                    throw portBusy;
                }
                Thread.sleep(1000);
            }
        }
        // The merchant is reset and the cached session cleared, so the login below starts from a
        // known state rather than from an earlier test's session.
        BackendServer.state().merchant.reset();
        UserCache.setSession(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile_number_edittext)).setText(MerchantState.SEED_MOBILE);
        ((EditText) login.findViewById(R.id.password_edittext)).setText(MerchantState.SEED_PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        // Login counts as done only once both the session and the user profile are cached, because
        // later screens read both.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return UserCache.getSession() != null && UserCache.getUserProfile() != null;
            }
        });
        return BackendServer.state().merchant;
    }

    public static void locate(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The same fix is set for both GPS and network providers, so the app finds it whichever
        // provider it asks.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location here = new Location(provider);
            here.setLatitude(lat);
            here.setLongitude(lng);
            here.setTime(System.currentTimeMillis());
            shadowOf(lm).setLastKnownLocation(provider, here);
        }
    }

    public static int rows(ListView list) {
        // The cast requires a list with header or footer views; counting the wrapped adapter
        // leaves those extra rows out.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** Runs the main looper until the condition holds (10 s at most), while requests run on other threads. */
    public static void waitFor(Condition condition) throws InterruptedException {
        // After ten seconds waitFor returns even if the condition is still false, leaving the
        // caller's assertion to fail.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds() && System.currentTimeMillis() < end) {
            settle(20);
        }
        // A final idle runs callbacks posted by the step that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // do-while idles at least once even for zero millis; the 20 ms sleeps give request threads
        // time to progress.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }
}
