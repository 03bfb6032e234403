/*
 * Tests the online-vehicle map screens with the merchant logged in and located at 39.909, 116.397.
 * The vehicle search state is reset before each test. pannedMap opens a map, gives it window focus
 * and drags it back and forth, then waits for the vehicle count text. Tests tap a car pin and
 * check the SMS and call intents from its info window. They also drive the filter screen through
 * its range checks and vehicle-type dialog and feed its result back to the map. The last test
 * checks that the second map version also finds two vehicles.
 */
package com.solnorix.android.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.solnorix.android.activity.NewOnlineGarageActivity;
import com.solnorix.android.activity.OnlineGarageActivity;
import com.solnorix.android.activity.SendSmsActivity;
import com.solnorix.android.activity.VehicleFilterActivity;
import com.solnorix.android.bean.OnlineVehicleSearch;
import com.solnorix.android.searchstate.SearchState;
import com.solnorix.merchant.R;

import geo.MapSurface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Online vehicles in the map bounds (both map versions), the info window with SMS and call, the filter. */
@RunWith(RobolectricTestRunner.class)
public class OnlineVehiclesTest {

    @Before
    public void setUp() throws Exception {
        Session.login();
        Session.locate(39.909, 116.397);
        // A fresh search object and cleared params keep a filter from an earlier test from
        // narrowing this test's results.
        SearchState.setVehicleSearch(new OnlineVehicleSearch());
        SearchState.getSearchParams().clear();
    }

    /**
     * Sends down, an optional horizontal move by dx, then up at the same y, 10 ms apart. With dx 0
     * this is a plain tap at x, y.
     */
    private static void touch(View map, float x, float y, float dx) {
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (dx != 0) {
            map.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        }
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    /** Opens the map, then pans it as a user would until vehicles load. */
    private static <T extends Activity> T pannedMap(Class<T> type, int mapId, int pans) throws Exception {
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        // The focus change is sent after a first settle of 500, and every pan is followed by
        // another settle.
        Session.settle(500);
        c.windowFocusChanged(true);
        final T map = c.get();
        View view = map.findViewById(mapId);
        for (int i = 0; i < pans; i++) {
            // Pans alternate 30 right and 30 left from the view's centre: 2 pans bring the map
            // back, 1 leaves it 30 px off.
            touch(view, view.getWidth() / 2f, view.getHeight() / 2f, i % 2 == 0 ? 30 : -30);
            Session.settle(500);
        }
        // Waits until the count text starts with 共搜索到, as in 共搜索到2辆车.
        waitForCount(map, "共搜索到");
        return map;
    }

    private static void waitForCount(final Activity map, final String prefix) throws Exception {
        Session.waitFor(new Session.Condition() {
            @Override
            public boolean holds() {
                return count(map).startsWith(prefix);
            }
        });
    }

    private static String count(Activity map) {
        return ((TextView) map.findViewById(R.id.tvVehicleNum)).getText().toString();
    }

    @Test
    public void vehiclesInBoundsShowAsMarkersWithInfoWindow() throws Exception {
        OnlineGarageActivity garage = pannedMap(OnlineGarageActivity.class, R.id.mapView, 2);
        assertEquals("共搜索到2辆车", count(garage));
        MapSurface map = (MapSurface) garage.findViewById(R.id.mapView);
        // Taps the first pin drawn with the car icon, 5 px above its screen point; any later car
        // pins are skipped.
        for (MapSurface.Pin pin : map.pins()) {
            if (pin.iconRes == R.drawable.btn_car_normal) {
                Point p = map.toScreen(pin.latitude, pin.longitude);
                touch(map, p.x, p.y - 5, 0);
                break;
            }
        }
        // The popup's plate number must start with 京 and must end the SMS intent's driverInfo
        // extra after a comma.
        View tip = map.popup();
        String plate = ((TextView) tip.findViewById(R.id.tvPlateNumber)).getText().toString();
        tip.findViewById(R.id.btnSendSms).performClick();
        Intent sms = shadowOf(garage).getNextStartedActivity();
        assertEquals(SendSmsActivity.class.getName(), sms.getComponent().getClassName());
        assertTrue(plate.startsWith("京") && sms.getStringExtra("driverInfo").endsWith("," + plate));
        tip.findViewById(R.id.btnCall).performClick();
        assertTrue(shadowOf(garage).getNextStartedActivity() != null);
    }

    @Test
    public void filterNarrowsVehiclesAndRefusesBadRanges() throws Exception {
        OnlineGarageActivity garage = pannedMap(OnlineGarageActivity.class, R.id.mapView, 2);
        garage.findViewById(R.id.btnSearch).performClick();
        Intent open = shadowOf(garage).getNextStartedActivity();
        assertEquals(VehicleFilterActivity.class.getName(), open.getComponent().getClassName());
        Activity filter = Robolectric.buildActivity(VehicleFilterActivity.class, open).setup().get();
        ((EditText) filter.findViewById(R.id.loadSmallerEditText)).setText("30");
        ((EditText) filter.findViewById(R.id.loadBiggerEditText)).setText("10");
        // A minimum load of 30 above a maximum of 10 is refused with a toast.
        filter.findViewById(R.id.search_button).performClick();
        assertEquals("最小载重不能大于最大载重", ShadowToast.getTextOfLatestToast());
        ((EditText) filter.findViewById(R.id.loadSmallerEditText)).setText("");
        ((EditText) filter.findViewById(R.id.loadBiggerEditText)).setText("");
        ((EditText) filter.findViewById(R.id.lengthSmallerEditText)).setText(".");
        ((EditText) filter.findViewById(R.id.lengthBiggerEditText)).setText(".");
        // With the loads cleared, a bare dot in both length fields is not a number, so the search
        // is refused and the result stays RESULT_CANCELED.
        filter.findViewById(R.id.search_button).performClick();
        assertEquals("请输入有效的数字", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(filter).getResultCode());
        ((EditText) filter.findViewById(R.id.lengthSmallerEditText)).setText("");
        ((EditText) filter.findViewById(R.id.lengthBiggerEditText)).setText("");

        // Opens the type dialog. The cell for position 3 is built straight from the adapter and
        // its name clicked, then OK applies the choice, shown as 厢式.
        filter.findViewById(R.id.vehicle_type_spinner).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) types.findViewById(R.id.gridView);
        grid.getAdapter().getView(3, null, grid).findViewById(R.id.name).performClick();
        types.findViewById(R.id.okButton).performClick();
        Session.settle(100);
        assertEquals("厢式", ((TextView) filter.findViewById(R.id.vehicle_type_spinner)).getText().toString());
        filter.findViewById(R.id.search_button).performClick();
        // With every field valid, the filter sets RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());

        // The result is delivered by hand with the original intent. The map then searches again,
        // its count must drop to one, and the filter summary must name 厢式.
        shadowOf(garage).receiveResult(open, Activity.RESULT_OK, null);
        waitForCount(garage, "共搜索到1");
        assertEquals("共搜索到1辆车", count(garage));
        assertTrue(((TextView) garage.findViewById(R.id.tvSwift)).getText().toString().contains("厢式"));
    }

    @Test
    public void amapVersionLoadsVehiclesInBounds() throws Exception {
        // The AMap-based screen is opened with a single pan and must show the same two vehicles.
        NewOnlineGarageActivity garage = pannedMap(NewOnlineGarageActivity.class, R.id.new_onlie_garage_amap, 1);
        assertEquals("共搜索到2辆车", count(garage));
    }
}
