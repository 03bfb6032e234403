package com.solnorix.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.solnorix.commons.bean.AddressComponent;
import com.solnorix.commons.data.LocationCache;
import com.solnorix.merchant.R;

import backend.BackendServer;
import backend.MerchantState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** M16 recharge centre (products, card recharge), bank account, service sites of a chosen city. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    private RechargeCenterActivity recharge;

    @Before
    public void openRechargeCentre() {
        Merchant.login(101);
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        centre.findViewById(R.id.ll_communication_fee).performClick();
        recharge = Robolectric.buildActivity(RechargeCenterActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    private void waitForProducts() {
        Merchant.waitFor(new Merchant.Condition() {
            @Override
            public boolean holds() {
                Spinner s = (Spinner) recharge.findViewById(R.id.productSpinner);
                return s.getAdapter() != null && s.getAdapter().getCount() == 3;
            }
        });
    }

    private void submit(String card, String password) {
        ((EditText) recharge.findViewById(R.id.cardNum)).setText(card);
        ((EditText) recharge.findViewById(R.id.cardPwd)).setText(password);
        recharge.findViewById(R.id.buyButton).performClick();
    }

    @Test
    public void productsListedAndCardRechargeSubmitted() {
        waitForProducts();
        assertEquals("50元", ((Spinner) recharge.findViewById(R.id.productSpinner)).getAdapter().getItem(1));
        ((Spinner) recharge.findViewById(R.id.productSpinner)).setSelection(1);
        ((Spinner) recharge.findViewById(R.id.typeSpinner)).setSelection(1);
        submit("1234567890123", "87654321");
        final MerchantState.Merchant m = Merchant.state().merchant(MerchantState.SEED_MOBILE);
        Merchant.waitFor(new Merchant.Condition() {
            @Override
            public boolean holds() {
                return recharge.isFinishing();
            }
        });
        assertEquals(50, m.cardPurchases.get(0).amount, 0);
        assertEquals("UNICOM", m.cardPurchases.get(0).cardType);
        assertEquals("您的请求已提交，请注意系统通知。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardInputIsChecked() {
        waitForProducts();
        submit("", "");
        assertEquals(recharge.getString(R.string.fillRechargeNum), ShadowToast.getTextOfLatestToast());
        submit("123456789", "87654321");
        assertEquals(recharge.getString(R.string.cardNumError), ShadowToast.getTextOfLatestToast());
        submit("1234567890", "1234567");
        assertEquals(recharge.getString(R.string.passwordError), ShadowToast.getTextOfLatestToast());
        assertTrue(Merchant.state().merchant(MerchantState.SEED_MOBILE).cardPurchases.isEmpty());
    }

    @Test
    public void bankAccountDials() {
        recharge.findViewById(R.id.bankAccount).performClick();
        Activity bank = Robolectric.buildActivity(BankAccountActivity.class,
                shadowOf(recharge).getNextStartedActivity()).setup().get();
        bank.findViewById(R.id.callButton).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(bank).getNextStartedActivity().getAction());
    }

    @Test
    public void sitesOfAChosenCityWithCallAndRoute() {
        Merchant.state().addOrganization(2, 201, "天津服务网点", "13700000002", "天津市和平区示例路5号", 39.12, 117.19);
        recharge.findViewById(R.id.operatingPoint).performClick();
        final CSSiteListActivity sites = Robolectric.buildActivity(CSSiteListActivity.class,
                shadowOf(recharge).getNextStartedActivity()).setup().get();
        final ListView list = (ListView) sites.findViewById(R.id.netlist);
        Merchant.waitFor(new Merchant.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getCount() == 1;
            }
        });
        assertEquals("北京服务网点", name(list));

        sites.onRightBtnClick(sites.titleBar);
        GridView provinces = (GridView) find(ShadowApplication.getInstance().getLatestPopupWindow().getContentView());
        provinces.performItemClick(null, 2, 2); // 天津, after "all" and 北京
        Merchant.waitFor(new Merchant.Condition() {
            @Override
            public boolean holds() {
                return "天津服务网点".equals(name(list));
            }
        });

        LocationCache.setCurrentAddress(new AddressComponent(0, 39.9, 116.4, "北京", "北京", "北京"));
        list.getChildAt(0).findViewById(R.id.tv_route).performClick();
        Intent route = shadowOf(sites).getNextStartedActivity();
        assertEquals(39.12, ((WLLatLonPoint) route.getSerializableExtra("endPoint")).getLatitude(), 1e-6);
    }

    private static String name(ListView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.getChildCount() == 0 ? null
                : ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
    }

    private static View find(View v) {
        if (v instanceof GridView) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
