/*
 * Turns the chosen search range position into a distance in the activity's searchDistance and
 * stores the index in the shared vehicle search.
 */
package com.solnorix.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solnorix.android.searchstate.SearchState;

class SearchRangeSelectedListener implements AdapterView.OnItemSelectedListener {
    private final VehicleFilterActivity activity;

    SearchRangeSelectedListener(VehicleFilterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (activity.searchRangeArray != null && position < activity.searchRangeArray.length) {
            activity.searchRangeIndex = position;
            SearchState.getVehicleSearch().setSearchRangeIndex(activity.searchRangeIndex);

            // Positions 0 to 3 give 10, 20, 30 and 50. A later position that is still inside
            // searchRangeArray updates the index but keeps the previous distance.
            // VehicleSearchSubmitListener leaves 50 out of its summary text.
            if (position == 0) {
                activity.searchDistance = 10;
            } else if (position == 1) {
                activity.searchDistance = 20;
            } else if (position == 2) {
                activity.searchDistance = 30;
            } else if (position == 3) {
                activity.searchDistance = 50;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
