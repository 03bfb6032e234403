/*
 * Handles POI search results for the external POI list screen. It stores the latest result on the
 * activity, computes distances, then shows or appends the converted items.
 */
package com.beltetia.wllocation.activity;

import android.widget.Toast;

import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.beltetia.wllocation.ResourceIds;
import com.beltetia.wllocation.WLPoi;
import com.beltetia.wllocation.util.DistanceCalculator;

import java.util.List;

class ExternalPoiSearchListener implements PoiSearch.OnPoiSearchListener {
    private final WLExternalPoiListActivity activity;

    ExternalPoiSearchListener(WLExternalPoiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail item, int rCode) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == 0) {
            // A result whose query differs from the activity's current query is discarded, so a
            // response to an older search cannot overwrite a newer one. A null result is also
            // skipped without a toast.
            if (result == null ||
                    result.getQuery() == null ||
                    !result.getQuery().equals(activity.query))
                return;
            activity.poiResult = result;
            List<WLPoi> pois = DistanceCalculator.toWLPois(result.getPois());
            // Distances are filled in before the list is updated, so the shown items already carry
            // them.
            activity.computeDistances(pois);
            // When hasMore is true the list is replaced through showPois; otherwise the items are
            // appended.
            if (activity.hasMore) {
                activity.showPois(pois);
            } else {
                activity.appendPois(pois);
            }
        } else {
            Toast.makeText(activity, activity.getString(ResourceIds.String.search_poi_failed),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
