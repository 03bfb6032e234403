/*
 * Reacts when the start or end city selector closes. From the three codes it receives, it uses the
 * most specific positive one. It looks up the route region for that code. Then it either sets and
 * remembers the widget title, or restores the last remembered title. Any other source is ignored.
 */
package com.solnorix.commons.activity;

import com.solnorix.commons.data.RegionCache;
import com.solnorix.commons.widget.PopupSelectorWidget;

class MapRoutePopupSelectorListener implements PopupSelectorWidget.DismissListener {

    final MapRouteActivity activity;

    MapRoutePopupSelectorListener(MapRouteActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onDismissed(PopupSelectorWidget source, Object... args) {

        if (source == activity.startCity) {
            // args: province, city, region codes; a region code divided by 100 gives its city code
            int selectedCode;
            long regionCode = -1L;
            long cityCode;
            // args must hold three Long values, or the cast or the index fails. Worked example:
            // args[2] = 110105 gives regionCode 110105 and cityCode 110105 / 100 = 1101.
            if (((Long) args[2]).intValue() > 0) {
                selectedCode = ((Long) args[2]).intValue();
                regionCode = selectedCode;
                cityCode = regionCode / 100L;
            } else if (((Long) args[1]).intValue() > 0) {
                selectedCode = ((Long) args[1]).intValue();
                cityCode = selectedCode;
            } else {
                selectedCode = ((Long) args[0]).intValue();
                cityCode = -1L;
            }
            // A region pick updates both the route region and the title. A city-only pick, where
            // regionCode stays -1, changes only startRegion and leaves the title as the widget set
            // it.
            if (regionCode > 0L) {
                activity.startRegion = RegionCache.getRegionById(regionCode);
                if (selectedCode > 0) {
                    activity.startCity.setTitleText(RegionCache.getCityName(selectedCode));
                    activity.startTitle = activity.startCity.getTitleText();
                }
            } else if (cityCode > 0L) {
                activity.startRegion = RegionCache.getRegionById(cityCode);
            } else {
                // With only a province chosen, no region is set, and the title goes back to the
                // last saved start title.
                activity.startCity.setTitleText(activity.startTitle);
            }
        } else if (source == activity.endCity) {
            int selectedCode;
            long regionCode;
            long cityCode = -1L;
            if (((Long) args[2]).intValue() > 0) {
                selectedCode = ((Long) args[2]).intValue();
                regionCode = selectedCode;
                cityCode = regionCode / 100L;
                long provinceCode = cityCode / 100L;
            } else if (((Long) args[1]).intValue() > 0) {
                selectedCode = ((Long) args[1]).intValue();
                cityCode = selectedCode;
                long provinceCode = cityCode / 100L;
                regionCode = -1L;
            } else {
                selectedCode = ((Long) args[0]).intValue();
                long provinceCode = selectedCode;
                regionCode = -1L;
            }
            if (regionCode > 0L) {
                activity.endRegion = RegionCache.getRegionById(regionCode);
                if (selectedCode > 0) {
                    activity.endCity.setTitleText(RegionCache.getCityName(selectedCode));
                    activity.endTitle = activity.endCity.getTitleText();
                }
            } else if (cityCode > 0L) {
                activity.endRegion = RegionCache.getRegionById(cityCode);
            } else {
                // With only a province chosen, endRegion keeps its previous value, and the last
                // saved destination title is shown again.
                activity.endCity.setTitleText(activity.endTitle);
            }
        }
    }
}
