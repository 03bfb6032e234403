/*
 * Covers the new-car loan flow: the introduction screen opening the application form, the form's
 * validation and repayment estimate, the order it creates on the backend, and the order list and
 * detail screens. login, started, merchant, rows and text come from the static ShopLogin import;
 * type and pick fill fields and choose items from option dialogs. Each test that needs server data
 * calls login itself, and the server is stopped after every test.
 */
package com.solnorix.android.newcar;

import static com.solnorix.shop.ShopLogin.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.solnorix.android.newcar.activity.ApplyLoanActivity;
import com.solnorix.android.newcar.activity.ApplySuccActivity;
import com.solnorix.android.newcar.activity.NewCarIntroductionActivity;
import com.solnorix.android.newcar.activity.NewCarOrderDetailActivity;
import com.solnorix.android.newcar.activity.NewCarOrderListActivity;
import com.solnorix.merchant.R;
import com.umeng.analytics.MobclickAgent;

import backend.Json;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** New-car loan application, new-car orders. */
@RunWith(RobolectricTestRunner.class)
public class NewCarLoanTest {

    @After
    public void stop() {
        // Runs after every test, including the one that never logs in.
        backend.BackendServer.stop();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Clicking the row opens an AlertDialog; the item at the given index is clicked and the looper
     * idled so the choice has taken effect before the next step.
     */
    private static void pick(Activity a, int row, int item) {
        a.findViewById(row).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Order fields are read as strings, so numeric values are parsed before comparison.
     */
    private static double number(Map<String, Object> order, String key) {
        return Double.parseDouble((String) order.get(key));
    }

    @Test
    public void applicationIsCreatedComputedAndCompleted() throws Exception {
        login();
        NewCarIntroductionActivity intro = Robolectric.buildActivity(NewCarIntroductionActivity.class).setup().get();
        intro.findViewById(R.id.btn_requst).performClick();
        ApplyLoanActivity apply = Robolectric.buildActivity(ApplyLoanActivity.class, started(intro)).setup().get();
        type(apply, R.id.loan_edit_name, "张三");
        // With only the name filled, submit is refused with the empty-fields tip and no screen is
        // started.
        apply.findViewById(R.id.loan_btn_submit).performClick();
        assertEquals(apply.getString(R.string.loan_request_null_tips), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(apply).getNextStartedActivity());
        // Price and budget are typed in units of ten thousand yuan: 20 becomes the 200000
        // truckPrice asserted below.
        type(apply, R.id.loan_edit_newcar_prices, "20");
        type(apply, R.id.loan_edit_newcar_budget, "6");
        // Down-payment item 2 and term item 1 give 6.0万 down, 30% of 20万, over 2 years, as the
        // text below shows.
        pick(apply, R.id.loan_layout_down_payment, 2);
        pick(apply, R.id.loan_layout_installment, 1);
        // 140,000 yuan over 24 months at the calculator's 6% a year
        assertEquals("首付6.0万元，月供约6205元，分2年还清", text(apply.getWindow().getDecorView(), R.id.loan_text_repayment));

        // With name, phone, price, budget, down payment and term all set, submit succeeds and
        // starts the success screen.
        type(apply, R.id.loan_edit_name, "张三");
        type(apply, R.id.loan_edit_tel, "13912345678");
        apply.findViewById(R.id.loan_btn_submit).performClick();
        Intent toSucc = started(apply);
        // The first wish order on the merchant is the one just created; the success screen's
        // orderNo extra must match it.
        Map<String, Object> order = merchant().wishOrders.get(0);
        assertEquals(order.get("orderNo"), toSucc.getStringExtra("orderNo"));
        // A new order has status "1"; the stored monthly payment keeps two decimals, 6204.89,
        // while the form showed it rounded to 6205.
        assertEquals("1", order.get("orderStatus"));
        assertEquals(6204.89, number(order, "paymentMonthly"), 0.001);
        assertEquals(200000.0, number(order, "truckPrice"), 0);

        ApplySuccActivity succ = Robolectric.buildActivity(ApplySuccActivity.class, toSucc).setup().get();
        // The refer link opens the detail of the same order, passing its number as newCarOrderNo.
        succ.findViewById(R.id.refer_list).performClick();
        Intent toDetail = started(succ);
        assertEquals(NewCarOrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(order.get("orderNo"), toDetail.getStringExtra("newCarOrderNo"));
    }

    @Test
    public void emptyFormIsRefusedAndNoCalculatorHidesThePlan() throws Exception {
        // An empty car_loan_calculator value is written to the local online-config file and
        // reloaded, so the form runs without a calculator.
        File seeded = new File(RuntimeEnvironment.getApplication().getFilesDir(), "umeng_online_config.properties");
        FileOutputStream out = new FileOutputStream(seeded);
        out.write("car_loan_calculator=\n".getBytes("UTF-8"));
        out.close();
        MobclickAgent.updateOnlineConfig(RuntimeEnvironment.getApplication());

        // Built without login; only the form's own validation and visibility are checked.
        ApplyLoanActivity apply = Robolectric.buildActivity(ApplyLoanActivity.class).setup().get();
        apply.findViewById(R.id.loan_btn_submit).performClick();
        assertEquals(apply.getString(R.string.loan_request_null_tips), ShadowToast.getTextOfLatestToast());
        type(apply, R.id.loan_edit_newcar_prices, "20");
        pick(apply, R.id.loan_layout_down_payment, 2);
        pick(apply, R.id.loan_layout_installment, 1);
        // With the calculator value empty, the repayment block stays hidden even after price, down
        // payment and term are chosen.
        assertEquals(View.GONE, apply.findViewById(R.id.loan_layout_repayment).getVisibility());
        // Deleting the file and reloading restores the default config for later tests in the same
        // process.
        seeded.delete();
        MobclickAgent.updateOnlineConfig(RuntimeEnvironment.getApplication());
    }

    @Test
    public void ordersAreListedAndShownInDetail() throws Exception {
        login();
        // The order's status "2" and payment fields drive the list and detail text asserted below.
        merchant().wishOrders.add(Json.object("orderNo", "20261217100000123", "orderType", "1", "orderStatus", "2",
                "truckPrice", "200000", "paymentBudget", "60000", "paymentRate", "0.3", "paymentPeriod", "24",
                "paymentMonthly", "6204.89", "agentName", "李经理", "agentPhone", "13700000009",
                "createTime", System.currentTimeMillis()));
        NewCarOrderListActivity list = Robolectric.buildActivity(NewCarOrderListActivity.class).setup().get();
        // Adapter row 1 is the order added above, as its number and plan show.
        ListView lv = rows(list, R.id.newcar_order_list_view, 2);
        View row = lv.getAdapter().getView(1, null, lv);
        // The row shows 100000, a part of the full number 20261217100000123.
        assertEquals("订单号：100000", text(row, R.id.tv_oder_number));
        assertEquals("审核通过", text(row, R.id.tv_oder_status));
        // The 60000 down payment shows as 6万 and the period in months, 24, where the form used
        // years.
        assertEquals("首付6万，月供6204.89元，期限24个月", text(row, R.id.tv_payment_plan));
        row.findViewById(R.id.ll_all_new_car_order).performClick();

        NewCarOrderDetailActivity detail = Robolectric.buildActivity(NewCarOrderDetailActivity.class,
                started(list)).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertEquals("审核通过", text(screen, R.id.tv_order_detail_order_status));
        assertEquals("客户经理：李经理（13700000009）", text(screen, R.id.tv_order_detail_manager));
        // A truck price of 200000 shows as 20万.
        assertEquals("20万", text(screen, R.id.tv_order_detail_newcar_price));
        detail.findViewById(R.id.tv_order_detail_call).performClick();
        // The call link dials the agent phone stored on the order.
        assertEquals("tel:13700000009", started(detail).getData().toString());
    }
}
