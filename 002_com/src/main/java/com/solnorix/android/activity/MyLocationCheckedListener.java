/*
 * Once the my-location radio is checked, this reverses the colours set by
 * CustomRegionCheckedListener. It also shows the my-location layout and hides the city selector.
 * It then stores the cached current address as the region of the shared vehicle search. With no
 * cached address, the search keeps its previous region.
 */
package com.solnorix.android.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.solnorix.android.searchstate.SearchState;
import com.solnorix.commons.bean.AddressComponent;
import com.solnorix.commons.bean.Region;
import com.solnorix.commons.data.LocationCache;
import com.solnorix.merchant.R;

class MyLocationCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final VehicleFilterActivity activity;

    MyLocationCheckedListener(VehicleFilterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.myLocationRadio.setTextColor(activity.getResources().getColor(R.color.text_color));
            activity.changeCityRadio.setTextColor(activity.getResources().getColor(R.color.white));
            activity.findViewById(R.id.rbMyLocationLayout).setVisibility(View.VISIBLE);
            activity.changeCitySelector.setVisibility(View.GONE);

            AddressComponent addressComponent = LocationCache.getCurrentAddress();
            Region region = null;
            if (addressComponent != null) {
                // Coordinates are scaled by 1E6 and truncated to int, so a latitude of 30.5 is
                // stored as 30500000.
                region = new Region(Integer.MAX_VALUE, addressComponent.getCity());
                region.setLat((int) (addressComponent.getLatitude() * 1E6));
                region.setLng((int) (addressComponent.getLongitude() * 1E6));

                if (region != null)
                SearchState.getVehicleSearch().setRegion(region);
            }
        }
    }
}
