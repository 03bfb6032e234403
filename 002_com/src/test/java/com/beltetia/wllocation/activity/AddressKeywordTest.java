/*
 * Robolectric tests of the address collection and keyword input screens, driven through Geo's
 * helpers. The first test moves a located pin, asks for keyword tips limited to the city, and
 * feeds the chosen tip back into the address screen. It then checks the location returned on
 * completion. The second test checks that a blank keyword clears the tips, and that completing
 * without a fix cancels.
 */
package com.beltetia.wllocation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import com.amap.api.services.help.Tip;
import com.beltetia.wllocation.ResourceIds.Id;
import com.beltetia.wllocation.WLLocation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Tips for typed text on the keyword screen; the address under the map's pin is returned. */
@RunWith(RobolectricTestRunner.class)
public class AddressKeywordTest {

  @Test
  public void pickAddressThroughKeywordTipAndReturnIt() {
    WLAddressCollectionActivity a = Robolectric.buildActivity(WLAddressCollectionActivity.class).setup().get();
    // The helper idles the main looper after the simulated fix, so the address text is read after
    // the activity handled it.
    Geo.fix(39.9132, 116.4615);
    EditText address = a.findViewById(Id.address_collection_address_edittext);
    assertTrue(address.getText().toString(), address.getText().toString().contains("东三环加油站"));
    // Kept so the effect of the drag can be compared.
    double lon = a.location.getLongitude();
    // A leftward drag of 80 px at y 200 is expected to move the pin east, seen as a larger
    // longitude.
    Geo.drag(a.findViewById(Id.map), 200, 120, 200); // pan the map: the pin's point and address follow
    assertTrue(a.location.getLongitude() > lon);
    assertTrue(address.getText().toString(), address.getText().toString().startsWith("北京市朝阳区"));
    address.performClick();
    ShadowActivity.IntentForResult search = shadowOf(a).getNextStartedActivityForResult();
    // The search screen is opened for a result, with the located city's code.
    assertEquals("010", search.intent.getStringExtra("cityCode"));

    // Built from the same intent, so it receives that cityCode and limits its tips to the city.
    WLKeywordInputActivity k = Robolectric.buildActivity(WLKeywordInputActivity.class, search.intent).setup().get();
    ((EditText) k.findViewById(Id.keyword_input_keyword_edittext)).setText("物流");
    // Lets the tip lookup for "物流" deliver its results to the list.
    Geo.idle();
    ListView tips = k.findViewById(Id.keyword_input_listview);
    assertEquals(2, tips.getAdapter().getCount()); // Beijing only: 东坝物流园, 大兴物流基地
    shadowOf(tips).performItemClick(0);
    assertEquals(Activity.RESULT_OK, shadowOf(k).getResultCode());
    Intent picked = shadowOf(k).getResultIntent();
    assertEquals("东坝物流园", ((Tip) picked.getParcelableExtra("tip")).getName());

    // Hands the picked tip back as the result of the search request, as the framework would when
    // the keyword screen finishes.
    shadowOf(a).receiveResult(search.intent, Activity.RESULT_OK, picked);
    Geo.idle();
    assertTrue(address.getText().toString(), address.getText().toString().contains("东坝物流园"));
    a.findViewById(Id.address_collection_complete_button).performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    WLLocation data = (WLLocation) shadowOf(a).getResultIntent().getSerializableExtra("data");
    assertEquals("北京市", data.getCity());
    // Within 0.001 degrees of the tip's place, so the returned point follows the pick and not the
    // dragged pin.
    assertEquals(39.9584, data.getLatitude(), 0.001);
  }

  @Test
  public void blankKeywordClearsTipsAndNoAddressCancels() {
    // Started without an intent, so no cityCode is given and the tips cover the whole country.
    WLKeywordInputActivity k = Robolectric.buildActivity(WLKeywordInputActivity.class).setup().get();
    EditText keyword = k.findViewById(Id.keyword_input_keyword_edittext);
    keyword.setText("加油");
    Geo.idle();
    assertEquals(6, ((ListView) k.findViewById(Id.keyword_input_listview)).getAdapter().getCount()); // whole country
    // A keyword of only spaces counts as blank and empties the list.
    keyword.setText("  ");
    Geo.idle();
    assertEquals(0, ((ListView) k.findViewById(Id.keyword_input_listview)).getAdapter().getCount());

    // A fresh screen with no location fix, so there is no address to return.
    WLAddressCollectionActivity a = Robolectric.buildActivity(WLAddressCollectionActivity.class).setup().get();
    a.findViewById(Id.address_collection_complete_button).performClick(); // no fix, no address
    assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    assertTrue(a.isFinishing());
  }
}
