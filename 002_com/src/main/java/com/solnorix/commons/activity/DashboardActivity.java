package com.solnorix.commons.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.solnorix.merchant.R;

/**
 * Dashboard page with a collapsed bar and an expanded panel. Tapping the bar opens the panel in
 * its place; tapping the panel hides the dashboard.
 */
public class DashboardActivity extends Activity {

    View collapsedView;

    View expandedView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        collapsedView = findViewById(R.id.dashboard_collapsed);
        expandedView = findViewById(R.id.dashboard_expanded);
        collapsedView.setVisibility(View.VISIBLE);
        expandedView.setVisibility(View.GONE);
        collapsedView.setOnClickListener(new DashboardShowClickListener(this));
        expandedView.setOnClickListener(new DashboardHideClickListener(this));
    }
}
