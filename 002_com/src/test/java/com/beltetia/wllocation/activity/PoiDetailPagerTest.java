/*
 * Robolectric tests of the POI detail screen and the image pager it opens. The first test builds a
 * POI with a distance, one extra field, three images and a phone. It checks the shown text, the
 * dial intent and the pager's page label before and after a swipe. The second test uses a POI with
 * an empty phone and no images, and checks that neither the call nor the pager can start.
 */
package com.beltetia.wllocation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.ListView;
import com.beltetia.wllocation.ResourceIds.Id;
import com.beltetia.wllocation.WLPoi;
import com.beltetia.wllocation.WLPoiField;
import com.beltetia.wllocation.WLPoiImage;
import com.beltetia.wllocation.widget.ViewFlow.ViewFlow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A POI's detail page with its fields and images, and the image pager swiped. */
@RunWith(RobolectricTestRunner.class)
public class PoiDetailPagerTest {

  @Test
  public void detailShowsFieldsAndImagesThenPagerSwipes() {
    WLPoi poi = new WLPoi("P1", "东坝物流园", "东坝乡驹子房路8号", "010-84392210", 39.9584, 116.5487);
    // Expected to show as 2340 / 1000 = 2.34 km with one decimal, "2.3". String.format builds the
    // expected text in the test's locale.
    poi.setDistance(2340);
    poi.getPoiFieldList().add(new WLPoiField("营业时间", "08:00-20:00"));
    for (int i = 1; i <= 3; i++) {
      // Files that don't exist, so the count text "3" comes from the list and not from loaded
      // images.
      poi.getPoiImageList().add(new WLPoiImage("file:///nonexistent/" + i + ".jpg"));
    }
    WLPoiDetailActivity d = Robolectric.buildActivity(WLPoiDetailActivity.class,
        new Intent().putExtra("poi", poi).putExtra("title", "物流园")).setup().get();
    assertEquals("物流园", Geo.text(d, Id.headview_title_textview));
    assertEquals("东坝物流园", Geo.text(d, Id.poi_img_head_title));
    assertEquals(String.format("%.1f", 2.34) + "km   东坝乡驹子房路8号", Geo.text(d, Id.poi_img_head_distance_and_address));
    assertEquals("3", Geo.text(d, Id.poi_img_head_image_count));
    ListView fields = d.findViewById(Id.poi_detail_extra_list);
    assertEquals("08:00-20:00", ((WLPoiField) fields.getAdapter().getItem(0)).getValue());
    // The call button is expected to start an intent with the phone as a tel: URI.
    d.findViewById(Id.poi_footer_action_cal_button).performClick();
    assertEquals("tel:010-84392210", Geo.next(d).getDataString());
    d.findViewById(Id.poi_img_head_thumb).performClick();
    Intent images = Geo.next(d);
    // A thumb tap opens the image pager; its intent is reused to build the pager below.
    assertEquals(WLImagePagerActivity.class.getName(), images.getComponent().getClassName());

    WLImagePagerActivity p = Robolectric.buildActivity(WLImagePagerActivity.class, images).setup().get();
    // Pages are counted from 1: the first of three images.
    assertEquals("1/3", Geo.text(p, Id.image_pager_page_number));
    ViewFlow flow = p.findViewById(Id.image_pager_viewflow);
    // Drags 200 px to the left at y 100, one page forward.
    Geo.drag(flow, 300, 100, 100); // swipe left
    // Moves the clock on one second, so the scroll started by the swipe has run its time when
    // computeScroll is called.
    SystemClock.sleep(1000);
    flow.computeScroll(); // what the next frames draw
    flow.computeScroll();
    // The label shows the page the pager settled on after the swipe.
    assertEquals("2/3", Geo.text(p, Id.image_pager_page_number));
  }

  @Test
  public void withoutPhoneOrImagesCallAndPagerStayShut() {
    // A null id, an empty phone, no images and no title extra.
    WLPoi poi = new WLPoi(null, "建国门停车场", "建国门内大街18号", "", 39.9081, 116.4349);
    WLPoiDetailActivity d = Robolectric.buildActivity(WLPoiDetailActivity.class,
        new Intent().putExtra("poi", poi)).setup().get();
    // The empty phone swaps the call text for the no_tel string and disables the button.
    assertEquals(d.getString(com.solnorix.merchant.R.string.no_tel), Geo.text(d, Id.poi_footer_action_cal_text));
    assertFalse(d.findViewById(Id.poi_footer_action_cal_button).isEnabled());
    d.findViewById(Id.poi_img_head_thumb).performClick();
    // With no images the thumb tap starts nothing, so no intent is queued.
    assertNull(Geo.next(d));
  }
}
