package com.solnorix.android.activity;

import static com.solnorix.android.activity.MerchantLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.solnorix.commons.bean.AddressComponent;
import com.solnorix.commons.data.LocationCache;
import com.solnorix.commons.data.UserCache;
import com.solnorix.commons.receiver.AutoLocationReceiver;

import backend.BackendServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * M32: sign-in schedules the three daily location alarms; when one goes off AutoLocationReceiver
 * asks for a fix, and the address of the fix is cached in LocationCache.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantLocationTest {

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
        assertEquals(3, alarms.size());
        Intent alarm = shadowOf(alarms.get(0).operation).getSavedIntent();
        assertEquals(AutoLocationReceiver.class.getName(), alarm.getComponent().getClassName());

        alarms.get(0).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.9042);
        fix.setLongitude(116.4074);
        fix.setAccuracy(30);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        waitFor(() -> LocationCache.getCurrentAddress() != null);

        AddressComponent address = LocationCache.getCurrentAddress();
        assertEquals(39.9, address.getLatitude(), 0.05);
        assertEquals(116.4, address.getLongitude(), 0.05);
        assertEquals("北京市", address.getCity());
    }
}
