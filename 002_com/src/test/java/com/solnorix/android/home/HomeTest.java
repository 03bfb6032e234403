/*
 * Signs in a paid merchant with Merchant.login, opens HomeActivity with the intent it returns, and
 * follows the home tiles, the check-in banner, the personal centre and the VIP page, checking the
 * text they show from values set on the seller. A second test writes an online config that names a
 * newer version and expects the update dialog, then deletes it and reloads the config. Seller
 * values such as viewCount and voipAmount are set before the screen that reads them is opened, so
 * the shown text reflects them.
 */
package com.solnorix.android.home;

import static com.solnorix.android.home.Merchant.next;
import static com.solnorix.android.home.Merchant.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.solnorix.android.activity.HomeActivity;
import com.solnorix.android.activity.MerchanCheckInActivity;
import com.solnorix.android.activity.PersonalCenterActivity;
import com.solnorix.android.activity.VipServiceActivity;
import com.solnorix.dialog.DialogResIds;
import com.solnorix.merchant.R;

import backend.BackendServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Home (with its update check), check-in page, personal centre and VIP page, after login of a paid merchant. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void homeShowsProfileAndTilesOpenTheirScreens() {
        Intent next = Merchant.login(0);
        // Set before home is built, so the first profile load already reads 7.
        Merchant.seller().viewCount = 7;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The view-count line is shown only once the home data has arrived, so it serves as the
        // ready signal.
        Merchant.waitFor(() -> home.findViewById(R.id.text_page_viewed).getVisibility() == View.VISIBLE);
        assertEquals("店铺浏览量：7次", text(home, R.id.text_page_viewed));
        assertEquals("通信余额：20.00元", text(home, R.id.text_communication_costs));
        home.findViewById(R.id.home_my_store).performClick();
        // next(home) is compared with a bare class name here and with null below, where no screen
        // is opened.
        assertEquals("MyStoreDetailActivity", next(home));
        home.findViewById(R.id.home_near_merchant).performClick();
        assertEquals("MallHomeActivity", next(home));
        // neither a location (a static cache: another test class may have filled it) nor a city in the profile:
        // the vehicles map waits for a location
        com.solnorix.commons.data.LocationCache.currentAddress = null;
        // With no cached address, the vehicles tile shows the location-retry toast instead of
        // opening a screen.
        home.findViewById(R.id.home_near_vehicle).performClick();
        assertEquals(home.getString(R.string.location_retry), Merchant.toast());
        assertEquals(null, next(home));

        home.findViewById(R.id.img_home_adv).performClick();
        MerchanCheckInActivity page = Merchant.open(home, MerchanCheckInActivity.class);
        assertTrue(Merchant.shows(page.getWindow().getDecorView(), page.getString(R.string.merchant_check_in)));
    }

    @Test
    public void newerVersionInTheSettingsShowsTheUpdateDialog() throws Exception {
        Intent next = Merchant.login(0);
        File settings = new File(RuntimeEnvironment.getApplication().getFilesDir(), "umeng_online_config.properties");
        // The settings give version code 2 with a version name and a log; the dialog's title and
        // message are built from the name and the log.
        Files.write(settings.toPath(), "update_version_code=2\nupdate_version_name=1.1\nupdate_log=修复问题".getBytes("UTF-8"));
        MobclickAgent.updateOnlineConfig(RuntimeEnvironment.getApplication());
        try {
            Robolectric.buildActivity(HomeActivity.class, next).setup();
            // The update check runs after home is set up, so the dialog is waited for.
            Merchant.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            ShadowAlertDialog update = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            assertEquals("1.1 修复问题", update.getTitle() + " " + update.getMessage());
        } finally {
            // Deleting the file and reloading the config removes the update settings for later
            // tests.
            settings.delete();
            MobclickAgent.updateOnlineConfig(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void personalCentreAndMembershipDates() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Merchant.login(0)).setup().get();
        // Set after home opens but before the centre loads, and it is shown with two decimals:
        // 12.5 becomes 12.50.
        Merchant.seller().voipAmount = 12.5;
        home.findViewById(R.id.home_usercenter).performClick();
        PersonalCenterActivity centre = Merchant.open(home, PersonalCenterActivity.class);
        Merchant.waitFor(() -> text(centre, R.id.tv_communication).length() > 0);
        assertEquals("余额：12.50元", text(centre, R.id.tv_communication));
        assertEquals("示例汽修店 13800000000", text(centre, R.id.merchant_name) + " " + text(centre, R.id.merchant_phone));
        // The new car order list is hidden for this merchant.
        assertEquals(View.GONE, centre.findViewById(R.id.ll_new_car_order_list).getVisibility());
        centre.findViewById(R.id.gathering_code).performClick();
        assertEquals("CreateQRActivity", next(centre));
        centre.findViewById(R.id.gathering_manager).performClick();
        assertEquals("MyBillActivity", next(centre));

        centre.findViewById(R.id.ll_vip).performClick();
        VipServiceActivity vip = Merchant.open(centre, VipServiceActivity.class);
        assertEquals("2025-01-01 2099-12-31 365.00元", text(vip, R.id.tv_charge_date) + " "
                + text(vip, R.id.tv_valid_date) + " " + text(vip, R.id.tv_charge_money));
        // The right button handler is called with a null view, and it opens the dialog titled with
        // buy_vip.
        vip.onRightBtnClick(null);
        assertEquals(vip.getString(R.string.buy_vip), ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(DialogResIds.IdRes.dialog_tv_title)).getText().toString());
    }
}
