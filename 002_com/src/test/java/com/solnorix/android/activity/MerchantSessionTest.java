/*
 * Covers requests made with a session the back end has already ended. After login, the session is
 * ended either by a second login from another device or by expiry. RechargeCenterActivity then
 * loads its data, and the refused request leads to DialogActivity. Re-login must renew the session
 * and let the screen's load finish, and cancel must go home.
 */
package com.solnorix.android.activity;

import static com.solnorix.android.activity.MerchantLoginTest.waitFor;
import static com.solnorix.android.activity.MerchantLoginTest.waitForNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.solnorix.commons.activity.DialogActivity;
import com.solnorix.commons.control.state.DialogState;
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

/**
 * A request whose session was ended (logged in elsewhere, expired) reaches DialogActivity
 * through the error dispatcher; re-login replays it with the new session, cancel goes home.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantSessionTest {

    /**
     * Kept in a field so the re-login test can read the screen's spinner after the replay.
     */
    private RechargeCenterActivity screen;

    @Before
    public void startBackend() {
        BackendServer.start(BackendServer.DEFAULT_PORT);
        BackendServer.state().merchant.reset();
        UserCache.setSession(null);
        DialogState.status = false; // set while a session dialog shows, cleared by its onDestroy
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    /** Signs in, lets the session end as the back end says, and opens a screen that loads data. */
    private DialogActivity openSessionDialog(boolean elsewhere) throws Exception {
        MerchantLoginTest.login();
        MerchantState state = BackendServer.state().merchant;
        // True ends the session by logging the merchant in on a second device; false expires its
        // sessions in place.
        if (elsewhere) {
            state.login(state.merchant(MerchantState.SEED_MOBILE), "another-device");
        } else {
            state.expireSessions(MerchantState.SEED_MOBILE);
        }
        screen = Robolectric.buildActivity(RechargeCenterActivity.class).setup().get();
        // The screen's first request is refused for the ended session, and the next started
        // activity is expected to be DialogActivity.
        Intent next = waitForNext(screen);
        assertEquals(DialogActivity.class.getName(), next.getComponent().getClassName());
        // The dialog is built from the captured intent, so it receives whatever that intent
        // carries.
        return Robolectric.buildActivity(DialogActivity.class, next).setup().get();
    }

    @Test
    public void reLoginReplaysTheRequest() throws Exception {
        DialogActivity dialog = openSessionDialog(true);
        // UserCache still holds the ended session here, so its id is the one the re-login must
        // replace.
        long ended = UserCache.getSession().getId();
        dialog.findViewById(R.id.btnReLogin).performClick();
        // The spinner gets an adapter only when the replayed request answers, so this wait proves
        // the replay happened.
        waitFor(() -> screen.productSpinner.getAdapter() != null);

        assertNotEquals(ended, UserCache.getSession().getId());
        assertTrue(dialog.isFinishing());
        // One spinner entry per card product held by the back end shows the replay loaded the full
        // list.
        assertEquals(BackendServer.state().merchant.cardProducts.size(), screen.productSpinner.getAdapter().getCount());
    }

    @Test
    public void cancelGoesHome() throws Exception {
        DialogActivity dialog = openSessionDialog(false);
        dialog.findViewById(R.id.btnCancel).performClick();
        assertEquals(MerchantLoginTest.HOME, waitForNext(dialog).getComponent().getClassName());
        assertTrue(dialog.isFinishing());
    }
}
