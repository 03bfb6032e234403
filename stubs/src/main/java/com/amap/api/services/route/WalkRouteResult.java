/*
 * Stand-in for the AMap search SDK's WalkRouteResult: the type that OnRouteSearchListener's walk callback
 * takes (the callers plan drive routes only).
 */
package com.amap.api.services.route;

public class WalkRouteResult {

    WalkRouteResult() {
    }
}
