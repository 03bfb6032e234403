/*
 * Stores the chosen plate letter and its index in the activity and the shared vehicle search.
 * While the region spinner is at index 0, the letter is forced to the first entry whatever
 * position was picked.
 */
package com.solnorix.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solnorix.android.searchstate.SearchState;

class PlateLetterSelectedListener implements AdapterView.OnItemSelectedListener {
    private final VehicleFilterActivity activity;

    PlateLetterSelectedListener(VehicleFilterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // At region index 0, RegionSelectedListener resets and disables this spinner, and this
        // branch keeps the stored letter at index 0 to match.
        if (activity.regionIndex > 0) {
            // A null array or an out-of-range position leaves the previous letter and index in
            // place.
            if (activity.letterArray != null && position < activity.letterArray.length) {
                activity.selectedLetter = activity.letterArray[position];
                activity.letterIndex = position;
                SearchState.getVehicleSearch().setLetterIndex(activity.letterIndex);
            }
        } else {
            activity.selectedLetter = activity.letterArray[0];
            activity.letterIndex = 0;
            SearchState.getVehicleSearch().setLetterIndex(activity.letterIndex);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
