/*
 * Checks the call-record screen against records placed directly in the merchant's backend state.
 * It covers paging ten at a time, day headers shown only on a day's first row, the remark dialog,
 * and a redial through ChooseCalledActivity that adds a new record. Records are added before the
 * activity is built, so its first load sees them. Each asynchronous answer is awaited on the main
 * looper.
 */
package com.solnorix.android.telephony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solnorix.android.activity.CallRecordActivity;
import com.solnorix.android.nearby.Session;
import com.solnorix.commons.data.UserCache;
import com.solnorix.merchant.R;

import backend.MerchantState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Call records paged and grouped by day, a remark saved (an empty one refused), a redial. */
@RunWith(RobolectricTestRunner.class)
public class CallRecordsTest {

    /**
     * Adds the header count, so index 0 is the first record row.
     */
    private static View row(ListView list, int index) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void recordsArePagedGroupedRemarkedAndRedialled() throws Exception {
        MerchantState state = Session.login();
        MerchantState.Merchant me = state.merchant(MerchantState.SEED_MOBILE);
        MerchantState.Vehicle v = state.vehicles.get(0);
        long now = System.currentTimeMillis();
        // Twelve records are two more than a page, so load-more is needed for the last two.
        for (int i = 0; i < 12; i++) {
            MerchantState.CallRecord r = new MerchantState.CallRecord();
            r.id = state.newId();
            r.sourceType = "CAMOV";
            r.plateNumber = v.plateNumber;
            r.called = v.mobile;
            // 125 seconds is shown as 2分5秒 in the duration field.
            r.duration = 125;
            // the oldest two from the day before
            r.establishTime = i < 2 ? now - 86400000L : now - (12 - i) * 1000L;
            me.callRecords.add(r);
        }
        final CallRecordActivity records = Robolectric.buildActivity(CallRecordActivity.class).setup().get();
        final ListView list = (ListView) records.findViewById(R.id.listView);
        Session.waitFor(new Session.Condition() {
            @Override
            public boolean holds() {
                return Session.rows(list) == 10;
            }
        });
        // The newest row carries the 今天 header and its duration.
        assertEquals("今天", text(row(list, 0), R.id.establishTime));
        assertEquals("2分5秒", text(row(list, 0), R.id.time));
        // The second row is from the same day, so its header is hidden.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.establishTime).getVisibility());
        // a pull while offline sends nothing, and the next page is still added to the list
        ConnectivityManager cm = (ConnectivityManager) records.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        records.onRefresh();
        // The network is restored before onLoadMore so the next page request goes out.
        shadowOf(cm).setActiveNetworkInfo(online);
        records.onLoadMore();
        Session.waitFor(new Session.Condition() {
            @Override
            public boolean holds() {
                return Session.rows(list) == 12;
            }
        });
        // Row 10 is the first of the two older records; it begins a new day, so it shows 昨天.
        assertEquals("昨天", text(row(list, 10), R.id.establishTime));

        // The remark dialog refuses an empty remark with a toast and saves a typed one.
        row(list, 0).findViewById(R.id.addMark).performClick();
        Dialog mark = ShadowDialog.getLatestDialog();
        mark.findViewById(R.id.okButton).performClick();
        assertEquals("请填写备注", ShadowToast.getTextOfLatestToast());
        ((EditText) mark.findViewById(R.id.edit)).setText("老客户");
        mark.findViewById(R.id.okButton).performClick();
        Session.waitFor(new Session.Condition() {
            @Override
            public boolean holds() {
                return "备注成功！".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Row 0 shows the newest record, which is index 11 in the backend list, so the remark
        // lands there.
        assertEquals("老客户", me.callRecords.get(11).remark);
        assertTrue(text(row(list, 0), R.id.mark).contains("老客户"));

        // With a default caller set, redial goes straight to ChooseCalledActivity instead of the
        // caller setting.
        UserCache.setDefaultCaller(MerchantState.SEED_MOBILE);
        row(list, 0).findViewById(R.id.call_img_button).performClick();
        android.content.Intent redial = shadowOf(records).getNextStartedActivity();
        assertEquals(ChooseCalledActivity.class.getName(), redial.getComponent().getClassName());
        Robolectric.buildActivity(ChooseCalledActivity.class, redial).setup().get()
                .findViewById(R.id.callButton).performClick();
        // the answer is shown before the test ends, so no request is left in flight
        Session.waitFor(new Session.Condition() {
            @Override
            public boolean holds() {
                return ShadowToast.getLatestToast().getView() != null;
            }
        });
        // The redial adds a thirteenth record to the same vehicle mobile, with source type DAMCH
        // rather than the CAMOV used above.
        assertEquals(13, me.callRecords.size());
        assertEquals(v.mobile, me.callRecords.get(12).called);
        assertEquals("DAMCH", me.callRecords.get(12).sourceType);
    }
}
