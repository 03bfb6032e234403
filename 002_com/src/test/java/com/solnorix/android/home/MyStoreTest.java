package com.solnorix.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorix.android.activity.EditStoreActivity;
import com.solnorix.android.activity.MyStoreDetailActivity;
import com.solnorix.android.activity.PromotionActivity;
import com.solnorix.dialog.DialogResIds;
import com.solnorix.merchant.R;

import backend.BackendServer;
import backend.MerchantState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** M13 my store: detail shown, edits saved, a discount added and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MyStoreTest {

    private MerchantState.Merchant seller;
    private MyStoreDetailActivity detail;

    @Before
    public void openDetail() {
        Merchant.login();
        seller = Merchant.state().merchant(MerchantState.SEED_MOBILE);
        detail = Robolectric.buildActivity(MyStoreDetailActivity.class).setup().get();
        final TextView address = (TextView) detail.findViewById(R.id.store_detail_title);
        Merchant.waitFor(new Merchant.Condition() {
            @Override
            public boolean holds() {
                return address.getText().length() > 0;
            }
        });
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShownAndEditsSaved() {
        assertEquals("北京市东城区示例路1号", text(detail, R.id.store_detail_title));
        assertEquals("主营：轮胎更换、维修", text(detail, R.id.store_detail_category));

        detail.findViewById(R.id.store_detail_update).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        EditStoreActivity edit = Robolectric.buildActivity(EditStoreActivity.class, intent).setup().get();
        assertEquals("示例汽修店", text(edit, R.id.et_store_name));
        ((EditText) edit.findViewById(R.id.et_store_name)).setText("新名字汽修");
        ((EditText) edit.findViewById(R.id.et_store_introduce)).setText("专修货车");
        edit.findViewById(R.id.v_oil).performClick();      // add engine oil
        edit.findViewById(R.id.v_repair).performClick();   // drop repair
        edit.onRightBtnClick(null);
        final String saved = edit.getString(R.string.saved);
        Merchant.waitFor(new Merchant.Condition() {
            @Override
            public boolean holds() {
                return saved.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("新名字汽修", seller.sellerName);
        assertEquals("1,2", seller.scopeIds);
        assertEquals("专修货车", seller.description);
        assertTrue(edit.isFinishing());
        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("主营：轮胎更换、补充机油", text(detail, R.id.store_detail_category));
    }

    @Test
    public void editRefusesBlankFieldsAndBadMobile() {
        detail.findViewById(R.id.store_detail_update).performClick();
        EditStoreActivity edit = Robolectric.buildActivity(EditStoreActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.et_store_introduce)).setText("");
        edit.onRightBtnClick(null);
        assertEquals(edit.getString(R.string.store_edit_tip), ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_store_introduce)).setText("x");
        ((EditText) edit.findViewById(R.id.et_mobile)).setText("12345");
        edit.onRightBtnClick(null);
        assertEquals(edit.getString(R.string.tel_number_error), ShadowToast.getTextOfLatestToast());
        assertEquals("示例汽修店", seller.sellerName);
    }

    @Test
    public void discountAddedAndDeleted() {
        detail.findViewById(R.id.store_detail_promotions).performClick();
        PromotionActivity promotions = Robolectric.buildActivity(PromotionActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        final LinearLayout rows = (LinearLayout) promotions.findViewById(R.id.layout_list_promotions);
        EditText newRow = (EditText) rows.getChildAt(0).findViewById(R.id.edit_content);
        newRow.setText("12345678901234567890123456789012345678901");
        promotions.findViewById(R.id.save_add).performClick();
        assertEquals(promotions.getString(R.string.promotions_lenth_hint), ShadowToast.getTextOfLatestToast());
        newRow.setText("洗车八折");
        promotions.findViewById(R.id.save_add).performClick();
        Merchant.waitFor(new Merchant.Condition() {
            @Override
            public boolean holds() {
                return rows.getChildCount() == 2;
            }
        });
        assertEquals("洗车八折", seller.discounts.get(0).desc);

        rows.getChildAt(0).findViewById(R.id.del).performClick();
        ShadowDialog.getLatestDialog().findViewById(DialogResIds.IdRes.dialog_btn_right)
                .findViewById(DialogResIds.IdRes.dialog_btn).performClick();
        Merchant.waitFor(new Merchant.Condition() {
            @Override
            public boolean holds() {
                return rows.getChildCount() == 1;
            }
        });
        assertTrue(seller.discounts.isEmpty());
    }
}
