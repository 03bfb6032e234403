package com.solnorix.android.activity;

import android.view.View;

class DestinationTagRemoveListener implements View.OnClickListener {
    private final DestinationRegionCallback callback;
    private final View view;

    DestinationTagRemoveListener(DestinationRegionCallback callback, View view){
    	this.callback = callback;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Reaches the activity through the callback that created this tag. Both the view and its
        // map entry are removed.
        callback.activity.destinationLayout.removeView(view);
        if (callback.activity.destinationViews.containsKey(view)) {
            callback.activity.destinationViews.remove(view);
        }
    }
}
