package com.solnorix.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solnorix.android.activity.CreateQRActivity;
import com.solnorix.android.activity.QRActivity;
import com.solnorix.merchant.R;
import com.umeng.analytics.MobclickAgent;

import backend.BackendServer;
import backend.MerchantState;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** M14 gathering QR code: the code the server made for type, amount and remark, shown as a QR. */
@RunWith(RobolectricTestRunner.class)
public class GatheringCodeTest {

    @After
    public void stop() {
        BackendServer.stop();
    }

    private static CreateQRActivity form(String type, String amount, String remark) {
        final CreateQRActivity form = Robolectric.buildActivity(CreateQRActivity.class).setup().get();
        Spinner types = (Spinner) form.findViewById(R.id.deal_spinner);
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if (type.equals(types.getAdapter().getItem(i))) {
                types.setSelection(i);
            }
        }
        Merchant.waitFor(new Merchant.Condition() {
            @Override
            public boolean holds() {
                return true;
            }
        });
        ((EditText) form.findViewById(R.id.commodity_prices)).setText(amount);
        ((EditText) form.findViewById(R.id.remarks_tip)).setText(remark);
        form.findViewById(R.id.create_btn).performClick();
        return form;
    }

    @Test
    public void qrOfTheCodeTheServerMade() throws Exception {
        Merchant.login();
        final CreateQRActivity form = form("轮胎更换", "12.5", "补胎");
        Merchant.waitFor(new Merchant.Condition() {
            @Override
            public boolean holds() {
                return shadowOf(form).peekNextStartedActivity() != null;
            }
        });
        MerchantState.GatheringCode code = Merchant.state().codes.values().iterator().next();
        assertEquals("12.50", code.amount);
        assertEquals("1", code.productType);
        assertEquals("[轮胎更换] 补胎", code.description);

        Intent intent = shadowOf(form).getNextStartedActivity();
        QRActivity qr = Robolectric.buildActivity(QRActivity.class, intent).setup().get();
        assertEquals("12.50元", text(qr, R.id.qr_cost));
        assertEquals("轮胎更换", text(qr, R.id.qr_deal_type));
        assertEquals("示例汽修店", text(qr, R.id.qr_merchant_name));
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertTrue(url.endsWith("?code=" + code.code));
    }

    @Test
    public void typesFromOnlineParamsAndAmountChecks() throws Exception {
        Merchant.login();
        Activity any = Robolectric.buildActivity(Activity.class).get();
        FileOutputStream out = new FileOutputStream(new File(any.getFilesDir(), "umeng_online_config.properties"));
        out.write("product_list=[{\"name\":\"洗车\",\"type\":9}]".getBytes("UTF-8"));
        out.close();
        MobclickAgent.updateOnlineConfig(any);

        CreateQRActivity form = form("洗车", "", "");
        assertEquals(1, ((Spinner) form.findViewById(R.id.deal_spinner)).getAdapter().getCount());
        assertEquals(form.getString(R.string.please_input_money), ShadowToast.getTextOfLatestToast());
        assertEquals(form.getString(R.string.cost_tip), toastOf(form("洗车", "0", "")));
        assertEquals(form.getString(R.string.low_ten_wan), toastOf(form("洗车", "100000", "")));
        assertEquals(form.getString(R.string.select_type), toastOf(form("none", "5", "")));
        EditText amount = (EditText) form.findViewById(R.id.commodity_prices);
        amount.setText("3.456");
        assertEquals("3.45", amount.getText().toString());
        assertTrue(Merchant.state().codes.isEmpty());
    }

    private static String toastOf(Activity ignored) {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
