/*
 * Feeds POI search results to the external POI map screen, converting the SDK's items to WLPoi
 * before showing them.
 */
package com.beltetia.wllocation.activity;

import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.beltetia.wllocation.WLPoi;
import com.beltetia.wllocation.util.DistanceCalculator;

import java.util.List;

class ExternalPoiMapSearchListener implements PoiSearch.OnPoiSearchListener {
    private final WLExternalPoiMapActivity activity;

    ExternalPoiMapSearchListener(WLExternalPoiMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A non-zero code, a null result or a result without its query is dropped silently. In
        // those cases showPoiResults is not called and no error reaches the user.
        if (rCode == 0) {
            if (result != null && result.getQuery() != null) {
                List<WLPoi> pois = DistanceCalculator.toWLPois(result.getPois());
                activity.showPoiResults(pois);
            }
        }
    }
}
