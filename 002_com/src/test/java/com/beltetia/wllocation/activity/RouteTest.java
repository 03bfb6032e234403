/*
 * Drives WLRouteActivity through its two inputs, the driving mode picked in its list dialog and
 * the device fix fed by Geo.fix, and checks that a route line is drawn once both are known,
 * whichever comes first. The open helper builds the activity with type "current" and a
 * WLLatLonPoint end point, and each test then supplies a mode and a fix and reads the map's lines,
 * the progress view and the failure toast.
 */
package com.beltetia.wllocation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import com.amap.api.maps.MapView;
import com.beltetia.wllocation.ResourceIds.Id;
import com.beltetia.wllocation.WLLatLonPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A drive route from the device's fix to the end point, by the mode picked. */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {

  /**
   * Both tests start here; setup() takes the activity through create, start and resume, so the
   * mode dialog can be read right after.
   */
  static WLRouteActivity open(double lat, double lon) {
    return Robolectric.buildActivity(WLRouteActivity.class, new Intent().putExtra("type", "current")
        .putExtra("endPoint", new WLLatLonPoint(lat, lon))).setup().get();
  }

  @Test
  public void modeThenFixDrawsRoute() {
    WLRouteActivity a = open(39.9584, 116.5487);
    AlertDialog modes = ShadowAlertDialog.getLatestAlertDialog();
    // Position 4 of the mode list is the avoid-congestion entry, so the later check of drivingMode
    // against 4 ties the list index to the stored mode.
    assertEquals(a.getString(com.solnorix.merchant.R.string.avoid_congestion), shadowOf(modes).getItems()[4]);
    shadowOf(modes).clickOnItem(4);
    MapView map = a.findViewById(Id.route_map);
    assertTrue(map.lines().isEmpty()); // no fix yet
    Geo.fix(39.9132, 116.4615);
    assertEquals(4, a.drivingMode);
    assertEquals(1, map.lines().size());
    assertEquals(View.GONE, a.findViewById(Id.route_progress).getVisibility());
  }

  @Test
  public void fixThenModeAndUnreachableEndFails() {
    // Here the fix comes before the mode, the reverse of the first test, and idle() lets the route
    // search answer before the failure toast is read.
    WLRouteActivity a = open(1.0, 100.0); // at sea, no road leads there
    Geo.fix(39.9132, 116.4615);
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    Geo.idle();
    assertEquals(a.getString(com.solnorix.merchant.R.string.search_route_failed), ShadowToast.getTextOfLatestToast());
    assertTrue(((MapView) a.findViewById(Id.route_map)).lines().isEmpty());
  }
}
