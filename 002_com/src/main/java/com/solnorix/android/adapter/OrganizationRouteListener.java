/*
 * Handles the route button of an organization row and starts routing only when the organization
 * has coordinates. Routing starts at once if a current address is cached; otherwise
 * RouteLocateTask fetches a location first and then starts the route.
 */
package com.solnorix.android.adapter;

import android.view.View;
import android.widget.Toast;

import com.solnorix.android.bean.OrganizationVO;
import com.solnorix.commons.bean.AddressComponent;
import com.solnorix.commons.data.LocationCache;
import com.solnorix.merchant.R;

class OrganizationRouteListener implements View.OnClickListener {
    final OrganizationAdapter owner;

    OrganizationRouteListener(OrganizationAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        OrganizationVO organization = (OrganizationVO) view.getTag();
        /* 检测是否提供商户坐标 */
        if (organization.getLat() <= 0.0 || organization.getLng() <= 0.0) {
            // Without coordinates there is nothing to route to, so only a toast is shown.
            Toast.makeText(owner.activity, owner.activity.getString(R.string.no_location), Toast.LENGTH_SHORT).show();
        } else {
            // A cached current address lets the route start immediately without waiting for a
            // location fix.
            AddressComponent address = LocationCache.getCurrentAddress();
            if (address != null) {
                owner.startRoute(address, organization);
            } else {
                // The task shows a progress dialog while locating and starts the route only on
                // success, so on failure no route opens.
                new RouteLocateTask(this, true, organization).requestLocation();
            }
        }
    }
}
