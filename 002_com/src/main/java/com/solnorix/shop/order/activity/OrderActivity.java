/*
 * Order overview screen that caches three status rows, their "new" marker images and their count
 * labels once the layout is inflated. Only the wait-confirm row receives a click listener. The
 * base class supplies the layout and title through getLayoutResId and getTitleResId.
 */
package com.solnorix.shop.order.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.merchant.R;

public class OrderActivity extends BaseActivity {

    private RelativeLayout waitConfirmLayout;
    private RelativeLayout waitServiceLayout;
    private RelativeLayout waitCustomConfirmLayout;
    private ImageView waitConfirmNewImage;
    private ImageView waitServiceNewImage;
    private ImageView waitCustomConfirmNewImage;
    private TextView waitConfirmCount;
    private TextView waitServiceCount;
    private TextView waitCustomConfirmCount;

    /**
     * Every view lookup happens here. afterSetup relies on these fields, so onInit must run before
     * afterSetup or waitConfirmLayout would still be null.
     */
    @Override
    protected void onInit() {
        super.onInit();
        waitConfirmLayout = (RelativeLayout) findViewById(R.id.wait_confirm_layout);
        waitServiceLayout = (RelativeLayout) findViewById(R.id.wait_service_layout);
        waitCustomConfirmLayout = (RelativeLayout) findViewById(R.id.wait_custom_confirm_layout);
        waitConfirmNewImage = (ImageView) findViewById(R.id.wait_confirm_order_new);
        waitServiceNewImage = (ImageView) findViewById(R.id.wait_service_order_new);
        waitCustomConfirmNewImage = (ImageView) findViewById(R.id.wait_custom_confirm_order_new);
        waitConfirmCount = (TextView) findViewById(R.id.wait_confirm_order_count);
        waitServiceCount = (TextView) findViewById(R.id.wait_service_order_count);
        waitCustomConfirmCount = (TextView) findViewById(R.id.wait_custom_confirm_count);
    }

    @Override
    protected void afterSetup() {
        super.afterSetup();
        // The listener keeps this activity, so a click handler can reach the cached views.
        waitConfirmLayout.setOnClickListener(new WaitConfirmClickListener(this));
    }

    @Override
    protected int getTitleResId() {
        return R.string.my_order;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_shop_my_order_activity;
    }
}
