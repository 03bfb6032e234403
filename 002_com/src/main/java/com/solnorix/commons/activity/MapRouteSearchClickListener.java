/*
 * Checks the start and end city titles before a route search. It rejects a search with no city,
 * with only one city, or with the same city twice, showing a toast for each case. A valid pair is
 * tracked as an analytics event and opens the route policy dialog.
 */
package com.solnorix.commons.activity;

import android.view.View;
import android.widget.Toast;

import com.solnorix.analytics.Tracker2;
import com.solnorix.commons.ResourceIds.StringRes;

import org.apache.commons.lang.StringUtils;

class MapRouteSearchClickListener implements View.OnClickListener {

    final MapRouteActivity activity;

    MapRouteSearchClickListener(MapRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The old distance is hidden before the checks, so a stale result disappears even when the
        // checks fail.
        activity.distanceView.setVisibility(View.GONE);
        String startCityName = activity.startCity.getTitleText().toString();
        String endCityName = activity.endCity.getTitleText().toString();
        // The both-empty case is tested first, so the next branch is reached only when exactly one
        // title is empty.
        if (StringUtils.isEmpty(startCityName) && StringUtils.isEmpty(endCityName)) {
            //没有选择城市
            Toast.makeText(activity, activity.getString(StringRes.please_choice_city), Toast.LENGTH_LONG).show();
        } else if (StringUtils.isEmpty(startCityName) || StringUtils.isEmpty(endCityName)) {
            //没有选择所有的城市
            Toast.makeText(activity, activity.getResources().getString(StringRes.choice_city_all), Toast.LENGTH_SHORT).show();
        } else if (startCityName.equals(endCityName)) {
            //起点重复
            Toast.makeText(activity, activity.getResources().getString(StringRes.choice_city_repeat), Toast.LENGTH_SHORT).show();
        } else {
            // Only a distinct, non-empty pair gets here, so the event counts real calculations,
            // not rejected attempts.
            Tracker2.getInstance().trackEvent("mileage_calculation", "calculation");
            activity.showPolicyDialog();
        }
    }
}
