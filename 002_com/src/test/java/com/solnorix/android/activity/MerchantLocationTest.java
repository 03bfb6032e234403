/*
 * Checks two side effects of signing in against the local BackendServer. Login schedules the
 * location alarms, whose broadcast leads through a simulated network fix to an address in
 * LocationCache. A failed first sign-in request makes ProxyManager switch to its AUTO strategy and
 * resend through the host named in the online config, until logout sends requests directly again.
 * The sign-in itself and the main-looper polling come from MerchantLoginTest's static helpers.
 */
package com.solnorix.android.activity;

import static com.solnorix.android.activity.MerchantLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.sun.net.httpserver.HttpHandler;
import com.umeng.analytics.MobclickAgent;
import com.solnorix.commons.bean.AddressComponent;
import com.solnorix.commons.data.LocationCache;
import com.solnorix.commons.control.task.LogoutTask;
import com.solnorix.commons.data.UserCache;
import com.solnorix.commons.manager.ActivityStack;
import com.solnorix.commons.proxy.b.ProxyManager;
import com.solnorix.commons.proxy.common.ProxyType;
import com.solnorix.commons.receiver.AutoLocationReceiver;

import backend.BackendServer;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * Sign-in schedules the three daily location alarms; when one goes off AutoLocationReceiver
 * asks for a fix, and the address of the fix is cached in LocationCache. A server error at sign-in
 * switches the proxy strategy and the sign-in is replayed through the proxy; after logout the app
 * reaches its server directly again.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantLocationTest {

    /**
     * The merchant state and both static caches are reset before each test, so a wait for a
     * session or an address cannot be met by something left over from an earlier test.
     */
    @Before
    public void startBackend() {
        BackendServer.start(BackendServer.DEFAULT_PORT);
        BackendServer.state().merchant.reset();
        UserCache.setSession(null);
        LocationCache.setCurrentAddress(null);
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void alarmFiresAutoLocationWhichCachesTheAddress() throws Exception {
        MerchantLoginTest.login();
        Context app = RuntimeEnvironment.getApplication();
        List<ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getScheduledAlarms();
        // Login schedules exactly three alarms; only the first one is fired below.
        assertEquals(3, alarms.size());
        // The saved intent inside the PendingIntent names the component the alarm will reach.
        Intent alarm = shadowOf(alarms.get(0).operation).getSavedIntent();
        assertEquals(AutoLocationReceiver.class.getName(), alarm.getComponent().getClassName());

        // Sending the PendingIntent and idling the main looper delivers the broadcast, so the
        // receiver has already run and asked for a fix before one is simulated.
        alarms.get(0).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.9042);
        fix.setLongitude(116.4074);
        fix.setAccuracy(30);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // waitFor pumps the main looper for up to ten seconds until LocationCache holds an address
        // built from the fix.
        waitFor(() -> LocationCache.getCurrentAddress() != null);

        AddressComponent address = LocationCache.getCurrentAddress();
        // The fix at 39.9042 and 116.4074 lies within 0.05 degrees of 39.9 and 116.4, so small
        // rounding in the cached address still passes.
        assertEquals(39.9, address.getLatitude(), 0.05);
        assertEquals(116.4, address.getLongitude(), 0.05);
        assertEquals("北京市", address.getCity());
    }

    @Test
    public void serverErrorAtSignInSwitchesToTheAutoProxy() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // the online parameter names the stand-in itself as the auto proxy; the probed outside host
        // resolves to this machine (src/test/resources/outside-hosts), where port 80 listens
        File config = new File(app.getFilesDir(), "umeng_online_config.properties");
        // The loopback listener on port 80 is held for the whole test, and try-with-resources
        // frees it even when an assert fails.
        try (ServerSocket outside = new ServerSocket(80, 50, InetAddress.getLoopbackAddress())) {
            // The online config names BackendServer's own port as the auto proxy, so the replayed
            // request comes back to the same server and is recorded in requests.
            Files.write(config.toPath(), ("auto_proxy_hosts=127.0.0.1:" + BackendServer.DEFAULT_PORT).getBytes());
            MobclickAgent.updateOnlineConfig(app);
            List<String> requests = new ArrayList<>();
            String sso = "/sso/v1.1/mobile/dispatch.do";
            // The handler that route hands back is kept here, so the lambda can pass later
            // requests on to it and the inner finally can put it back.
            HttpHandler[] real = new HttpHandler[1];
            real[0] = BackendServer.route(sso, exchange -> {
                requests.add(exchange.getRequestURI().toString());
                // Only the first sign-in request gets a 500; every later one is passed to the kept
                // handler, so the replay and the sign-in after logout succeed.
                if (requests.size() == 1) {
                    BackendServer.send(exchange, 500, "text/plain", "error");
                } else {
                    real[0].handle(exchange);
                }
            });
            try {
                LoginActivity login = MerchantLoginTest.login();
                assertEquals(ProxyType.AUTO, ProxyManager.getInstance().getStrategy().getType());
                assertTrue(ProxyManager.getInstance().isProxyActive());
                assertEquals(2, requests.size());
                // A direct request's URI is path-only; the replay's starts with the full http
                // address, the form a request sent to a proxy carries.
                assertFalse(requests.get(0).startsWith("http:"));
                // the replay went to the proxy, which gets the whole address
                assertTrue(requests.get(1).startsWith("http://127.0.0.1:" + BackendServer.DEFAULT_PORT + sso));

                // after logout the next sign-in reaches the server directly again
                new LogoutTask(login).logout();
                // Logout finishes asynchronously, so the test waits for the session to be cleared
                // before checking that the proxy is off.
                waitFor(() -> UserCache.getSession() == null);
                assertFalse(ProxyManager.getInstance().isProxyActive());
                MerchantLoginTest.login();
                // The newest recorded request is path-only again, so this sign-in went straight to
                // the server.
                assertFalse(requests.get(requests.size() - 1).startsWith("http:"));
            } finally {
                // Putting the kept handler back keeps the failing route from affecting later tests
                // on the same server.
                BackendServer.route(sso, real[0]);
            }
        } finally {
            // Deleting the config and reloading it clears the auto-proxy setting; finishAll closes
            // the activities the sign-ins left open.
            config.delete();
            MobclickAgent.updateOnlineConfig(app);
            ActivityStack.getInstance().finishAll();
        }
    }
}
