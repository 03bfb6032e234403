/*
 * Holds process-wide search state in static fields: the current online-vehicle search, a map of
 * search parameters and a city filter string. Plain getters and setters replace each value whole.
 */
package com.solnorix.android.searchstate;

import com.solnorix.android.bean.OnlineVehicleSearch;
import com.solnorix.commons.data.LocationCache;

import java.util.HashMap;

/**
 * 搜索状态对象
 */
public class SearchState {

	private static OnlineVehicleSearch vehicleSearch = new OnlineVehicleSearch();

	private static HashMap<String, Object> searchParams = new HashMap<String, Object>();

	/**
	 * Seeded once at class load from the cached address: the city followed by a semicolon, or an
	 * empty string when no address is cached yet.
	 */
	private static String cityFilter = LocationCache.getCurrentAddress() == null ? ""
			: LocationCache.getCurrentAddress().getCity()
			.concat(";");

	public static String getCityFilter() {
		return cityFilter;
	}

	public static void setVehicleSearch(
            OnlineVehicleSearch vehicleSearch) {
		SearchState.vehicleSearch = vehicleSearch;
	}

	public static void setCityFilter(String cityFilter) {
		SearchState.cityFilter = cityFilter;
	}

	public static void setSearchParams(HashMap<String, Object> searchParams) {
		SearchState.searchParams = searchParams;
	}

	public static HashMap<String, Object> getSearchParams() {
		return searchParams;
	}

	public static OnlineVehicleSearch getVehicleSearch() {
		return vehicleSearch;
	}
}
