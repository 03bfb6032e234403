/*
 * Drives the recharge centre end to end against the local backend. Before each test, setUp logs
 * the seeded merchant in, opens the personal centre and clicks its communication-fee entry. It
 * then builds the recharge screen from the intent that click started and waits for the product
 * spinner to fill. One test checks the card form's validation toasts, then makes a valid
 * submission that reaches the backend, then follows the bank-account link to a dial intent. The
 * other adds a second service site, switches province through the title-bar popup and checks the
 * call and route intents of the first row. The backend is stopped after each test.
 */
package com.solnorix.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.beltetia.wllocation.WLLatLonPoint;
import com.solnorix.android.activity.BankAccountActivity;
import com.solnorix.android.activity.CSSiteListActivity;
import com.solnorix.android.activity.PersonalCenterActivity;
import com.solnorix.android.activity.RechargeCenterActivity;
import com.solnorix.android.utils.MerchantInfoStore;
import com.solnorix.commons.bean.AddressComponent;
import com.solnorix.commons.data.LocationCache;
import com.solnorix.commons.data.UserCache;
import com.solnorix.merchant.R;

import backend.BackendServer;
import backend.MerchantState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Recharge centre (products, card recharge), bank account, service sites of a chosen city. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /**
     * Built fresh in setUp for each test; both tests and submit read its views.
     */
    private RechargeCenterActivity recharge;

    @Before
    public void openRechargeCentre() {
        // Starts and resets the backend, sets the seller's city id to 101 and pays the membership
        // before logging in through the login screen. The returned home intent is not used here.
        Merchant.login(101);
        // Built directly, not from the login's intent; it only serves as the screen whose click
        // starts the recharge centre.
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        centre.findViewById(R.id.ll_communication_fee).performClick();
        // Merchant.open consumes the centre's next started intent, so the click must come before
        // it.
        recharge = Merchant.open(centre, RechargeCenterActivity.class);
        // The products arrive asynchronously, so the test waits for exactly three spinner entries
        // before reading the adapter.
        Merchant.waitFor(() -> ((Spinner) recharge.findViewById(R.id.productSpinner)).getCount() == 3);
    }

    @After
    public void stop() {
        // Stopping the server here lets the next setUp start it again on the default port.
        BackendServer.stop();
    }

    /**
     * Fills card number and password, taps buy and returns the latest toast. The validation
     * failures below are read straight away, without waiting.
     */
    private String submit(String card, String password) {
        ((EditText) recharge.findViewById(R.id.cardNum)).setText(card);
        ((EditText) recharge.findViewById(R.id.cardPwd)).setText(password);
        recharge.findViewById(R.id.buyButton).performClick();
        return Merchant.toast();
    }

    @Test
    public void productsListedAndCardRechargeSubmitted() {
        // Position 1 is checked before it is selected. Type position 1 is then chosen, and the
        // later check expects the purchase to be recorded as UNICOM.
        assertEquals("50元", ((Spinner) recharge.findViewById(R.id.productSpinner)).getItemAtPosition(1));
        ((Spinner) recharge.findViewById(R.id.productSpinner)).setSelection(1);
        ((Spinner) recharge.findViewById(R.id.typeSpinner)).setSelection(1);
        assertEquals(recharge.getString(R.string.fillRechargeNum), submit("", ""));
        // A 9-digit card number fails the card check.
        assertEquals(recharge.getString(R.string.cardNumError), submit("123456789", "87654321"));
        // A 10-digit card passes the card check but a 7-character password fails. None of the
        // three attempts reaches the backend, as the empty purchase list confirms.
        assertEquals(recharge.getString(R.string.passwordError), submit("1234567890", "1234567"));
        assertTrue(Merchant.seller().cardPurchases.isEmpty());

        // Set before submitting so the waited-for value of 70 can only come from the app fetching
        // the account again.
        Merchant.seller().voipAmount = 70; // the account after the recharge, fetched again by the app
        submit("1234567890123", "87654321");
        // Both the screen closing and the stored voip amount are awaited, since the amount comes
        // from a separate request after the recharge.
        Merchant.waitFor(() -> recharge.isFinishing() && MerchantInfoStore.loadMerchantInfo().getVoipAmount() == 70);
        MerchantState.CardPurchase bought = Merchant.seller().cardPurchases.get(0);
        assertEquals("50 UNICOM", bought.amount + " " + bought.cardType);
        assertEquals("您的请求已提交，请注意系统通知。", Merchant.toast());

        recharge.findViewById(R.id.bankAccount).performClick();
        BankAccountActivity bank = Merchant.open(recharge, BankAccountActivity.class);
        // The call button starts a dial intent, which Merchant.next returns as an action because
        // the intent has no component.
        bank.findViewById(R.id.callButton).performClick();
        assertEquals(Intent.ACTION_DIAL, Merchant.next(bank));
    }

    @Test
    public void sitesOfAChosenCityWithCallAndRoute() {
        // Adds a second site whose coordinates 39.12, 117.19 are later expected as the route's end
        // point.
        Merchant.state().addOrganization(2, 201, "天津服务网点", "13700000002", "天津市和平区示例路5号", 39.12, 117.19);
        recharge.findViewById(R.id.operatingPoint).performClick();
        CSSiteListActivity sites = Merchant.open(recharge, CSSiteListActivity.class);
        ListView list = (ListView) sites.findViewById(R.id.netlist);
        // Before the province switch, the first row is the seeded 北京服务网点.
        Merchant.waitFor(() -> "北京服务网点".equals(name(list)));
        // The right title button shows a province popup; find digs its GridView out of the popup's
        // content.
        sites.onRightBtnClick(sites.titleBar);
        GridView provinces = (GridView) find(shadowOf(sites.getApplication()).getLatestPopupWindow().getContentView());
        provinces.performItemClick(null, 2, 2); // 天津, after "all" and 北京
        Merchant.waitFor(() -> "天津服务网点".equals(name(list)));

        // The default caller is set to the seed mobile before the call tap.
        UserCache.setDefaultCaller(MerchantState.SEED_MOBILE);
        list.getChildAt(0).findViewById(R.id.tv_call).performClick();
        Intent call = shadowOf(sites).getNextStartedActivity();
        assertEquals("ORGANIZATION", call.getStringExtra("extra_key_source_type"));
        // A current address is stored before the route tap; the route's end point must then carry
        // the new site's latitude 39.12.
        LocationCache.setCurrentAddress(new AddressComponent(0, 39.9, 116.4, "北京", "北京", "北京"));
        list.getChildAt(0).findViewById(R.id.tv_route).performClick();
        Intent route = shadowOf(sites).getNextStartedActivity();
        assertEquals(39.12, ((WLLatLonPoint) route.getSerializableExtra("endPoint")).getLatitude(), 1e-6);
    }

    /**
     * Reads the first row's name, or null while the list is empty. The list is measured and laid
     * out at 480 by 800 first, because an unlaid ListView has no child rows to read.
     */
    private static String name(ListView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.getChildCount() == 0 ? null : ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
    }

    /**
     * Depth-first search for the first GridView under a view; a GridView is returned without
     * searching inside it, and null comes back when none exists.
     */
    private static View find(View v) {
        for (int i = 0; !(v instanceof GridView) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return v instanceof GridView ? v : null;
    }
}
