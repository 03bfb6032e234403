/*
 * Covers the merchant's own store screens against the local backend. After logging in with city id
 * 0, setUp builds the store detail and waits until its title is filled from the server reply.
 * Tests edit the store and hand the edit result back to the detail, add and delete a discount row,
 * and create a gathering code. The code test decodes the QR image and matches it to the code the
 * backend stored. A further test writes a local online-config file and checks the code form's type
 * and amount validation. The backend is stopped after each test.
 */
package com.solnorix.android.home;

import static com.solnorix.android.home.Merchant.text;
import static com.solnorix.android.home.Merchant.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solnorix.android.activity.CreateQRActivity;
import com.solnorix.android.activity.EditStoreActivity;
import com.solnorix.android.activity.MyStoreDetailActivity;
import com.solnorix.android.activity.PromotionActivity;
import com.solnorix.android.activity.QRActivity;
import com.solnorix.dialog.DialogResIds;
import com.solnorix.merchant.R;
import com.umeng.analytics.MobclickAgent;

import backend.BackendServer;
import backend.MerchantState;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My store (detail, edits, discounts) and gathering QR code of the code the server made. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * Rebuilt in setUp for every test.
     */
    private MyStoreDetailActivity detail;

    @Before
    public void openDetail() {
        Merchant.login(0);
        detail = Robolectric.buildActivity(MyStoreDetailActivity.class).setup().get();
        // An empty title means the detail reply has not arrived yet.
        Merchant.waitFor(() -> text(detail, R.id.store_detail_title).length() > 0);
    }

    @After
    public void stop() {
        // Stops the backend so the next test's login can start it again.
        BackendServer.stop();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void detailShownAndEditsSaved() {
        assertEquals("北京市东城区示例路1号", text(detail, R.id.store_detail_title));
        assertEquals("主营：轮胎更换、维修", text(detail, R.id.store_detail_category));
        detail.findViewById(R.id.store_detail_update).performClick();
        // Peeking leaves the intent queued so Merchant.open can still consume it. The peeked
        // intent is kept for delivering the edit result back later.
        Intent editing = shadowOf(detail).peekNextStartedActivity();
        EditStoreActivity edit = Merchant.open(detail, EditStoreActivity.class);
        assertEquals("示例汽修店", text(edit, R.id.et_store_name));
        // An empty introduction is rejected with the store edit tip.
        type(edit, R.id.et_store_introduce, "");
        edit.onRightBtnClick(null);
        assertEquals(edit.getString(R.string.store_edit_tip), toast());
        type(edit, R.id.et_store_introduce, "专修货车");
        // A five-digit mobile then fails the phone check.
        type(edit, R.id.et_mobile, "12345");
        edit.onRightBtnClick(null);
        assertEquals(edit.getString(R.string.tel_number_error), toast());

        type(edit, R.id.et_mobile, "13800000009");
        type(edit, R.id.et_store_name, "新名字汽修");
        edit.findViewById(R.id.v_oil).performClick();      // adds engine oil
        edit.findViewById(R.id.v_repair).performClick();   // drops repair
        // With a valid phone and name and the oil and repair toggles flipped, the save stores
        // scope ids 1,2 on the backend.
        edit.onRightBtnClick(null);
        // The edit screen finishes once the save is done.
        Merchant.waitFor(() -> edit.isFinishing());
        assertEquals("新名字汽修", Merchant.seller().sellerName);
        assertEquals("1,2", Merchant.seller().scopeIds);
        assertEquals("13800000009", Merchant.seller().storeMobile);
        // Robolectric does not deliver activity results by itself, so the edit's result intent is
        // handed to the detail together with the peeked request intent. The category line then
        // shows the new scopes.
        shadowOf(detail).receiveResult(editing, Activity.RESULT_OK,
                shadowOf(edit).getResultIntent());
        assertEquals("主营：轮胎更换、补充机油", text(detail, R.id.store_detail_category));
    }

    @Test
    public void discountAddedAndDeleted() {
        // The promotions screen starts with one editable row for a new discount.
        detail.findViewById(R.id.store_detail_promotions).performClick();
        PromotionActivity promotions = Merchant.open(detail, PromotionActivity.class);
        LinearLayout rows = (LinearLayout) promotions.findViewById(R.id.layout_list_promotions);
        EditText newRow = (EditText) rows.getChildAt(0).findViewById(R.id.edit_content);
        // 41 characters exceed the allowed length and give the length hint toast.
        newRow.setText("12345678901234567890123456789012345678901");
        promotions.findViewById(R.id.save_add).performClick();
        assertEquals(promotions.getString(R.string.promotions_lenth_hint), toast());
        newRow.setText("洗车八折");
        promotions.findViewById(R.id.save_add).performClick();
        // A saved discount adds a row, so two rows means the backend accepted it.
        Merchant.waitFor(() -> rows.getChildCount() == 2);
        assertEquals("洗车八折", Merchant.seller().discounts.get(0).desc);

        rows.getChildAt(0).findViewById(R.id.del).performClick();
        // Deleting asks for confirmation; the inner button of the dialog's right button confirms
        // it.
        ShadowDialog.getLatestDialog().findViewById(DialogResIds.IdRes.dialog_btn_right)
                .findViewById(DialogResIds.IdRes.dialog_btn).performClick();
        // The list is back to one row once the deletion has gone through.
        Merchant.waitFor(() -> rows.getChildCount() == 1);
        assertTrue(Merchant.seller().discounts.isEmpty());
    }

    /**
     * Builds a fresh code form and selects the spinner entry equal to type, leaving the selection
     * untouched when nothing matches. It then fills amount and remark, taps create and returns the
     * form so callers can check its toast or started screen.
     */
    private static CreateQRActivity create(String type, String amount, String remark) {
        CreateQRActivity form = Robolectric.buildActivity(CreateQRActivity.class).setup().get();
        Spinner types = (Spinner) form.findViewById(R.id.deal_spinner);
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if (type.equals(types.getAdapter().getItem(i))) {
                types.setSelection(i);
            }
        }
        // The condition already holds, so waitFor only idles the main looper once, letting posted
        // work from the selection run before the fields are filled.
        Merchant.waitFor(() -> true);
        ((EditText) form.findViewById(R.id.commodity_prices)).setText(amount);
        ((EditText) form.findViewById(R.id.remarks_tip)).setText(remark);
        form.findViewById(R.id.create_btn).performClick();
        return form;
    }

    @Test
    public void qrOfTheCodeTheServerMade() throws Exception {
        CreateQRActivity form = create("轮胎更换", "12.5", "补胎");
        // A started screen means the backend created the code. The first stored code is taken; the
        // state was reset at login.
        Merchant.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        MerchantState.GatheringCode code = Merchant.state().codes.values().iterator().next();
        // The stored amount has two decimals, so 12.5 becomes 12.50, and 轮胎更换 is stored as product
        // type 1.
        assertEquals("12.50 1 [轮胎更换] 补胎", code.amount + " " + code.productType + " " + code.description);

        QRActivity qr = Merchant.open(form, QRActivity.class);
        assertEquals("12.50元", text(qr, R.id.qr_cost));
        assertEquals("示例汽修店", text(qr, R.id.qr_merchant_name));
        // The image's pixels are decoded with ZXing, so the test checks what a scanner would read,
        // not just the view's text.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertTrue(url.endsWith("?code=" + code.code));
    }

    @Test
    public void typesFromOnlineParamsAndAmountChecks() throws Exception {
        // This activity is built but not set up; it only supplies the files directory for the
        // config.
        Activity any = Robolectric.buildActivity(Activity.class).get();
        FileOutputStream out = new FileOutputStream(new File(any.getFilesDir(), "umeng_online_config.properties"));
        // The config lists a single product, 洗车 with type 9, so the form's spinner holds only that
        // entry.
        out.write("product_list=[{\"name\":\"洗车\",\"type\":9}]".getBytes("UTF-8"));
        out.close();
        // Reloads the online params so forms built afterwards read the written product list.
        MobclickAgent.updateOnlineConfig(any);

        // Each create builds a new form, but toast always reads the latest toast from any of them.
        CreateQRActivity form = create("洗车", "", "");
        assertEquals(1, ((Spinner) form.findViewById(R.id.deal_spinner)).getAdapter().getCount());
        assertEquals(form.getString(R.string.please_input_money), toast());
        create("洗车", "0", "");
        assertEquals(form.getString(R.string.cost_tip), toast());
        create("洗车", "100000", "");
        assertEquals(form.getString(R.string.low_ten_wan), toast());
        // "none" matches no entry, so no selection is made and the form asks for a type.
        create("none", "5", "");
        assertEquals(form.getString(R.string.select_type), toast());
        EditText amount = (EditText) form.findViewById(R.id.commodity_prices);
        // The field keeps at most two decimals: 3.456 is cut to 3.45, not rounded to 3.46.
        amount.setText("3.456");
        assertEquals("3.45", amount.getText().toString());
        // None of the rejected forms created a code on the backend.
        assertTrue(Merchant.state().codes.isEmpty());
    }
}
