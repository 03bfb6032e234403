/*
 * Hides both the expanded and the collapsed dashboard views of the owning activity, so neither
 * panel stays on screen.
 */
package com.solnorix.commons.activity;

import android.view.View;

class DashboardHideClickListener implements View.OnClickListener {

    final DashboardActivity activity;

    DashboardHideClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.expandedView.setVisibility(View.GONE);
        activity.collapsedView.setVisibility(View.GONE);
    }
}
