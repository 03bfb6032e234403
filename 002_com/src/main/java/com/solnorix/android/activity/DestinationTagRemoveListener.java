package com.solnorix.android.activity;

import android.view.View;

class DestinationTagRemoveListener implements View.OnClickListener {
    private final DestinationRegionCallback outer;
    private final View view;

    DestinationTagRemoveListener(DestinationRegionCallback outer, View view){
    	this.outer = outer;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Reaches the activity through the callback that created this tag. Both the view and its
        // map entry are removed.
        outer.activity.destinationLayout.removeView(view);
        if (outer.activity.destinationViews.containsKey(view)) {
            outer.activity.destinationViews.remove(view);
        }
    }
}
