/*
 * Stand-in for the AMap search SDK's BusRouteResult: the type that OnRouteSearchListener's bus callback
 * takes (the callers plan drive routes only).
 */
package com.amap.api.services.route;

public class BusRouteResult {

    BusRouteResult() {
    }
}
