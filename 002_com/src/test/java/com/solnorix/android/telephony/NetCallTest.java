/*
 * Exercises CallHelper.call for a vehicle's mobile and the screens it leads to: the default-caller
 * setting, ChooseCalledActivity for a net call, the bank-account screen on a zero balance, and
 * ChooseCallTypeActivity for a local dial. setUp logs in and builds a bare Activity as the caller.
 * Each test reads the intent CallHelper started from that activity and builds the next screen from
 * it. Backend effects are checked on the merchant object from the logged-in state.
 */
package com.solnorix.android.telephony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solnorix.android.activity.BankAccountActivity;
import com.solnorix.android.bean.Phone;
import com.solnorix.android.bean.SourceType;
import com.solnorix.android.nearby.Session;
import com.solnorix.commons.data.UserCache;
import com.solnorix.merchant.R;

import backend.MerchantState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Net call through the call-back service with the caller setting, no balance, and the local call. */
@RunWith(RobolectricTestRunner.class)
public class NetCallTest {

    /**
     * The merchant and first vehicle come from the state login returned; from is a plain Activity
     * that serves only as the context CallHelper starts screens from.
     */
    private MerchantState.Merchant me;
    private MerchantState.Vehicle vehicle;
    private Activity from;

    @Before
    public void setUp() throws Exception {
        MerchantState state = Session.login();
        me = state.merchant(MerchantState.SEED_MOBILE);
        vehicle = state.vehicles.get(0);
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Calls the vehicle's mobile with CAMOV as both source types and -1 as the last argument,
     * returning the intent CallHelper started, or null if none was.
     */
    private Intent call(CallHelper.CallMethod method) {
        ArrayList<Phone> phones = new ArrayList<Phone>();
        phones.add(new Phone(vehicle.mobile, Phone.Type.MOBILE, 0));
        CallHelper.call(method, SourceType.CAMOV, SourceType.CAMOV, vehicle.vehicleId, phones, from, -1);
        return shadowOf(from).getNextStartedActivity();
    }

    private ChooseCalledActivity chooseCalled(Intent intent) throws Exception {
        // The net-call tip is filled from a request, so the screen is returned once tv_tip has
        // text or the wait times out.
        final ChooseCalledActivity called = Robolectric.buildActivity(ChooseCalledActivity.class, intent).setup().get();
        Session.waitFor(new Session.Condition() {
            @Override
            public boolean holds() {
                return ((TextView) called.findViewById(R.id.tv_tip)).length() > 0;
            }
        });
        return called;
    }

    @Test
    public void netCallIsRequestedWithTheDefaultCaller() throws Exception {
        // without a default caller the caller setting comes first, lists both own numbers (the first
        // marked), saves the choice and goes on
        UserCache.getUserProfile().setMobile1("13800000001");
        // The profile's second number, set just above, gives the setting list two entries.
        final DefaultCallerSettingActivity callers = Robolectric.buildActivity(DefaultCallerSettingActivity.class,
                call(CallHelper.CallMethod.NET)).setup().get();
        ListView numbers = (ListView) callers.findViewById(R.id.listView);
        assertEquals(View.GONE, numbers.getAdapter().getView(1, null, numbers).findViewById(R.id.selected).getVisibility());
        // Tapping row 0 saves it as the default caller and finishes the screen, which has started
        // ChooseCalledActivity.
        numbers.performItemClick(null, 0, 0);
        Session.waitFor(new Session.Condition() {
            @Override
            public boolean holds() {
                return callers.isFinishing();
            }
        });
        assertEquals("您选择的默认拨打电话为：" + MerchantState.SEED_MOBILE, ShadowToast.getTextOfLatestToast());
        assertEquals(MerchantState.SEED_MOBILE, UserCache.getDefaultCaller());

        ChooseCalledActivity called = chooseCalled(shadowOf(callers).getNextStartedActivity());
        // The tip shows the net-call rate of 0.30 yuan a minute.
        assertEquals("网络电话0.30元/分钟", ((TextView) called.findViewById(R.id.tv_tip)).getText().toString());
        called.findViewById(R.id.callButton).performClick();
        Session.waitFor(new Session.Condition() {
            @Override
            public boolean holds() {
                return ShadowToast.getLatestToast().getView() != null;
            }
        });
        // The call-back confirmation is a toast with a custom view, so the wait above for a view
        // also waited for the server reply.
        Toast toast = ShadowToast.getLatestToast();
        assertTrue(((TextView) toast.getView().findViewById(R.id.text)).getText().toString().startsWith("系统正在回拨您的电话"));
        // The request creates a call record with the vehicle mobile as called and the default
        // caller as caller.
        assertEquals(vehicle.mobile, me.callRecords.get(0).called);
        assertEquals(MerchantState.SEED_MOBILE, me.callRecords.get(0).caller);
    }

    @Test
    public void noBalanceOpensBankAccount() throws Exception {
        UserCache.setDefaultCaller(MerchantState.SEED_MOBILE);
        // With a zero balance the call leads to BankAccountActivity and no call record is created.
        me.voipAmount = 0;
        final ChooseCalledActivity called = chooseCalled(call(CallHelper.CallMethod.NET));
        called.findViewById(R.id.callButton).performClick();
        Session.waitFor(new Session.Condition() {
            @Override
            public boolean holds() {
                // peek leaves the intent queued, so getNextStartedActivity below still returns it.
                return shadowOf(called).peekNextStartedActivity() != null;
            }
        });
        assertEquals(BankAccountActivity.class.getName(), shadowOf(called).getNextStartedActivity().getComponent().getClassName());
        assertTrue(me.callRecords.isEmpty());
    }

    @Test
    public void uncheckedTermsDisableCallAndLocalCallDials() throws Exception {
        UserCache.setDefaultCaller(MerchantState.SEED_MOBILE);
        ChooseCalledActivity called = chooseCalled(call(CallHelper.CallMethod.NET));
        // Clicking the checkbox unticks the terms, which disables the call button.
        called.findViewById(R.id.checkbox).performClick();
        assertFalse(called.findViewById(R.id.callButton).isEnabled());

        // NET_AND_LOCAL opens the call-type chooser instead of the called screen.
        ChooseCallTypeActivity chooser = Robolectric.buildActivity(ChooseCallTypeActivity.class,
                call(CallHelper.CallMethod.NET_AND_LOCAL)).setup().get();
        chooser.findViewById(R.id.localCall).performClick();
        // Item 0 of the number dialog is the vehicle's mobile, which is dialled with ACTION_DIAL.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent dial = shadowOf(chooser).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + vehicle.mobile, dial.getDataString());
    }
}
