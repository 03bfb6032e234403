/*
 * Requests a location fix for a route and, once it succeeds, starts routing to the stored
 * organization through the adapter behind the route listener.
 */
package com.solnorix.android.adapter;

import com.solnorix.android.bean.OrganizationVO;
import com.solnorix.commons.data.LocationCache;
import com.solnorix.commons.location.LocationRequester;

class RouteLocateTask extends LocationRequester {
    private final OrganizationRouteListener routeListener;
    private final OrganizationVO organization;

    RouteLocateTask(OrganizationRouteListener routeListener, boolean showProgressDialog, OrganizationVO organization) {
        // The flag passed to the super constructor decides whether a progress dialog shows while
        // locating; OrganizationRouteListener passes true.
        super(showProgressDialog);
        this.routeListener = routeListener;
        this.organization = organization;
    }

    @Override
    public void onRequestSuccess() {
        super.onRequestSuccess();
        // The start address is read from LocationCache after the base success handling has run.
        routeListener.owner.startRoute(LocationCache.getCurrentAddress(), organization);
    }
}
