/*
 * Checks that LocationHelper, started with the network provider on and GPS off, turns a simulated
 * network fix into a JSON message posted to the caller's main-looper handler and into latitude and
 * longitude strings in the plug-in's shared preferences. The test first waits for the helper's
 * looper thread to exist and to finish requesting updates, and only then simulates the fix. It
 * then polls while idling the main looper until the message arrives.
 */
package com.brinetec.android.plugin.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brinetec.android.plugin.config.PrefsKeys;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The BrineTec plug-in's LocationHelper stores one fix in the plug-in's preferences. */
@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {
	/**
	 * Written by the handler below on the main looper and polled by the test thread until it is no
	 * longer null.
	 */
	private JSONObject received;

	@Test
	public void networkFixIsStoredAndPostedToTheCaller() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// GPS is switched off so the fix simulated later, from NETWORK_PROVIDER, is the only
		// source the helper can receive.
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				received = (JSONObject) msg.obj;
			}
		};
		LocationHelper helper = new LocationHelper(context, handler);
		helper.start();
		// Polls every 10 ms for about 2 s until start() has published its looper.
		for (int i = 0; helper.looper == null; i++) {
			if (i > 200) {
				fail("no looper");
			}
			Thread.sleep(10);
		}
		// Entering this monitor blocks until the looper thread releases it, so the fix below
		// cannot be simulated before updates are requested.
		synchronized (helper.looperThread) {
			// the looper thread holds its monitor while it requests the updates
		}
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(31.2304);
		fix.setLongitude(121.4737);
		shadowOf(lm).simulateLocation(fix);
		// Each pass idles the main looper so the posted Message reaches handleMessage; the test
		// gives up after about 3 s.
		for (int i = 0; received == null; i++) {
			if (i > 300) {
				fail("no fix posted");
			}
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		JSONObject json = received;
		assertEquals(0, json.getInt("errCode"));
		assertEquals(31.2304, json.getDouble("lat"), 1e-9);
		SharedPreferences prefs = context.getSharedPreferences(PrefsKeys.getPrefsName(), Context.MODE_PRIVATE);
		// The preferences hold the coordinates as strings, so 31.2304 is read back as "31.2304".
		assertEquals("31.2304", prefs.getString("brinetecLat", null));
		assertEquals("121.4737", prefs.getString("brinetecLon", null));
		assertNotNull(LocationHelper.point);
	}
}
