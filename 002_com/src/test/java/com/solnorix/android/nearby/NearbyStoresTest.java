package com.solnorix.android.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetia.wllocation.activity.WLRouteActivity;
import com.solnorix.android.activity.neaby.MallHomeActivity;
import com.solnorix.android.activity.neaby.StoreDetailActivity;
import com.solnorix.android.activity.neaby.StoreListActivity;
import com.solnorix.merchant.R;
import com.solnorix.swipemenulistview.SwipeMenuListView;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** M07: nearby stores of a category around the merchant's location, then a store's detail. */
@RunWith(RobolectricTestRunner.class)
public class NearbyStoresTest {

    @Before
    public void setUp() throws Exception {
        Session.login();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location here = new Location(provider);
            here.setLatitude(39.9100);
            here.setLongitude(116.4000);
            here.setTime(System.currentTimeMillis());
            shadowOf(lm).setLastKnownLocation(provider, here);
        }
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static List<SwipeMenuListView> lists(View v, List<SwipeMenuListView> out) {
        if (v instanceof SwipeMenuListView) {
            out.add((SwipeMenuListView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                lists(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private StoreListActivity openTireStores() throws Exception {
        MallHomeActivity home = Robolectric.buildActivity(MallHomeActivity.class).setup().get();
        home.findViewById(R.id.mall_home_tire_layout).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(StoreListActivity.class.getName(), next.getComponent().getClassName());
        final StoreListActivity list = Robolectric.buildActivity(StoreListActivity.class, next).setup().get();
        Session.waitFor(new Session.Condition() {
            @Override
            public boolean holds() {
                List<SwipeMenuListView> l = lists(list.getWindow().getDecorView(), new ArrayList<SwipeMenuListView>());
                return l.size() == 2 && l.get(0).getAdapter().getCount() > 2 && l.get(1).getAdapter().getCount() > 2;
            }
        });
        return list;
    }

    @Test
    public void storesNearbyThenDetailWithCallAndRoute() throws Exception {
        StoreListActivity list = openTireStores();
        List<SwipeMenuListView> pages = lists(list.getWindow().getDecorView(), new ArrayList<SwipeMenuListView>());
        ListView near = pages.get(0);
        // header + 2 stores + footer; the nearer store first
        assertEquals(4, near.getAdapter().getCount());
        near.performItemClick(null, 1, 0);
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        final StoreDetailActivity detail = Robolectric.buildActivity(StoreDetailActivity.class, detailIntent).setup().get();
        Session.waitFor(new Session.Condition() {
            @Override
            public boolean holds() {
                return ((TextView) detail.findViewById(R.id.store_detail_category)).length() > 0;
            }
        });
        assertEquals("北京市东城区示例路1号", ((TextView) detail.findViewById(R.id.store_detail_title)).getText().toString());
        assertEquals("主营：轮胎更换、维修",
                ((TextView) detail.findViewById(R.id.store_detail_category)).getText().toString());

        detail.findViewById(R.id.store_detail_call).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertNotNull(call);

        detail.onRightBtnClick(null);
        Intent route = shadowOf(detail).getNextStartedActivity();
        assertEquals(WLRouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("current", route.getStringExtra("type"));
    }

    @Test
    public void salesTabShowsOnlyStoresWithDiscounts() throws Exception {
        StoreListActivity list = openTireStores();
        ListView sales = lists(list.getWindow().getDecorView(), new ArrayList<SwipeMenuListView>()).get(1);
        assertEquals(3, sales.getAdapter().getCount());
        View row = sales.getAdapter().getView(1, null, sales);
        assertEquals("示例轮胎店", ((TextView) row.findViewById(R.id.store_list_item_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.store_list_item_sales).getVisibility());
        assertTrue(((TextView) row.findViewById(R.id.store_list_item_distance)).getText().toString().endsWith("km"));
    }
}
