/*
 * Shows a grid of six service categories and opens StoreListActivity for the one the user taps.
 * onInit finds the six layouts, and afterSetup gives each one its own click listener. Each
 * listener calls startStoreList with a category title resource and a category string.
 * startStoreList records an analytics event and passes both values as intent extras.
 */
package com.solnorix.android.activity.neaby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.solnorix.analytics.Tracker2;
import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.merchant.R;

public class MallHomeActivity extends BaseActivity {

    public static final String TAG = MallHomeActivity.class.getSimpleName();

    private LinearLayout tireLayout;
    private LinearLayout engineOilLayout;
    private LinearLayout autoPartLayout;
    private LinearLayout repairLayout;
    private LinearLayout rescueLayout;
    private LinearLayout parkingLayout;

    @Override
    protected void onInit() {
        super.onInit();
        // The title bar's right button has no use on this screen, so it is hidden.
        titleBar.setRightBtnVisibility(View.GONE);
        tireLayout = (LinearLayout) findViewById(R.id.mall_home_tire_layout);
        engineOilLayout = (LinearLayout) findViewById(R.id.mall_home_engine_oil_layout);
        autoPartLayout = (LinearLayout) findViewById(R.id.mall_home_auto_part_layout);
        repairLayout = (LinearLayout) findViewById(R.id.mall_home_repair_layout);
        rescueLayout = (LinearLayout) findViewById(R.id.mall_home_rescue_layout);
        parkingLayout = (LinearLayout) findViewById(R.id.mall_home_parking_layout);
    }

    /**
     * Uses the layouts found in onInit, so those fields must already be set when this runs.
     */
    @Override
    protected void afterSetup() {
        super.afterSetup();
        tireLayout.setOnClickListener(new TireClickListener(this));
        engineOilLayout.setOnClickListener(new EngineOilClickListener(this));
        autoPartLayout.setOnClickListener(new AutoPartClickListener(this));
        repairLayout.setOnClickListener(new RepairClickListener(this));
        rescueLayout.setOnClickListener(new RescueClickListener(this));
        parkingLayout.setOnClickListener(new ParkingClickListener(this));
    }

    @Override
    protected int getTitleResId() {
        return R.string.mall_home_title;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mall_home_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The category string is used both as the analytics label and as the INTENT_CATEGORY extra.
     * StoreListActivity finishes at once if that extra is empty. The title resource id becomes
     * that screen's title.
     */
    final void startStoreList(int titleResId, String category) {
        Tracker2.getInstance().trackEvent("mall", category);
        Intent intent = new Intent(this, StoreListActivity.class);
        intent.putExtra("INTENT_TITLE_RES_ID", titleResId);
        intent.putExtra("INTENT_CATEGORY", category);
        startActivity(intent);
    }
}
