/*
 * Exercises the shop screens end to end against the local test server. Each test that needs a user
 * first calls login. It then opens a screen, waits through the ShopLogin helpers for answers that
 * arrive on other threads, and checks both the screen and the server's merchant record. The server
 * state is static and outlives a test, which is why login resets it and why stop runs after every
 * test so the next login starts a fresh server. Expected names, prices and statuses are those of
 * the seeded merchant; the order-page test needs no login.
 */
package com.solnorix.shop;

import static com.solnorix.shop.ShopLogin.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnorix.android.MerchantApplication;
import com.solnorix.android.activity.LoginActivity;
import com.solnorix.commons.app.BelteTiaApplication;
import com.solnorix.commons.bean.Session;
import com.solnorix.commons.data.UserCache;
import com.solnorix.host.ConfigurationService;
import com.solnorix.host.HostLoginService;
import com.solnorix.merchant.R;
import com.solnorix.shop.home.activity.ShopHomeActivity;
import com.solnorix.shop.myshop.activity.MyShopListActivity;
import com.solnorix.shop.myshop.activity.ProductQRActivity;
import com.solnorix.shop.myshop.bean.ProductItem;
import com.solnorix.shop.order.activity.OrderActivity;
import com.solnorix.shop.order.activity.OrderDetailActivity;
import com.solnorix.shop.order.activity.OrderListActivity;
import com.solnorix.shop.setting.ShopSettingActivity;
import com.solnorix.shop.store.UpdateStoreInfoActivity;

import backend.BackendServer;
import backend.MerchantState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.BundleContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shop home, orders, goods and QR, store info and settings, host services, order page. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @After
    public void stop() {
        // Stopping here lets the next test's login create a new server, since start does nothing
        // while one runs.
        BackendServer.stop();
    }

    private static int badge(GridView grid) {
        // The first cell is built afresh with no view to reuse, so its new-message icon reflects
        // the adapter's data at the moment of the call.
        return grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_new_msg).getVisibility();
    }

    private static Intent tile(ShopHomeActivity home, int tile) {
        ((GridView) home.findViewById(R.id.gv_function)).performItemClick(null, tile, tile);
        // Clicks grid position tile and returns the intent that click started, removing it from
        // the queue.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homeShowsNewOrderBadgeAndTilesOpenTheirScreens() throws Exception {
        login();
        ShopHomeActivity home = Robolectric.buildActivity(ShopHomeActivity.class).setup().get();
        final GridView grid = (GridView) home.findViewById(R.id.gv_function);
        // The badge turns visible only after the home screen's answer about new orders has been
        // handled, so the test waits for it.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return badge(grid) == View.VISIBLE;
            }
        });
        assertEquals(View.VISIBLE, badge(grid));
        assertEquals(OrderListActivity.class.getName(), tile(home, 0).getComponent().getClassName());
        // Opening the order tile hides the badge again.
        assertEquals(View.GONE, badge(grid));
        Intent wallet = tile(home, 1);
        assertEquals("com.solnorix.plugin.wallet.PluginBridgeActivity", wallet.getComponent().getClassName());
        // The wallet tile starts a class by name and passes the session token as "tk".
        assertEquals(UserCache.getSession().getTk(), wallet.getStringExtra("tk"));
        assertEquals(UpdateStoreInfoActivity.class.getName(), tile(home, 2).getComponent().getClassName());
        home.findViewById(R.id.ll_home_setup).performClick();
        assertEquals(ShopSettingActivity.class.getName(), started(home).getComponent().getClassName());
    }

    @Test
    public void hostServicesAreRegisteredAndLogInAgain() throws Exception {
        login();
        // Kept so the re-login below can be shown to give a different token.
        String oldTk = UserCache.getSession().getTk();
        // Both services are looked up in the framework's system bundle context; index 0 takes the
        // first registration found.
        BundleContext ctx = ((MerchantApplication) RuntimeEnvironment.getApplication()).getFramework()
                .getSystemBundleContext();
        ConfigurationService conf = (ConfigurationService) ctx.getService(
                ctx.getServiceReferences(ConfigurationService.class.getName(), null)[0]);
        assertEquals(ConfigurationService.PluginWalletEnv.PRO, conf.getPluginWalletEnv());
        assertEquals(LoginActivity.class.getName(), conf.getLoginActivity());
        // A one-element array lets the anonymous callback hand its result to the wait condition.
        final String[] tk = new String[1];
        // the host's re-login has no screen: its membership check of the (unpaid) merchant shows nothing
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return BelteTiaApplication.getPreferences().contains("MerchanInfo");
            }
        });
        // Waiting for the login's own write before removing it keeps that write from landing later
        // and satisfying the final check by itself; commit writes at once.
        BelteTiaApplication.getPreferences().edit().remove("MerchanInfo").commit();
        ((HostLoginService) ctx.getService(ctx.getServiceReferences(HostLoginService.class.getName(), null)[0]))
                .loginAsync(new HostLoginService.HostLoginCallback() {
                    @Override
                    public void onSuccess(String newTk) {
                        tk[0] = newTk;
                    }

                    @Override
                    public void onError() {
                        // "error" ends the wait as well, and the token comparison below then
                        // fails.
                        tk[0] = "error";
                    }
                });
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Both must hold: the callback has run and the merchant info has been stored
                // again.
                return tk[0] != null && BelteTiaApplication.getPreferences().contains("MerchanInfo");
            }
        });
        assertTrue(BelteTiaApplication.getPreferences().contains("MerchanInfo"));
        assertEquals(UserCache.getSession().getTk(), tk[0]);
        assertNotEquals(oldTk, tk[0]);
    }

    @Test
    public void orderIsListedConfirmedAndShownInDetail() throws Exception {
        login();
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ListView lv = rows(list, R.id.shop_order_list_view, 2);
        View row = lv.getAdapter().getView(1, null, lv);
        // Customer name and phone are joined with no separator, and the price shows yuan with two
        // decimals.
        assertEquals("赵先生13600000001", text(row, R.id.order_list_item_customer));
        assertEquals("待确认", text(row, R.id.order_list_item_state));
        assertEquals("1360.00", text(row, R.id.order_list_item_price_yuan));
        assertEquals(list.getString(R.string.confirm_order), text(row, R.id.order_list_item_button));

        row.findViewById(R.id.order_list_item_button).performClick();
        waitForToast(list.getString(R.string.confirm_order_success));
        // The row is built again because the old view still shows the state from before the
        // confirm.
        row = lv.getAdapter().getView(1, null, lv);
        assertEquals("待服务", text(row, R.id.order_list_item_state));
        assertEquals(list.getString(R.string.service_done), text(row, R.id.order_list_item_button));
        // The confirm reached the server: the first order's status there is now 41.
        assertEquals(41, merchant().shopOrders.get(0).status);

        // Opening the detail screen takes the intent the item click started, so the detail page
        // gets the order it names.
        lv.performItemClick(row, 1, 0);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertEquals("1360.00", text(screen, R.id.order_detail_total_fee));
        assertEquals("示例汽修店", text(screen, R.id.vendor_name));
        ListView states = (ListView) detail.findViewById(R.id.order_state_list);
        assertEquals("待服务", text(states.getAdapter().getView(1, null, states), R.id.order_state_list_item_state_text));
        detail.findViewById(R.id.order_detail_text).performClick();
        // Tapping the detail text switches the pager to its second page.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.store_list_viewpager)).getCurrentItem());
    }

    @Test
    public void orderPageShowsItsTitleAndItsConfirmRowOpensNothing() {
        OrderActivity page = Robolectric.buildActivity(OrderActivity.class).setup().get();
        ViewGroup title = (ViewGroup) page.findViewById(R.id.title_container);
        assertEquals(page.getString(R.string.my_order), ((TextView) title.getChildAt(0)).getText().toString());
        // performClick returns true only when a listener ran, so the row reacts to the tap, yet
        // the next check shows it starts no screen.
        assertTrue(page.findViewById(R.id.wait_confirm_layout).performClick());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void completedListExpiredSessionAndLoggedOut() throws Exception {
        login();
        // Status 49 is set directly on the server record, and the current session is expired
        // before the list asks for data.
        merchant().shopOrders.get(0).status = 49;
        BackendServer.state().merchant.expireSessions(MerchantState.SEED_MOBILE);
        long oldSid = UserCache.getSession().getId();
        Intent completed = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)
                .putExtra("INTENT_ORDER_STATE", true);
        // the expired session is renewed by a new login, then the list request is sent again
        ListView lv = rows(Robolectric.buildActivity(OrderListActivity.class, completed).setup().get(),
                R.id.shop_order_list_view, 2);
        // A new session id shows that the list logged in again instead of failing.
        assertNotEquals(oldSid, UserCache.getSession().getId());
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals("待客户确认", text(row, R.id.order_list_item_state));
        // A completed order shows no action button.
        assertEquals(View.GONE, row.findViewById(R.id.order_list_item_button).getVisibility());

        Session unknown = new Session();
        unknown.setToken("none");
        UserCache.setSession(unknown);
        // Clears starts queued earlier in this test, so started picks up the one caused by the
        // list below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        OrderListActivity other = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), started(other).getComponent().getClassName());
        // A token the server does not know sends the user back to the login screen with an error
        // toast.
        assertEquals(other.getString(R.string.merchant_login_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsAreListedAndShowTheirQrCode() throws Exception {
        login();
        MyShopListActivity shop = Robolectric.buildActivity(MyShopListActivity.class).setup().get();
        ListView lv = rows(shop, R.id.store_list, 3);
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals("轮胎 225/70R19.5", text(row, R.id.myshop_text_title));
        // Position 2 opens another product than the row built above, passing the product as a
        // serialized extra.
        lv.performItemClick(row, 2, 0);
        assertEquals("机油保养 15W-40 18L",
                ((ProductItem) started(shop).getSerializableExtra("ProductItem")).title);

        row.findViewById(R.id.myshop_btn_qr_pay).performClick();
        ProductQRActivity qr = Robolectric.buildActivity(ProductQRActivity.class, started(shop)).setup().get();
        assertEquals("¥680.00", text(qr.getWindow().getDecorView(), R.id.myshop_text_prices));
        // A non-null drawable shows that a QR image was set.
        assertNotNull(((ImageView) qr.findViewById(R.id.img_qr_code)).getDrawable());
    }

    @Test
    public void storeInfoIsCheckedAndSaved() throws Exception {
        login();
        UpdateStoreInfoActivity store = Robolectric.buildActivity(UpdateStoreInfoActivity.class).setup().get();
        assertEquals("示例汽修店", text(store.getWindow().getDecorView(), R.id.et_store_name));
        View save = store.findViewById(R.id.right_btn_container);
        EditText mobile = (EditText) store.findViewById(R.id.et_mobile);
        EditText intro = (EditText) store.findViewById(R.id.et_store_introduce);
        intro.setText("");
        save.performClick();
        // The empty introduction is rejected right after the click with no wait, before anything
        // is saved.
        assertEquals(store.getString(R.string.store_edit_tip), ShadowToast.getTextOfLatestToast());
        intro.setText("专业货车维修");
        mobile.setText("12345");
        save.performClick();
        // An eleven-digit number passes but "12345" does not, again checked with no wait.
        assertEquals(store.getString(R.string.tel_number_error), ShadowToast.getTextOfLatestToast());

        ((EditText) store.findViewById(R.id.et_store_name)).setText("示例货车修理厂");
        mobile.setText("13900000000");
        save.performClick();
        // Only this save goes to the server, so the test waits for its toast before reading the
        // merchant record.
        waitForToast(store.getString(R.string.saved));
        assertEquals("示例货车修理厂", merchant().sellerName);
        assertEquals("专业货车维修", merchant().description);
    }

    @Test
    public void settingsDialHotlineAndLogOut() throws Exception {
        login();
        ShopSettingActivity settings = Robolectric.buildActivity(ShopSettingActivity.class).setup().get();
        assertEquals("1.0", text(settings.getWindow().getDecorView(), R.id.text_current_version));
        settings.findViewById(R.id.ll_setting_call).performClick();
        // The hotline button starts an intent whose data is a tel: URI.
        assertEquals("tel:400-000-0000", started(settings).getData().toString());
        settings.findViewById(R.id.tv_logout).performClick();
        // The session is cleared only after the logout has been handled, so the test waits for it.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return UserCache.getSession() == null;
            }
        });
        assertNull(UserCache.getSession());
    }
}
