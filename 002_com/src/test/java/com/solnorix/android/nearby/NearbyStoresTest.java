/*
 * Walks from the mall home's tire entry through a store list to one store's detail, with the
 * merchant logged in and located at 39.91, 116.40 through Session. The store list holds several
 * SwipeMenuListView pages, which lists finds by walking the view tree. The first page must show
 * two stores. The second page, after the sales tab is clicked and a pull-down gesture is
 * simulated, must show one store. Tapping a store on the first page opens its detail, whose call
 * and route actions must each start a screen.
 */
package com.solnorix.android.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Stores of a category near the merchant (near and sales tabs), a store's detail, call and route. */
@RunWith(RobolectricTestRunner.class)
public class NearbyStoresTest {

    /**
     * Collects every SwipeMenuListView under a view, depth-first, into out. A matching list's own
     * children are not searched, and views that are neither lists nor groups are skipped.
     */
    private static List<ListView> lists(View v, List<ListView> out) {
        if (v instanceof SwipeMenuListView) {
            out.add((ListView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                lists(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void storesNearbyThenDetailWithCallAndRoute() throws Exception {
        Session.login();
        Session.locate(39.91, 116.40);
        MallHomeActivity home = Robolectric.buildActivity(MallHomeActivity.class).setup().get();
        home.findViewById(R.id.mall_home_tire_layout).performClick();
        StoreListActivity list = Robolectric.buildActivity(StoreListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Pages come in view-tree order; index 0 is used as the near tab and index 1 as the sales
        // tab.
        final List<ListView> pages = lists(list.getWindow().getDecorView(), new ArrayList<ListView>());
        Session.waitFor(new Session.Condition() {
            @Override
            public boolean holds() {
                return Session.rows(pages.get(0)) > 0;
            }
        });
        // Exactly two stores are expected once rows appear.
        assertEquals(2, Session.rows(pages.get(0)));
        // the sales tab, pulled to refresh, lists only the store with a discount
        list.findViewById(R.id.store_list_sales).performClick();
        long t = SystemClock.uptimeMillis();
        // Pairs of action and y: down at 10, a small move to 40, a long drag to 700, then release
        // at 700.
        int[][] pull = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_MOVE, 700},
                {MotionEvent.ACTION_UP, 700}};
        for (int[] e : pull) {
            // Every event shares time t and x 50; only the action and y change.
            pages.get(1).dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
        }
        Session.waitFor(new Session.Condition() {
            @Override
            public boolean holds() {
                return Session.rows(pages.get(1)) > 0;
            }
        });
        assertEquals(1, Session.rows(pages.get(1)));
        // Position 1 on the first page is clicked with no row view; the list then starts the
        // detail screen built below.
        pages.get(0).performItemClick(null, 1, 0);

        final StoreDetailActivity detail = Robolectric.buildActivity(StoreDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        final TextView category = (TextView) detail.findViewById(R.id.store_detail_category);
        // The category text fills in when the detail reply arrives.
        Session.waitFor(new Session.Condition() {
            @Override
            public boolean holds() {
                return category.length() > 0;
            }
        });
        assertEquals("主营：轮胎更换、维修", category.getText().toString());
        assertEquals("北京市东城区示例路1号", ((TextView) detail.findViewById(R.id.store_detail_title)).getText().toString());
        detail.findViewById(R.id.store_detail_call).performClick();
        assertNotNull(shadowOf(detail).getNextStartedActivity());
        detail.onRightBtnClick(null);
        Intent route = shadowOf(detail).getNextStartedActivity();
        // The route is started as an explicit intent for WLRouteActivity.
        assertEquals(WLRouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("current", route.getStringExtra("type"));
    }
}
