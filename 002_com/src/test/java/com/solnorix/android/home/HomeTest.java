package com.solnorix.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solnorix.android.activity.HomeActivity;
import com.solnorix.android.activity.MerchanCheckInActivity;
import com.solnorix.android.utils.MerchantInfoStore;
import com.solnorix.merchant.R;

import backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** M05 home and M06 check-in page, after login of a paid merchant. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void homeShowsProfileAndTilesOpenTheirScreens() {
        Intent next = Merchant.login();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        Merchant.state().merchant("13800000000").viewCount = 7;
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        final TextView views = (TextView) home.findViewById(R.id.text_page_viewed);
        Merchant.waitFor(new Merchant.Condition() {
            @Override
            public boolean holds() {
                return views.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("店铺浏览量：7次", views.getText().toString());
        assertEquals("通信余额：20.00元",
                ((TextView) home.findViewById(R.id.text_communication_costs)).getText().toString());
        assertEquals(7, MerchantInfoStore.loadMerchantInfo().getMyStroreViewCount());

        home.findViewById(R.id.home_my_store).performClick();
        assertEquals("com.solnorix.android.activity.MyStoreDetailActivity", Merchant.next(home));
        home.findViewById(R.id.home_usercenter).performClick();
        assertEquals("com.solnorix.android.activity.PersonalCenterActivity", Merchant.next(home));
        home.findViewById(R.id.home_near_merchant).performClick();
        assertEquals("com.solnorix.android.activity.neaby.MallHomeActivity", Merchant.next(home));
        // no location and no city in the profile: the vehicles map waits for a location
        home.findViewById(R.id.home_near_vehicle).performClick();
        assertEquals(home.getString(R.string.location_retry), ShadowToast.getTextOfLatestToast());
        assertEquals(null, Merchant.next(home));
    }

    @Test
    public void advertOpensTheCheckInPage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Merchant.login()).setup().get();
        home.findViewById(R.id.img_home_adv).performClick();
        Intent intent = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(MerchanCheckInActivity.class.getName(), intent.getComponent().getClassName());
        MerchanCheckInActivity page = Robolectric.buildActivity(MerchanCheckInActivity.class, intent).setup().get();
        assertTrue(page.titleBar != null);
        assertEquals(page.getString(R.string.merchant_check_in), titleOf(page.titleBar));
    }

    static String titleOf(View bar) {
        return findText(bar, null);
    }

    /** The first non-empty text under the view (the title bar shows its title first). */
    private static String findText(View v, String found) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.isShown()) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount() && found == null; i++) {
                found = findText(g.getChildAt(i), null);
            }
        }
        return found;
    }
}
