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

/** M15 bills: today's and all sums and order lists. */
@RunWith(RobolectricTestRunner.class)
public class BillTest {

    @After
    public void stop() {
        BackendServer.stop();
    }

    private static void paid(String amount, String description, long time) {
        MerchantState.Merchant m = Merchant.state().merchant(MerchantState.SEED_MOBILE);
        MerchantState.GatheringOrder o = new MerchantState.GatheringOrder();
        o.id = (int) Merchant.state().newId();
        o.orderNo = "C" + o.id;
        o.buyerName = "付款人" + o.id;
        o.sellerName = m.sellerName;
        o.amount = amount;
        o.description = description;
        o.createTime = time;
        o.updateTime = time;
        o.sellerId = m.sellerId;
        m.orders.add(o);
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
        Merchant.login();
        paid("30.00", "[维修] 换刹车片", System.currentTimeMillis() - 3 * 86400000L);
        paid("50.00", "[轮胎更换] 补胎", System.currentTimeMillis());
        final MyBillActivity bills = Robolectric.buildActivity(MyBillActivity.class).setup().get();
        Merchant.waitFor(new Merchant.Condition() {
            @Override
            public boolean holds() {
                return text(page(bills, 0), R.id.tv_today_bill).length() > 0 && list(page(bills, 0)).getCount() > 2;
            }
        });
        assertEquals("1", text(page(bills, 0), R.id.tv_today_bill));
        assertEquals("50.00", text(page(bills, 0), R.id.tv_today_earn));
        OrderInfo today = (OrderInfo) ((HeaderViewListAdapter) list(page(bills, 0)).getAdapter()).getWrappedAdapter().getItem(0);
        assertEquals("轮胎更换", today.productTypeDes);

        bills.findViewById(R.id.tv_bill_all).performClick();
        Merchant.waitFor(new Merchant.Condition() {
            @Override
            public boolean holds() {
                return text(page(bills, 1), R.id.tv_trade_number).length() > 0 && list(page(bills, 1)).getCount() > 2;
            }
        });
        assertEquals("2", text(page(bills, 1), R.id.tv_trade_number));
        assertEquals("80.00", text(page(bills, 1), R.id.tv_trade_amount));
        assertEquals(2, ((HeaderViewListAdapter) list(page(bills, 1)).getAdapter()).getWrappedAdapter().getCount());
        assertEquals(View.INVISIBLE, page(bills, 1).findViewById(R.id.tv_empty_view).getVisibility());
    }

    @Test
    public void noOrdersShowsTheEmptyView() {
        Merchant.login();
        final MyBillActivity bills = Robolectric.buildActivity(MyBillActivity.class).setup().get();
        Merchant.waitFor(new Merchant.Condition() {
            @Override
            public boolean holds() {
                return page(bills, 0).findViewById(R.id.tv_empty_view).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("0", text(page(bills, 0), R.id.tv_today_bill));
    }
}
