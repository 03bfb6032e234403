/*
 * Drives the driver-SMS screen, its terms page and the SMS record list under Robolectric against
 * the backend that Session.login starts and resets. setUp logs in, opens SendSmsActivity with two
 * vehicles as recipients and waits for the balance text, so every test starts from a known balance
 * and recipient count. Assertions read both the screen and the shared merchant object that the
 * backend updates on each request. That lets the deducted fee and the stored records be checked
 * directly after the UI acts.
 */
package com.solnorix.android.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solnorix.android.activity.SendSmsActivity;
import com.solnorix.android.activity.SmsProtocolActivity;
import com.solnorix.android.activity.SmsRecordActivity;
import com.solnorix.android.view.FixGridLayout;
import com.solnorix.commons.utils.AppSettings;
import com.solnorix.merchant.R;

import backend.MerchantState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** SMS to drivers and the SMS terms; SMS records. */
@RunWith(RobolectricTestRunner.class)
public class SendSmsTest {

    /**
     * The logged-in merchant's backend record; tests read its balance and SMS records, and add
     * records to it before opening screens.
     */
    private MerchantState.Merchant me;
    private SendSmsActivity sms;

    @Before
    public void setUp() throws Exception {
        // Login resets the merchant, so each test begins with the same balance and no earlier SMS
        // records.
        MerchantState state = Session.login();
        me = state.merchant(MerchantState.SEED_MOBILE);
        MerchantState.Vehicle a = state.vehicles.get(0);
        MerchantState.Vehicle b = state.vehicles.get(1);
        // driverInfo joins each vehicle's id and plate with a comma and separates vehicles with a
        // bar, while vehicleId lists the ids comma-separated; these two vehicles are the two
        // recipients the price text counts.
        Intent intent = new Intent().putExtra("driverInfo", a.vehicleId + "," + a.plateNumber + "|" + b.vehicleId + ","
                + b.plateNumber).putExtra("vehicleId", a.vehicleId + "," + b.vehicleId);
        sms = Robolectric.buildActivity(SendSmsActivity.class, intent).setup().get();
        // The balance arrives from a background request, so the main looper is pumped until
        // tvAccount has text before any test reads the screen.
        Session.waitFor(new Session.Condition() {
            @Override
            public boolean holds() {
                return text(sms, R.id.tvAccount).length() > 0;
            }
        });
    }

    /**
     * Reads a TextView's current text; an id naming another view type fails with a
     * ClassCastException.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void smsIsPreviewedPricedAndSent() throws Exception {
        // The 20.0 yuan starting balance is the base for the 19.8 checked after sending.
        assertEquals("账户余额：20.0元", text(sms, R.id.tvAccount));
        ((EditText) sms.findViewById(R.id.etContent)).setText("有货去石家庄");
        // The preview appends the merchant's shop name and mobile to the typed content, followed
        // by a bracketed part that is not checked here.
        assertTrue(text(sms, R.id.tvSmsContent).startsWith("有货去石家庄,示例汽修店,13800000000【"));
        // Two recipients with one message each cost 0.2 yuan, that is 0.1 per message; 20.0 minus
        // 0.2 gives the 19.8 balance asserted at the end.
        assertTrue(text(sms, R.id.tvSmsCount).contains("将向2人个发送1条短信，费用0.2元"));
        ((CheckBox) sms.findViewById(R.id.cbProtocol)).setChecked(true);
        // Sending needs the terms box ticked; on success the activity finishes, which is what the
        // wait below detects.
        sms.findViewById(R.id.btnSendSms).performClick();
        Session.waitFor(new Session.Condition() {
            @Override
            public boolean holds() {
                return sms.isFinishing();
            }
        });
        assertEquals("发送短信成功", ShadowToast.getTextOfLatestToast());
        // The stored record keeps only the typed content, without the previewed signature.
        assertEquals("有货去石家庄", me.smsRecords.get(0).content);
        assertEquals(19.8, me.voipAmount, 0.001);
    }

    @Test
    public void sendingIsRefusedWithoutTermsContentOrRecipient() {
        // With nothing ticked or typed, the terms check fires before the content check, so each
        // click here meets the next unmet rule.
        sms.findViewById(R.id.btnSendSms).performClick();
        assertEquals("请勾选同意《安全信息责任条款》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) sms.findViewById(R.id.cbProtocol)).setChecked(true);
        sms.findViewById(R.id.btnSendSms).performClick();
        assertEquals("请填写短信内容", ShadowToast.getTextOfLatestToast());
        FixGridLayout receivers = (FixGridLayout) sms.findViewById(R.id.llReceiver);
        // The first delete removes one of the two recipients; the second delete targets the last
        // one, which is refused with a toast and kept, leaving one child.
        receivers.getChildAt(0).findViewById(R.id.imbDelete).performClick();
        receivers.getChildAt(0).findViewById(R.id.imbDelete).performClick();
        assertEquals("接收人至少需要一位", ShadowToast.getTextOfLatestToast());
        assertEquals(1, receivers.getChildCount());
    }

    @Test
    public void termsPageShowsClauseAndDialsServiceNumber() throws Exception {
        // The terms link starts SmsProtocolActivity; that intent is built into a real activity so
        // its page can be checked.
        sms.findViewById(R.id.tvProtocol).performClick();
        SmsProtocolActivity terms = Robolectric.buildActivity(SmsProtocolActivity.class,
                shadowOf(sms).getNextStartedActivity()).setup().get();
        final WebView web = (WebView) terms.findViewById(R.id.contentWebView);
        // The clause reaches the WebView asynchronously, so the test waits until a
        // loadDataWithBaseURL call has been recorded.
        Session.waitFor(new Session.Condition() {
            @Override
            public boolean holds() {
                return shadowOf(web).getLastLoadDataWithBaseURL() != null;
            }
        });
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("短信服务条款"));
        terms.findViewById(R.id.callButton).performClick();
        // The call button dials the service number from AppSettings as a tel: URI.
        assertEquals("tel:" + AppSettings.getServiceTel(), shadowOf(terms).getNextStartedActivity().getDataString());
    }

    @Test
    public void smsRecordsArePagedNewestFirst() throws Exception {
        // Twelve records are two more than a page of ten, so the list needs a second load to show
        // them all.
        for (int i = 1; i <= 12; i++) {
            MerchantState.SmsRecord r = new MerchantState.SmsRecord();
            r.content = "短信" + i;
            r.plateNumber = "京A12345";
            r.count = 1;
            r.sendTime = String.valueOf(System.currentTimeMillis());
            me.smsRecords.add(r);
        }
        SmsRecordActivity records = Robolectric.buildActivity(SmsRecordActivity.class).setup().get();
        final ListView list = (ListView) records.findViewById(R.id.lvSmsRecord);
        Session.waitFor(new Session.Condition() {
            @Override
            public boolean holds() {
                // Session.rows counts only the wrapped adapter's items, excluding the list's
                // header and footer views.
                return Session.rows(list) == 10;
            }
        });
        // Calling onLoadMore directly fetches the remaining two records, bringing the count to
        // twelve.
        records.onLoadMore();
        Session.waitFor(new Session.Condition() {
            @Override
            public boolean holds() {
                return Session.rows(list) == 12;
            }
        });
        // Adapter position getHeaderViewsCount() is the first data row; it shows 短信12, the last
        // record added, so the newest comes first.
        View newest = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("短信内容：短信12", ((TextView) newest.findViewById(R.id.tvSmsContent)).getText().toString());
        // With the records cleared, a fresh activity receives an empty first page and shows the
        // no-data view.
        me.smsRecords.clear();
        final SmsRecordActivity empty = Robolectric.buildActivity(SmsRecordActivity.class).setup().get();
        Session.waitFor(new Session.Condition() {
            @Override
            public boolean holds() {
                return empty.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvNoData).getVisibility());
    }
}
