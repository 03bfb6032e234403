/*
 * Once the custom-city radio becomes checked, its text turns white and the other radio gets the
 * normal text colour. The my-location layout is hidden and the city selector shown.
 */
package com.solnorix.android.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.solnorix.merchant.R;

class CustomRegionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final VehicleFilterActivity activity;

    CustomRegionCheckedListener(VehicleFilterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking does nothing here. The opposite layout is set up by MyLocationCheckedListener
        // when its radio is checked.
        if (isChecked) {
            activity.myLocationRadio.setTextColor(activity.getResources().getColor(R.color.white));
            activity.changeCityRadio.setTextColor(activity.getResources().getColor(R.color.text_color));
            activity.findViewById(R.id.rbMyLocationLayout).setVisibility(View.GONE);
            activity.changeCitySelector.setVisibility(View.VISIBLE);
        }
    }
}
