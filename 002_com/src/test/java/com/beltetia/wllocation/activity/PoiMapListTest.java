package com.beltetia.wllocation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.widget.ListView;
import com.amap.api.maps.MapView;
import com.beltetia.wllocation.ResourceIds.Id;
import com.beltetia.wllocation.WLLatLonPoint;
import com.beltetia.wllocation.WLLocation;
import geo.MapSurface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** POIs of a type around the device's fix on the map and in the paged list; call, route, detail map. */
@RunWith(RobolectricTestRunner.class)
public class PoiMapListTest {
  static final double LAT = 39.9132, LON = 116.4615; // Beijing, by the East 3rd Ring petrol station

  @Test
  public void mapShowsTypeAroundFixThenCallRouteAndList() {
    WLExternalPoiMapActivity a = Robolectric.buildActivity(WLExternalPoiMapActivity.class,
        new Intent().putExtra("type", "加油站")).setup().get();
    Geo.fix(39.9050, 116.4500); // 1.3 km from the station, so its pin is not under ours
    assertEquals("加油站", Geo.text(a, Id.headview_title_textview));
    // both Beijing petrol stations lie within 20 km; Shanghai's does not
    assertEquals("2", Geo.text(a, Id.poi_bottom_count));
    MapView map = a.findViewById(Id.poi_map);
    assertEquals(3, map.pins().size()); // two POIs and the current position
    MapSurface.Pin first = map.pins().get(0);
    Point p = map.toScreen(first.latitude, first.longitude);
    Geo.tap(map, p.x + 10, p.y - 4); // right of our own pin
    assertEquals("1.东三环加油站", Geo.text(a, Id.poi_img_head_title));
    a.findViewById(Id.poi_footer_action_cal_button).performClick();
    assertEquals("tel:010-65012231", Geo.next(a).getDataString()); // ACTION_DIAL
    a.findViewById(Id.poi_footer_action_route_button).performClick();
    assertEquals(39.9132, ((WLLatLonPoint) Geo.next(a).getSerializableExtra("endPoint")).getLatitude(), 1e-6);
    // tapping empty map drops the selection, then the count bar opens the list
    Geo.tap(map, 5, 5);
    a.findViewById(Id.poi_bottom_count_layout).performClick();
    Intent list = Geo.next(a);
    // the searched area's centre goes along, so the list searches the same place
    assertEquals(39.9, ((WLLocation) list.getSerializableExtra("INTENT_TARGET_LOCATION")).getLatitude(), 0.1);
  }

  @Test
  public void listPagesTenAtATimeAndOpensOnePoi() {
    String allTypes = "汽车服务|汽车维修|餐饮服务|生活服务|住宿服务|交通设施服务|金融保险服务|道路附属设施";
    WLExternalPoiListActivity a = Robolectric.buildActivity(WLExternalPoiListActivity.class,
        new Intent().putExtra("type", allTypes)).setup().get(); // no location passed: its own fix
    Geo.fix(LAT, LON);
    ListView list = a.findViewById(Id.poi_list_listview);
    assertEquals(10, a.adapter.getCount()); // 11 places within 20 km, nearest first
    assertEquals("东三环加油站", a.adapter.getPoi(0).getTitle());
    new PoiListLoadListener(a).onFooterRefresh(); // pull up
    Geo.idle();
    assertEquals(11, a.adapter.getCount());
    new PoiListLoadListener(a).onFooterRefresh();
    assertEquals(a.getString(com.solnorix.merchant.R.string.not_more), ShadowToast.getTextOfLatestToast());
    android.view.View row = a.adapter.getView(0, null, list);
    row.findViewById(Id.poi_footer_action_cal_button).performClick();
    assertEquals("tel:010-65012231", Geo.next(a).getDataString());
    row.findViewById(Id.poi_footer_action_route_button).performClick();
    assertEquals(WLRouteActivity.class.getName(), Geo.next(a).getComponent().getClassName());
    shadowOf(list).performItemClick(1); // row 0 is the pull-down header
    WLSinglePoiMapActivity one = Robolectric.buildActivity(WLSinglePoiMapActivity.class, Geo.next(a)).setup().get();
    Geo.fix(LAT, LON);
    assertEquals("1.东三环加油站", Geo.text(one, Id.poi_img_head_title));
  }

  @Test
  public void missingOrBlankTypeIsRefused() {
    WLExternalPoiListActivity a = Robolectric.buildActivity(WLExternalPoiListActivity.class, new Intent()).setup().get();
    assertEquals(a.getString(com.solnorix.merchant.R.string.err), ShadowToast.getTextOfLatestToast());
    assertTrue(a.isFinishing());
    // a blank type is refused by the search service
    Robolectric.buildActivity(WLExternalPoiListActivity.class, new Intent().putExtra("type", "")).setup();
    Geo.fix(LAT, LON);
    assertEquals(a.getString(com.solnorix.merchant.R.string.search_poi_failed), ShadowToast.getTextOfLatestToast());
  }
}
