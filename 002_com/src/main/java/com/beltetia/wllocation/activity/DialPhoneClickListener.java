/*
 * Dials the phone number of the POI currently selected on the map.
 */
package com.beltetia.wllocation.activity;

import android.text.TextUtils;
import android.view.View;

class DialPhoneClickListener implements View.OnClickListener {
    private final AbsPoiMapActivity activity;

    DialPhoneClickListener(AbsPoiMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no selection, or with a null or empty number, the click does nothing, so dialPhone
        // never receives an empty number.
        if (activity.selectedPoi != null
                && !TextUtils.isEmpty(activity.selectedPoi.getPhone())) {
            activity.dialPhone(activity.selectedPoi.getPhone());
        }

    }
}
