/*
 * Stand-in for the Baidu search SDK's WalkingRouteResult: the type that OnGetRoutePlanResultListener's walking
 * callback takes (the callers plan drive routes only).
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {

    WalkingRouteResult(ERRORNO error) {
        super(error);
    }
}
