/*
 * Displays one new-car loan order. Callers launch it through start with an order number. onInit
 * binds the views, and loadOrder asks NewCarManager for that order with an OrderDetailCallback
 * holding this activity. bindOrder fills the views from a NewCarOrderBean and, by status, chooses
 * the number contactPhone holds for the call button's CopyNumberListener.
 */
package com.solnorix.android.newcar.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solnorix.android.newcar.NewCarManager;
import com.solnorix.android.newcar.bean.NewCarOrderBean;
import com.solnorix.android.utils.AmountFormatter;
import com.solnorix.android.utils.CustomerServiceUtils;
import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.commons.utils.DateUtils2;
import com.solnorix.merchant.R;

public class NewCarOrderDetailActivity extends BaseActivity {

    private TextView callButton;
    private TextView managerView;
    private TextView monthPayView;
    private TextView deadlineView;
    private TextView firstPayView;
    private TextView newCarPriceView;
    private TextView budgetView;
    private TextView buyerNameView;
    private TextView buyerPhoneView;
    private TextView startTimeView;
    private TextView statusView;
    private TextView orderNumberView;

    /**
     * Set only in bindOrder for a known status, so it stays null before an order is bound or when
     * the status is null.
     */
    String contactPhone;

    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, NewCarOrderDetailActivity.class);
        // The number travels under newCarOrderNo, the same key loadOrder reads.
        intent.putExtra("newCarOrderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void afterSetup() {
        super.afterSetup();

        callButton.setOnClickListener(new CopyNumberListener(this));
    }

    @Override
    protected void onInit() {
        super.onInit();

        titleBar.setRightBtnVisibility(View.GONE);

        callButton = (TextView) findViewById(R.id.tv_order_detail_call);
        managerView = (TextView) findViewById(R.id.tv_order_detail_manager);
        monthPayView = (TextView) findViewById(R.id.tv_order_detail_month_pay);
        deadlineView = (TextView) findViewById(R.id.tv_order_detail_deadline);
        firstPayView = (TextView) findViewById(R.id.tv_order_detail_first_price);
        newCarPriceView = (TextView) findViewById(R.id.tv_order_detail_newcar_price);
        budgetView = (TextView) findViewById(R.id.tv_order_detail_budget);
        buyerNameView = (TextView) findViewById(R.id.tv_bug_car_name);
        buyerPhoneView = (TextView) findViewById(R.id.tv_bug_car_mobile);
        startTimeView = (TextView) findViewById(R.id.tv_order_detail_order_start_time);
        statusView = (TextView) findViewById(R.id.tv_order_detail_order_status);
        orderNumberView = (TextView) findViewById(R.id.tv_order_detail_order_number);

        // Placed after every lookup above, so the view fields are set before a result can be
        // bound.
        loadOrder();
    }

    @Override
    protected int getTitleResId() {
        return R.string.order_detail;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_new_car_order_detail;
    }

    final void bindOrder(NewCarOrderBean order) {
        // Shown through maskOrderNo, so a long number appears trimmed and a short one whole.
        orderNumberView.setText(NewCarManager.getInstance().maskOrderNo(order.orderNo));
        monthPayView.setText(AmountFormatter.formatYuan(order.paymentMonthly));
        deadlineView.setText(AmountFormatter.formatMonths(order.paymentPeriod));
        // The first payment is formatted from price and rate together; price and budget use the
        // ten-thousand formatter.
        firstPayView.setText(AmountFormatter.formatProduct(order.truckPrice, order.paymentRate));
        newCarPriceView.setText(AmountFormatter.formatTenThousand(order.truckPrice));
        budgetView.setText(AmountFormatter.formatTenThousand(order.paymentBudget));
        buyerNameView.setText(order.buyerName);
        buyerPhoneView.setText(order.buyerPhone);
        // createTime is taken as milliseconds and shown down to the second.
        startTimeView.setText(DateUtils2.formatMillis(order.createTime, "yyyy-MM-dd HH:mm:ss"));

        final NewCarOrderBean.NewCarOrderStatus status = order.getNewCarOrderStatus();
        // A null status leaves the status text, manager line and call button as they were, and
        // contactPhone unchanged.
        if (null != status) {
            statusView.setText(getString(status.getStringId()));

            // WAIT and REFUSE both hide the manager line and point the button at customer service.
            // Only PASS shows the agent's name and phone and makes contactPhone the agent's
            // number.
            switch (status) {
                case WAIT:
                    managerView.setVisibility(View.GONE);
                    callButton.setText(getString(R.string.contact_customer_service));
                    contactPhone = CustomerServiceUtils.getCustomerServicePhone();
                    break;
                case PASS:
                    managerView.setVisibility(View.VISIBLE);
                    managerView.setText(getString(R.string.contact_manager_desc, order.agentName, order.agentPhone));
                    callButton.setText(getString(R.string.contact_manager));
                    contactPhone = order.agentPhone;
                    break;
                case REFUSE:
                    managerView.setVisibility(View.GONE);
                    callButton.setText(getString(R.string.contact_customer_service));
                    contactPhone = CustomerServiceUtils.getCustomerServicePhone();
                    break;
            }
        }
    }

    private void loadOrder() {
        Intent intent = getIntent();
        // Without an intent or a non-empty newCarOrderNo, nothing is requested and the views keep
        // their layout defaults.
        if (intent == null) {
            return;
        }
        String newCarOrderNo = intent.getStringExtra("newCarOrderNo");
        if (TextUtils.isEmpty(newCarOrderNo)) {
            return;
        }

        // NewCarManager sends the order number as the only request parameter.
        NewCarManager.getInstance().loadOrderDetail(this, newCarOrderNo, new OrderDetailCallback(this));
    }


}
