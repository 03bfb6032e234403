/*
 * Resets the filter screen. It replaces the shared vehicle search with a new OnlineVehicleSearch
 * and clears the shared search params. It then returns the distance, destination tags, checked box
 * structures, load and length inputs, both region selectors and the spinners to their starting
 * values.
 */
package com.solnorix.android.activity;

import android.view.View;

import com.solnorix.android.bean.OnlineVehicleSearch;
import com.solnorix.android.searchstate.SearchState;

class VehicleFilterResetListener implements View.OnClickListener {
    private final VehicleFilterActivity activity;

    VehicleFilterResetListener(VehicleFilterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The shared search is replaced first. Listener writes triggered by the resets below, such
        // as checking the my-location radio, then go into the new object.
        SearchState.setVehicleSearch(new OnlineVehicleSearch());
        SearchState.getSearchParams().clear();

        // 10 matches range position 0, which is selected on the range spinner below.
        activity.searchDistance = 10;
        activity.destinationViews.clear();

        activity.myLocationRadio.setChecked(true);

        activity.boxStructureAdapter.clearChecked();
        activity.boxStructureAdapter.notifyDataSetChanged();

        activity.loadMaxEdit.setText("");
        activity.loadMinEdit.setText("");

        activity.lengthMaxEdit.setText("");
        activity.lengthMinEdit.setText("");

        activity.changeCitySelector.setPid(-1L);
        activity.changeCitySelector.setCid(-1L);
        activity.expectRegionSelector.setPid(-1L);
        activity.expectRegionSelector.setCid(-1L);

        activity.searchRangeSpinner.setSelection(0);
        activity.letterSpinner.setSelection(0);

        // "全部" is the value VehicleSearchSubmitListener treats as no plate region or letter.
        activity.selectedRegion = "全部";
        activity.selectedLetter = "全部";

        activity.regionSpinner.setSelection(0);
        activity.vehicleTypeSpinner.setText("");
        activity.destinationLayout.removeAllViews();
    }
}
