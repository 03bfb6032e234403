/*
 * Lists stores of one category in two pager tabs, nearby and favourable. Each tab is a
 * NearbyFragment built with the category from the intent. readIntent must run before
 * super.onCreate so that the title id and category are set during the base setup. The tab views
 * and their click listeners move the pager, and selectTab restyles the tabs for a given position.
 */
package com.solnorix.android.activity.neaby;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solnorix.android.adapter2.FragmentListAdapter;
import com.solnorix.android.nearby.ui.NearbyFragment;
import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.merchant.R;

import java.util.ArrayList;
import java.util.List;

public class StoreListActivity extends BaseActivity {

    /**
     * Package-private so that the tab click listeners can set the current page.
     */
    ViewPager pager;
    private String category;

    private TextView nearTab;
    private TextView salesTab;
    private FragmentListAdapter pagerAdapter;
    private int titleResId;

    /**
     * Highlights the tab at the given position and resets the other one. Any position other than 0
     * or 1 leaves both tabs as they are.
     */
    final void selectTab(int position) {
        switch (position) {
            case 0:
                nearTab.setTextColor(
                        getResources().getColor(R.color.orange));
                nearTab.setBackgroundResource(R.drawable.btn_shop_tab_pressed);
                salesTab.setTextColor(
                        getResources().getColor(R.color.color_222222));
                salesTab.setBackgroundResource(R.drawable.btn_shop_tab_normal);
                break;
            case 1:
                salesTab.setTextColor(
                        getResources().getColor(R.color.orange));
                salesTab.setBackgroundResource(R.drawable.btn_shop_tab_pressed);
                nearTab.setTextColor(
                        getResources().getColor(R.color.color_222222));
                nearTab.setBackgroundResource(R.drawable.btn_shop_tab_normal);
                break;
        }
    }

    /**
     * A missing title extra gives 0. An empty or missing category finishes the activity, but
     * onCreate still goes on to build the tabs.
     */
    private void readIntent() {
        Intent intent = getIntent();
        titleResId = intent.getIntExtra("INTENT_TITLE_RES_ID", 0);
        category = intent.getStringExtra("INTENT_CATEGORY");
        if (TextUtils.isEmpty(category)) {
            finish();
        }
    }

    /**
     * The nearby tab: the same category, with ARGUMENT_IS_FAVORABLE set to false.
     */
    private NearbyFragment createNearFragment() {
        NearbyFragment f = new NearbyFragment();
        Bundle args = new Bundle();
        args.putString("ARGUMENT_CATEGORY", category);
        args.putBoolean("ARGUMENT_IS_FAVORABLE", false);
        f.setArguments(args);
        return f;
    }

    /**
     * The favourable tab: the same category, with ARGUMENT_IS_FAVORABLE set to true.
     */
    private NearbyFragment createSalesFragment() {
        NearbyFragment f = new NearbyFragment();
        Bundle args = new Bundle();
        args.putString("ARGUMENT_CATEGORY", category);
        args.putBoolean("ARGUMENT_IS_FAVORABLE", true);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getTitleResId() {
        return titleResId;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.store_list_activity;
    }

    @Override
    protected void onInit() {
        super.onInit();
        titleBar.setRightBtnVisibility(View.GONE);
        pager = (ViewPager) findViewById(R.id.store_list_viewpager);
        nearTab = (TextView) findViewById(R.id.store_list_near);
        salesTab = (TextView) findViewById(R.id.store_list_sales);
    }

    @Override
    protected void afterSetup() {
        super.afterSetup();
        pager.setOnPageChangeListener(new TabPageChangeListener(this));
        nearTab.setOnClickListener(new NearTabClickListener(this));
        salesTab.setOnClickListener(new SalesTabClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so titleResId and category are already set during the base
        // class's setup.
        readIntent();
        super.onCreate(savedInstanceState);
        List<Fragment> tabs = new ArrayList<Fragment>();
        tabs.add(createNearFragment());
        tabs.add(createSalesFragment());
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), tabs);
        pager.setAdapter(pagerAdapter);
        // The limit equals the page count (2 here), so both fragments stay alive when the user
        // switches tabs.
        pager.setOffscreenPageLimit(pagerAdapter.getCount());
    }
}
