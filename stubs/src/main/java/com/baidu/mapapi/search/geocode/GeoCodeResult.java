/*
 * Stand-in for the Baidu search SDK's GeoCodeResult: the type that
 * OnGetGeoCoderResultListener.onGetGeoCodeResult takes (no caller geocodes an address).
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    GeoCodeResult(ERRORNO error) {
        super(error);
    }
}
