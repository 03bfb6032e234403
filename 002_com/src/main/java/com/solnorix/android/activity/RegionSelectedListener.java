/*
 * Stores the chosen plate region and its index in the activity and the shared vehicle search,
 * ignoring positions outside regionArray. Index 0 also resets the letter spinner to its first
 * entry and disables it. Any other index enables it again, so a letter can only be picked under a
 * specific region.
 */
package com.solnorix.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solnorix.android.searchstate.SearchState;

class RegionSelectedListener implements AdapterView.OnItemSelectedListener {
    private final VehicleFilterActivity activity;

    RegionSelectedListener(VehicleFilterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (activity.regionArray != null && position < activity.regionArray.length) {
            activity.selectedRegion = activity.regionArray[position];
            activity.regionIndex = position;
            SearchState.getVehicleSearch().setRegionIndex(activity.regionIndex);

            if (activity.regionIndex == 0) {
                activity.letterSpinner.setSelection(0);
                activity.letterSpinner.setEnabled(false);
            } else {
                activity.letterSpinner.setEnabled(true);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
