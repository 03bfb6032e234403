/*
 * Checks MyBillActivity's two pages, today's summary and list on pager child 0 and the all-time
 * summary and list on child 1, against orders added straight to the seller's state. Merchant.login
 * signs in first, and open keeps the activity controller in a field so stop can destroy the screen
 * before the server stops. The waits check both summary text and list size, since the summary and
 * the list come from separate requests.
 */
package com.solnorix.android.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solnorix.android.activity.MyBillActivity;
import com.solnorix.android.bean.OrderInfo;
import com.solnorix.merchant.R;

import backend.BackendServer;
import backend.MerchantState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Bills: today's and all sums and order lists. */
@RunWith(RobolectricTestRunner.class)
public class BillTest {

    private ActivityController<MyBillActivity> screen;

    @After
    public void stop() {
        screen.destroy(); // ends today's refresh timer
        BackendServer.stop();
    }

    private MyBillActivity open() {
        screen = Robolectric.buildActivity(MyBillActivity.class).setup();
        return screen.get();
    }

    /**
     * The order gets a fresh id from newId and order number "C" plus that id, and its creation and
     * update times are both set to time.
     */
    private static void paid(String amount, String description, long time) {
        MerchantState.GatheringOrder o = new MerchantState.GatheringOrder();
        o.id = (int) Merchant.state().newId();
        o.orderNo = "C" + o.id;
        o.amount = amount;
        o.description = description;
        o.createTime = time;
        o.updateTime = time;
        Merchant.seller().orders.add(o);
    }

    private static View page(MyBillActivity bills, int index) {
        return ((ViewGroup) bills.findViewById(R.id.view_pager)).getChildAt(index);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static ListView list(View page) {
        return (ListView) page.findViewById(R.id.listView);
    }

    @Test
    public void todayAndAllSumsAndOrders() {
        Merchant.login(0);
        // Three days back keeps the first order out of today, so today shows 1 order of 50.00 and
        // all shows 2 orders of 30.00 + 50.00 = 80.00.
        paid("30.00", "[维修] 换刹车片", System.currentTimeMillis() - 3 * 86400000L);
        paid("50.00", "[轮胎更换] 补胎", System.currentTimeMillis());
        MyBillActivity bills = open();
        // A count above 2 waits for at least one order row, since the list's header and footer are
        // counted too.
        Merchant.waitFor(() -> text(page(bills, 0), R.id.tv_today_bill).length() > 0 && list(page(bills, 0)).getCount() > 2);
        assertEquals("1 50.00", text(page(bills, 0), R.id.tv_today_bill) + " " + text(page(bills, 0), R.id.tv_today_earn));
        // The list wraps its adapter in a HeaderViewListAdapter, so item 0 of the wrapped adapter
        // is the first order and not the header.
        OrderInfo today = (OrderInfo) ((HeaderViewListAdapter) list(page(bills, 0)).getAdapter()).getWrappedAdapter().getItem(0);
        assertEquals("轮胎更换", today.productTypeDes);

        // Tapping the all tab makes the second page load its own summary and list.
        bills.findViewById(R.id.tv_bill_all).performClick();
        Merchant.waitFor(() -> text(page(bills, 1), R.id.tv_trade_number).length() > 0 && list(page(bills, 1)).getCount() > 2);
        assertEquals("2 80.00", text(page(bills, 1), R.id.tv_trade_number) + " " + text(page(bills, 1), R.id.tv_trade_amount));
        assertEquals(4, list(page(bills, 1)).getCount()); // two orders between the list's header and footer
    }

    @Test
    public void noOrdersShowsTheEmptyView() {
        Merchant.login(0);
        MyBillActivity bills = open();
        // the summary and the order list are two requests that answer in either order
        Merchant.waitFor(() -> page(bills, 0).findViewById(R.id.tv_empty_view).getVisibility() == View.VISIBLE
                && text(page(bills, 0), R.id.tv_today_bill).length() > 0);
        // The empty view and a summary of 0 together mean both requests answered with no orders.
        assertEquals("0", text(page(bills, 0), R.id.tv_today_bill));
    }
}
