/*
 * Handles a pick from the destination city list. It sets the end region and the end city title
 * from the region cache, then opens the route policy dialog.
 */
package com.solnorix.commons.activity;

import android.content.DialogInterface;

import com.solnorix.commons.data.RegionCache;

class MapRouteCityPickerListener implements DialogInterface.OnClickListener {

    final MapRouteActivity activity;
    final String[] cityCodes;
    final String[] cityNames;

    MapRouteCityPickerListener(MapRouteActivity activity, String[] cityCodes, String[] cityNames) {
        this.activity = activity;
        this.cityCodes = cityCodes;
        this.cityNames = cityNames;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The picked entry is kept in cityCodes[0] and then parsed as a long region id. An entry
        // that is not a number throws NumberFormatException.
        cityCodes[0] = cityNames[which];
        activity.endRegion = RegionCache.getRegionById(Long.parseLong(cityCodes[0]));
        activity.endCity.setTitleText(RegionCache.getCityName(activity.endRegion.getId()));
        activity.showPolicyDialog();
    }
}
