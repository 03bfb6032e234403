/*
 * Lists AMap points of interest of one category near a location, 10 per page, with paging on
 * demand. onCreate reads the category and an optional target location from the intent and finishes
 * if the category is missing. The first load lazily builds the query and a PoiSearch limited to 20
 * km around the location, falling back to the inherited location. Results go to
 * ExternalPoiSearchListener, which is given this activity along with query, poiResult and hasMore.
 * Picking a point opens WLSinglePoiMapActivity, and call and route actions are logged to Tracker2.
 */
package com.beltetia.wllocation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.solnorix.analytics.Tracker2;
import com.beltetia.wllocation.WLLocation;
import com.beltetia.wllocation.WLPoi;
import com.beltetia.wllocation.ResourceIds;

public class WLExternalPoiListActivity extends AbsPoiListActivity {
	
	public static final String TAG2 = WLExternalPoiListActivity.class.getSimpleName();
	private String category;
	private PoiSearch poiSearch;
	private int pageIndex = 0; // from 0
	PoiSearch.Query query;
	PoiResult poiResult;
	boolean hasMore = true;

	private PoiSearch.OnPoiSearchListener searchListener = new ExternalPoiSearchListener(this);

	private void initViews() { //初始化页面
		Intent intent = getIntent();
		category = intent.getStringExtra("type");
		lastLocation = (WLLocation) intent.getSerializableExtra("INTENT_TARGET_LOCATION");
		if (category == null) {
			Toast.makeText(this, getString(ResourceIds.String.err), Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/**
	 * If neither the intent location nor the inherited location is set, query and poiSearch stay
	 * null.
	 */
	private void initListeners() { //初始化监听
		if (lastLocation == null) {
			lastLocation = location;
		}
		if (lastLocation != null) {
			query = new PoiSearch.Query("", category, lastLocation.getCity());
			// 设置每页最多返回多少条poiitem
			query.setPageSize(10);
			// 设置查第一页
			query.setPageNum(pageIndex);

			poiSearch = new PoiSearch(this, query);
			poiSearch.setOnPoiSearchListener(searchListener);

			LatLonPoint lp = new LatLonPoint(lastLocation.getLatitude(), lastLocation.getLongitude());
			// The final true asks AMap to sort results by distance from lp.
			poiSearch.setBound(new PoiSearch.SearchBound(lp, 20000, true));// 设置搜索区域为以lp点为圆心，其周围20千米范围
		}
	}

	/**
	 * Each call restarts from page 0 and sets hasMore back to true.
	 */
	private void startLocation() { //开始搜索
		if (poiSearch == null) {
			initListeners();
		}
		pageIndex = 0;
		query.setPageNum(pageIndex);
		hasMore = true;
		poiSearch.searchPOIAsyn();
	}

	private void loadNextPage() { //加载下一页信息
		if (query != null && poiSearch != null && poiResult != null) {
			// With a page count of 3, pageIndex 0 and 1 load the next page, while pageIndex 2
			// gives 2 > 2, false, and shows the "no more" toast. hasMore is cleared before the
			// request is sent. Nothing happens before the first result arrives, because poiResult
			// is still null.
			if (poiResult.getPageCount() - 1 > pageIndex) {
				hasMore = false;
				pageIndex++;
				query.setPageNum(pageIndex);
				poiSearch.searchPOIAsyn();
			} else {
				Toast.makeText(this, getString(ResourceIds.String.not_more), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void loadInitialPois() { //初始化poi
		startLocation();
	}

	/**
	 * The point travels as an intent extra along with the category; isCustomData false marks it as
	 * coming from this external search.
	 */
	@Override
	protected void onPoiSelected(WLPoi poi) { //单击poi
	    Tracker2.getInstance().trackEventWithKey("nearby", category, "action", "click_list_item");
        Intent intent = new Intent(WLExternalPoiListActivity.this,
                WLSinglePoiMapActivity.class);
	    intent.putExtra("poi", poi);
	    intent.putExtra("type", category);
	    intent.putExtra("isCustomData", false);
	    WLExternalPoiListActivity.this.startActivity(intent);
	}

	@Override
	protected void loadMorePois() { //加载更多poi
		loadNextPage();
	}

	@Override
	public void onRouteRequested() {
		Tracker2.getInstance().trackEventWithKey("nearby", category, "action", "click_route");	
	}

	@Override
	public void onCallRequested() {
		Tracker2.getInstance().trackEventWithKey("nearby", category, "action", "click_contact");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		showTitle(category);
	}
}
