/*
 * Locate button for the address picker; each click asks the activity to run locate() again.
 */
package com.beltetia.wllocation.activity;

import android.view.View;

class LocateClickListener implements View.OnClickListener {
    private final WLAddressCollectionActivity activity;

    LocateClickListener(WLAddressCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.locate();
    }
}
