/*
 * Switches the dashboard to its expanded state by hiding the collapsed view and showing the
 * expanded one.
 */
package com.solnorix.commons.activity;

import android.view.View;

class DashboardShowClickListener implements View.OnClickListener {

    final DashboardActivity activity;

    DashboardShowClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.collapsedView.setVisibility(View.GONE);
        activity.expandedView.setVisibility(View.VISIBLE);
    }
}
