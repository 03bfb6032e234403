/*
 * Runs when the filter is submitted with valid inputs. It copies the form into the shared
 * OnlineVehicleSearch and fills activity.extraParams for the request. It builds a readable
 * filterSummary, publishes both through SearchState, then closes with RESULT_OK. The region is the
 * picked city when the custom-city radio is set and RegionCache knows that city; otherwise it is
 * the cached current location. calcDistance is true only for a located position. If validateInputs
 * fails, nothing is changed.
 */
package com.solnorix.android.activity;

import android.app.Activity;
import android.view.View;

import com.solnorix.android.bean.OnlineVehicleSearch;
import com.solnorix.android.searchstate.SearchState;
import com.solnorix.commons.bean.AddressComponent;
import com.solnorix.commons.bean.Region;
import com.solnorix.commons.data.LocationCache;
import com.solnorix.commons.data.RegionCache;
import com.solnorix.commons.utils.LogUtils;
import com.solnorix.merchant.R;

import org.apache.commons.lang.StringUtils;

class VehicleSearchSubmitListener implements View.OnClickListener {
    private final VehicleFilterActivity activity;

    VehicleSearchSubmitListener(VehicleFilterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInputs()) {
            activity.findViewById(R.id.header).setVisibility(View.GONE);
            OnlineVehicleSearch vehicleSearch = SearchState.getVehicleSearch();
            vehicleSearch.setBoxStructure(activity.vehicleTypeSpinner.getText().toString());
            vehicleSearch.setMinVehicleLength(activity.lengthMinEdit.getText().toString());
            vehicleSearch.setMaxVehicleLength(activity.lengthMaxEdit.getText().toString());
            vehicleSearch.setMinLoad(activity.loadMinEdit.getText().toString());
            vehicleSearch.setMaxLoad(activity.loadMaxEdit.getText().toString());

            // The plate prefix is the region followed by the letter. Region "R" with letter "L"
            // gives "RL", and letter "L" alone gives "L" when the region is "全部". A blank result
            // leaves the search's plate as it was.
            String plateNumber = "";
            if (!activity.selectedRegion.equals("全部")) {
                plateNumber = activity.selectedRegion;
            }

            if (!activity.selectedLetter.equals("全部")) {
                plateNumber += activity.selectedLetter;
            }
            if (StringUtils.isNotBlank(plateNumber)) {
                vehicleSearch.setPln(plateNumber);
            }

            // The distance is stored on the search as text, for example "20".
            vehicleSearch.setDistance(String.valueOf(activity.searchDistance));

            Region region;
            // Custom-city branch. A city id RegionCache cannot resolve falls back to the current
            // location, as in the my-location branch.
            if (!activity.myLocationRadio.isChecked()) {
                region = RegionCache.getRegion(activity.changeCitySelector.getCid());
                if (region == null) {
                    AddressComponent addressComponent = LocationCache.getCurrentAddress();
                    if (addressComponent != null) {
                        region = new Region(Integer.MAX_VALUE, addressComponent.getCity());
                        region.setLat((int) (addressComponent.getLatitude() * 1E6));
                        region.setLng((int) (addressComponent.getLongitude() * 1E6));
                        if (region != null) {
                            if (region != null) {
                                // extraParams gets degrees straight from the address, while the
                                // Region keeps microdegrees. calcDistance is true for a located
                                // position.
                                activity.extraParams.put("lat", addressComponent.getLatitude());
                                activity.extraParams.put("lng", addressComponent.getLongitude());
                                activity.extraParams.put("calcDistance", true);
                            }
                            vehicleSearch.setRegion(region);
                        }
                    }
                } else {
                    vehicleSearch.setRegion(region);
                    // The stored microdegrees are turned back into degrees, so 30500000 becomes
                    // 30.5. calcDistance is false for a picked city.
                    activity.extraParams.put("lat", region.getLat() / 1E6);
                    activity.extraParams.put("lng", region.getLng() / 1E6);
                    activity.extraParams.put("calcDistance", false);
                }
            } else {
                AddressComponent addressComponent = LocationCache.getCurrentAddress();
                if (addressComponent != null) {
                    region = new Region(Integer.MAX_VALUE, addressComponent.getCity());
                    region.setLat((int) (addressComponent.getLatitude() * 1E6));
                    region.setLng((int) (addressComponent.getLongitude() * 1E6));
                    if (region != null) {
                        activity.extraParams.put("lat", addressComponent.getLatitude());
                        activity.extraParams.put("lng", addressComponent.getLongitude());
                        activity.extraParams.put("calcDistance", true);
                        vehicleSearch.setRegion(region);
                    }
                } else {
                    // With no location, the region stays null. The summary then has no place name,
                    // and the search keeps its previous region.
                    region = null;
                }
            }

            // stringBuilder collects destination ids and nameBuilder their names, both
            // comma-separated in map iteration order.
            StringBuilder stringBuilder = new StringBuilder("");
            StringBuilder nameBuilder = new StringBuilder("");
            LogUtils.info(VehicleFilterActivity.class.getSimpleName(), String.format("mDesCityMap %s", activity.destinationViews));
            for (Long value : activity.destinationViews.values()) {
                stringBuilder.append(value).append(",");
                nameBuilder.append(RegionCache.getRegionName(value)).append(",");
            }

            // Each id and name is appended with a trailing ",", so the endsWith test holds
            // whenever anything was added. Ids 11 and 12 give "11,12,", which is trimmed to
            // "11,12", and the names are trimmed the same way.
            if (stringBuilder.length() > 0) {
                if (stringBuilder.toString().endsWith(",")) {
                    vehicleSearch.setDestinations(stringBuilder.toString()
                            .substring(0, stringBuilder.length() - 1));
                    LogUtils.info(VehicleFilterActivity.class.getSimpleName(),
                            "stringBuilder.toString().substring(0, stringBuilder.length() - 1)" +
                                    stringBuilder.toString().substring(0, stringBuilder.length() - 1));
                    vehicleSearch.setRegionName(nameBuilder.toString()
                            .substring(0, nameBuilder.length() - 1));
                }
            } else {
                // With no destinations, both fields are cleared so an earlier choice does not stay
                // in the shared search.
                vehicleSearch.setDestinations("");
                vehicleSearch.setRegionName("");
            }

            // Summary segments follow a fixed order: place, box structure, plate, distance,
            // destinations, trailer type, load, length. Minimum entries end in "," and maximum
            // entries in ";", so a min/max pair reads as one segment.
            StringBuffer filter = new StringBuffer();
            if (region != null)
                filter.append(region.getName()).append(";");

            String newValue = vehicleSearch.getBoxStructure();
            if (StringUtils.isNotBlank(newValue)) {
                activity.extraParams.put("boxStructure", newValue);
                filter.append(newValue).append(";");
            }

            if (StringUtils.isNotBlank(plateNumber)) {
                activity.extraParams.put("plateNumber", plateNumber);
                filter.append("车牌:").append(plateNumber).append("*;");
            }

            // Distance is added only when the starting intent has no action. It always goes into
            // extraParams, but 50 is left out of the summary text.
            if(StringUtils.isBlank(activity.getIntent().getAction())){
                activity.extraParams.put("distance", activity.searchDistance);
                if (activity.searchDistance < 50) {
                    filter.append("距离:").append(activity.searchDistance).append("公里;");
                }
            }

            String destinations = vehicleSearch.getDestinations();
            if (StringUtils.isNotBlank(destinations)) {
                activity.extraParams.put("destinations", destinations);
                filter.append("期望流向:").append(vehicleSearch.getRegionName()).append(";");
            }

            // This listener never sets the trailer axle type. Whatever value the shared search
            // already holds is used.
            String trailerType = vehicleSearch.getTrailerAxleType();
            if (StringUtils.isNotBlank(trailerType)) {
                activity.extraParams.put("trailerAxleType", trailerType);
                filter.append(trailerType).append(";");
            }

            String minLoad = vehicleSearch.getMinLoad();
            if (StringUtils.isNotBlank(minLoad)) {
                activity.extraParams.put("minLoad", minLoad);
                filter.append("最小载重").append(minLoad).append("吨,");
            }

            String maxLoad = vehicleSearch.getMaxLoad();
            if (StringUtils.isNotBlank(maxLoad)) {
                activity.extraParams.put("maxLoad", maxLoad);
                filter.append("最大载重").append(maxLoad).append("吨;");
            }

            String minVehicleLength = vehicleSearch.getMinVehicleLength();
            if (StringUtils.isNotBlank(minVehicleLength)) {
                activity.extraParams.put("minVehicleLength", minVehicleLength);
                filter.append("最小车长").append(minVehicleLength).append("米,");
            }

            String maxVehicleLength = vehicleSearch.getMaxVehicleLength();
            if (StringUtils.isNotBlank(maxVehicleLength)) {
                activity.extraParams.put("maxVehicleLength", maxVehicleLength);
                filter.append("最大车长").append(maxVehicleLength).append("米;");
            }

            // The trailing separator is cut, so "C;厢式;" becomes "C;厢式". An empty summary leaves
            // filterSummary with its previous value.
            String lastFilter = filter.toString();
            if (lastFilter.length() > 0) {
                activity.filterSummary = lastFilter.substring(0, lastFilter.length() - 1);
            }
            // SearchState is written before onBackPressed, so the screen returned to can read the
            // new filter and params.
            SearchState.setCityFilter(activity.filterSummary);
            SearchState.setSearchParams(activity.extraParams);
            activity.setResult(Activity.RESULT_OK);
            activity.findViewById(R.id.header).setVisibility(View.INVISIBLE);
            activity.onBackPressed();
        }
    }
}
