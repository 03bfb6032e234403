/*
 * Drives the mileage calculator through its region popups and search dialog, checking the road
 * distance text, the validation toasts, and a freight entry that preselects places. pick and
 * distance are the shared steps. pick taps a province and then a city in the popup grid. distance
 * idles the looper so posted work is done before the result text is read.
 */
package com.solnorix.commons.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import com.solnorix.commons.ResourceIds.IdRes;
import com.solnorix.merchant.R;
import com.solnorix.popup.PopupResources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The mileage calculator gives the road distance between two chosen regions. */
@RunWith(RobolectricTestRunner.class)
public class MapRouteTest {

  /** Opens a selector's region popup and taps a province, then one of its cities. */
  static void pick(MapRouteActivity a, int selector, int province, int city) {
    a.findViewById(selector).performClick();
    // The grid is the first child of the popup's content container; both taps go to that same
    // grid, first on a province and then on one of its cities.
    View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    GridView grid = (GridView) ((ViewGroup) popup.findViewById(PopupResources.Id.popup_content_container)).getChildAt(0);
    grid.performItemClick(null, province, province);
    grid.performItemClick(null, city, city);
  }

  static String distance(MapRouteActivity a) {
    shadowOf(Looper.getMainLooper()).idle();
    return ((TextView) a.findViewById(IdRes.twoCitiesDistance)).getText().toString();
  }

  @Test
  public void twoChosenCitiesGiveRoadDistance() {
    MapRouteActivity a = Robolectric.buildActivity(MapRouteActivity.class).setup().get();
    pick(a, IdRes.start_city, 0, 0); // 北京 → 北京
    pick(a, IdRes.end_city, 2, 0); // 河北 → 石家庄
    assertEquals("石家庄", a.endCity.getTitleText().toString());
    a.findViewById(IdRes.search_button).performClick();
    // Item 2 of the strategy dialog is the shortest-distance option.
    assertEquals("最短距离", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[2]);
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
    String d = distance(a);
    int km = Integer.parseInt(d.replaceAll("\\D", ""));
    // Only a range is asserted, so the distance may vary between 250 and 330 km and still pass.
    assertTrue(d, d.endsWith("公里") && km > 250 && km < 330);
  }

  @Test
  public void searchNeedsTwoDifferentCities() {
    MapRouteActivity a = Robolectric.buildActivity(MapRouteActivity.class).setup().get();
    // Clearing the start city shows the search first requires a chosen city.
    a.startCity.setTitleText("");
    a.findViewById(IdRes.search_button).performClick();
    assertEquals(a.getString(R.string.please_choice_city), ShadowToast.getTextOfLatestToast());
    pick(a, IdRes.start_city, 0, 0);
    a.findViewById(IdRes.search_button).performClick();
    assertEquals(a.getString(R.string.choice_city_all), ShadowToast.getTextOfLatestToast());
    // Choosing the same city for both ends is refused as a repeat.
    pick(a, IdRes.end_city, 0, 0);
    a.findViewById(IdRes.search_button).performClick();
    assertEquals(a.getString(R.string.choice_city_repeat), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void freightWithSeveralDestinationsAsksWhichOne() {
    // One departure id and two comma-separated destination ids make the screen hide its search row
    // and ask which destination to use.
    Intent freight = new Intent("from_FreightDetailsActivity").putExtra("departurePlaceId", 101L)
        .putExtra("destinationPlaceId", "301,302");
    MapRouteActivity a = Robolectric.buildActivity(MapRouteActivity.class, freight).setup().get();
    assertEquals(View.GONE, a.findViewById(IdRes.llSearch).getVisibility());
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 保定
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // avoid jams
    // The result is a three-digit distance starting with 1, and the end city shows the chosen
    // destination.
    assertTrue(distance(a), distance(a).matches("\\D*1\\d\\d\\D*"));
    assertEquals("保定", a.endCity.getTitleText().toString());
  }
}
