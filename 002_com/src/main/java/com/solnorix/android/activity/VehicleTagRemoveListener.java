/*
 * Removes a destination tag. It drops the tag's view from the destination layout and its entry
 * from destinationViews, so that city can be chosen again.
 */
package com.solnorix.android.activity;

import android.view.View;

class VehicleTagRemoveListener implements View.OnClickListener {
    private final VehicleFilterActivity activity;
    private final View view;

    VehicleTagRemoveListener(VehicleFilterActivity activity, View view){
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        activity.destinationLayout.removeView(view);
        if (activity.destinationViews.containsKey(view)) {
            activity.destinationViews.remove(view);
        }
    }
}
