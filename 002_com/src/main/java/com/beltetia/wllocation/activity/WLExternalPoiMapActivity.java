/*
 * Shows AMap points of interest of one category on the base map and searches around each location
 * update. onCreate reads the category from the intent, sets the title and turns expansion off.
 * Every onLocationUpdated stores the location and searches 20 km around it, 30 results per page.
 * The query is built once from currentLocation's city, and later searches only move the bound's
 * center. Results go to ExternalPoiMapSearchListener. The hooks log to Tracker2, and the list
 * button opens WLExternalPoiListActivity with the latest location.
 */
package com.beltetia.wllocation.activity;

import android.content.Intent;
import android.os.Bundle;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;
import com.solnorix.analytics.Tracker2;
import com.beltetia.wllocation.WLLocation;
import com.beltetia.wllocation.WLPoi;

public class WLExternalPoiMapActivity extends AbsPoiMapActivity {
	
	public static final String TAG3 = WLExternalPoiMapActivity.class.getSimpleName();
	private PoiSearch poiSearch;
	private String poiType;
	private PoiSearch.Query query;
	private PoiSearch.OnPoiSearchListener searchListener = new ExternalPoiMapSearchListener(
			WLExternalPoiMapActivity.this);
	private WLLocation targetLocation; //定位

	/**
	 * When currentLocation is still null, initSearch builds nothing and this update is skipped;
	 * the next update retries.
	 */
	private void searchAround(WLLocation location) { //搜索周围
		// whether never search
		if (poiSearch == null) {
			initSearch();
		}

		if (query != null && poiSearch != null) {
			LatLonPoint lp = new LatLonPoint(location.getLatitude(), location.getLongitude());
			poiSearch.setBound(new PoiSearch.SearchBound(lp, 20000, true));// 设置搜索区域为以lp点为圆心，其周围20千米范围

			poiSearch.searchPOIAsyn();
		}
	}

	private void initSearch() { //初始化搜索
		if (currentLocation != null) {
			query = new PoiSearch.Query("", poiType, currentLocation.getCity());
			// 设置每页最多返回多少条poiitem
			query.setPageSize(30);
			// 设置查第一页
			query.setPageNum(0);

			poiSearch = new PoiSearch(this, query);

			poiSearch.setOnPoiSearchListener(searchListener);

			LatLonPoint lp = new LatLonPoint(currentLocation.getLatitude(), currentLocation.getLongitude());
			poiSearch.setBound(new PoiSearch.SearchBound(lp, 20000, true));// 设置搜索区域为以lp点为圆心，其周围20千米范围
		}
	}

	@Override
	protected void onListClick() {
        Tracker2.getInstance().trackEventWithKey("nearby", poiType, "action", "click_list");
        Intent intent = new Intent(this, WLExternalPoiListActivity.class);
		intent.putExtra("type", poiType);
		// Null until the first location update; the list activity then falls back to its own
		// inherited location.
		intent.putExtra("INTENT_TARGET_LOCATION", targetLocation);
		startActivity(intent);
	}

	@Override
	protected void onLocationUpdated(WLLocation location) {
		targetLocation = location;
		searchAround(location);
	}

	@Override
	protected boolean isExtrasEnabled() {
		// With extras disabled, the single-point check in isOutsideSearchBounds never applies
		// here.
		return false;
	}


	@Override
	protected void onPoiClicked(WLPoi poi) {
		// do nothing
	}

	@Override
	protected boolean isCorrectEnabled() {
		// Keeps the correct button hidden and the detail arrow off.
		return false;
	}

	@Override
	protected void onRouteClick() {
        Tracker2.getInstance().trackEventWithKey("nearby", poiType, "action", "click_route");
	}

	@Override
	protected void onContactClick() {
        Tracker2.getInstance().trackEventWithKey("nearby", poiType, "action", "click_contact");
	}

	@Override
	protected void onMapItemClick() {
        Tracker2.getInstance().trackEventWithKey("nearby", poiType, "action", "click_map_item");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		poiType = intent.getStringExtra("type");
		setPoiType(poiType);
		setExpandable(false);
	}
}
