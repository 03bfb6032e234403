package com.beltetia.wllocation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.widget.ListView;
import android.widget.TextView;
import com.amap.api.maps.MapView;
import com.beltetia.wllocation.ResourceIds.Id;
import com.beltetia.wllocation.WLLatLonPoint;
import com.beltetia.wllocation.WLLocation;
import com.beltetia.wllocation.WLPoi;
import geo.MapSurface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** M25: POIs of a type around the device's fix on the map and in the paged list; call, route, detail map. */
@RunWith(RobolectricTestRunner.class)
public class PoiMapListTest {
  static final double LAT = 39.9132, LON = 116.4615; // Beijing, by the East 3rd Ring petrol station

  @Test
  public void mapShowsTypeAroundFixThenCallRouteAndList() {
    WLExternalPoiMapActivity a = Robolectric.buildActivity(WLExternalPoiMapActivity.class,
        new Intent().putExtra("type", "加油站")).setup().get();
    Geo.fix(LAT, LON);
    assertEquals("加油站", ((TextView) a.findViewById(Id.headview_title_textview)).getText().toString());
    // both Beijing petrol stations lie within 20 km; Shanghai's does not
    assertEquals("2", ((TextView) a.findViewById(Id.poi_bottom_count)).getText().toString());
    MapView map = a.findViewById(Id.poi_map);
    assertEquals(3, map.pins().size()); // two POIs and the current position
    MapSurface.Pin first = map.pins().get(0);
    Point p = map.toScreen(first.latitude, first.longitude);
    System.out.println("DBG "+map.getWidth()+"x"+map.getHeight()+" p="+p+" owner="+first.owner+" toast="+ShadowToast.getTextOfLatestToast());
    Geo.tap(map, p.x, p.y - 4);
    assertEquals("1.东三环加油站", ((TextView) a.findViewById(Id.poi_img_head_title)).getText().toString());
    a.findViewById(Id.poi_footer_action_cal_button).performClick();
    Intent dial = shadowOf(a).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:010-65012231", dial.getDataString());
    a.findViewById(Id.poi_footer_action_route_button).performClick();
    Intent route = shadowOf(a).getNextStartedActivity();
    assertEquals(WLRouteActivity.class.getName(), route.getComponent().getClassName());
    assertEquals(39.9132, ((WLLatLonPoint) route.getSerializableExtra("endPoint")).getLatitude(), 1e-6);
    // tapping empty map drops the selection, then the count bar opens the list
    Geo.tap(map, 5, 5);
    a.findViewById(Id.poi_bottom_count_layout).performClick();
    Intent list = shadowOf(a).getNextStartedActivity();
    assertEquals(WLExternalPoiListActivity.class.getName(), list.getComponent().getClassName());
    assertEquals("北京市", ((WLLocation) list.getSerializableExtra("INTENT_TARGET_LOCATION")).getCity());
  }

  @Test
  public void listPagesTenAtATimeAndOpensOnePoi() {
    WLLocation here = new WLLocation();
    here.setLatitude(LAT);
    here.setLongitude(LON);
    here.setCity("北京市");
    String allTypes = "汽车服务|汽车维修|餐饮服务|生活服务|住宿服务|交通设施服务|金融保险服务|道路附属设施";
    WLExternalPoiListActivity a = Robolectric.buildActivity(WLExternalPoiListActivity.class,
        new Intent().putExtra("type", allTypes).putExtra("INTENT_TARGET_LOCATION", here)).setup().get();
    Geo.fix(LAT, LON);
    ListView list = a.findViewById(Id.poi_list_listview);
    System.out.println("DBG2 toast="+ShadowToast.getTextOfLatestToast()+" loc="+a.location+" q="+a.query);
    assertEquals(10, a.adapter.getCount()); // 11 places within 20 km, nearest first
    assertEquals("东三环加油站", a.adapter.getPoi(0).getTitle());
    new PoiListLoadListener(a).onFooterRefresh(); // pull up
    Geo.idle();
    assertEquals(11, a.adapter.getCount());
    new PoiListLoadListener(a).onFooterRefresh();
    assertEquals(a.getString(com.solnorix.merchant.R.string.not_more), ShadowToast.getTextOfLatestToast());
    shadowOf(list).performItemClick(1); // row 0 is the pull-down header
    Intent one = shadowOf(a).getNextStartedActivity();
    assertEquals(WLSinglePoiMapActivity.class.getName(), one.getComponent().getClassName());
    WLSinglePoiMapActivity single = Robolectric.buildActivity(WLSinglePoiMapActivity.class, one).setup().get();
    Geo.fix(LAT, LON);
    assertEquals("东三环加油站", ((TextView) single.findViewById(Id.poi_img_head_title)).getText().toString()
        .replace("1.", ""));
  }

  @Test
  public void listWithoutTypeIsRefused() {
    WLExternalPoiListActivity a = Robolectric.buildActivity(WLExternalPoiListActivity.class, new Intent()).setup().get();
    assertEquals(a.getString(com.solnorix.merchant.R.string.err), ShadowToast.getTextOfLatestToast());
    assertTrue(a.isFinishing());
  }
}
