/*
 * Shows online vehicles as markers on a Baidu map and pages through them. queryVehicles sends the
 * visible map box and the shared search filters to a VehicleListTask. A loading flag and a
 * 10-second timer guard that request. refreshVehicleMarkers draws the vehicles list 40 markers at
 * a time, and pageOffset records how far it has got. onWindowFocusChanged stores the map view's
 * inset pixel corners, which are projected to latitude/longitude before each query; a location fix
 * or a returned search resets paging and queries again.
 */
package com.solnorix.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.solnorix.android.bean.OnlineVehicle;
import com.solnorix.android.bean.OnlineVehicleSearch;
import com.solnorix.android.searchstate.SearchState;
import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.commons.bean.AddressComponent;
import com.solnorix.commons.bean.Region;
import com.solnorix.commons.bean.UserProfile;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.commons.data.LocationCache;
import com.solnorix.commons.data.RegionCache;
import com.solnorix.commons.data.UserCache;
import com.solnorix.commons.map.MapLocationHelper;
import com.solnorix.commons.utils.LogUtils;
import com.solnorix.merchant.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class OnlineGarageActivity extends BaseActivity {

	static String logTag = OnlineGarageActivity.class.getSimpleName();
	private MapView mapView;
	private Button searchButton;
	private Button locateButton;
	TextView vehicleNumText;
	private TextView swiftText;
	BaiduMap baiduMap;
	List<OnlineVehicle> vehicles;
	/**
	 * Rows requested per query (sent as ps); refreshVehicleMarkers still draws at most 40 of them
	 * at once.
	 */
	int pageSize = 200;
	int pageNumber = 1;
	/**
	 * Index in vehicles of the next marker to draw; advanced by 40 after each non-empty draw and
	 * reset to 0 when a new search or location fix restarts paging.
	 */
	int pageOffset = 0;
	/**
	 * queryVehicles only sends a request while this is true; onActivityResult sets it back to true
	 * for a new search.
	 */
	boolean firstLoad = true;
	boolean fromSearch = false;
	boolean autoLoad = true;
	/**
	 * Set when a request is sent; while it is true, queryVehicles returns at once, so overlapping
	 * requests are dropped.
	 */
	boolean loading = false;
	boolean needsRefresh = true;
	MapStatus.Builder mapStatusBuilder;
	Activity activity;
	CountDownTimer queryTimer;
	LocationClient locationClient;
	DisplayMetrics displayMetrics;
	Marker selectedMarker;
	Marker tipMarker;
	InfoWindow infoWindow;
	View tipView;
	LatLng boundsStart, boundsEnd;
	LatLng lastLocation;
	private GeoCoder geoCoder;
	/**
	 * Pixel corners of the map view, inset by 10 px, set in onWindowFocusChanged; they stay 0
	 * until the window first gains focus.
	 */
	int mapLeft;
	int mapTop;
	int mapRight;
	int mapBottom;
	/**
	 * One shared listener that fades each image in on its first display only.
	 */
	protected ImageLoadingListener imageLoadingListener = new FadeInImageListener();
	DisplayImageOptions displayOptions;

	/**
	 * Sends one page request for the box from start (top-left) to end (bottom-right), but only
	 * when no request is marked as loading and firstLoad is set.
	 */
	final void queryVehicles(LatLng start, LatLng end, boolean forceRefresh, int pageNumber) {
		if (!loading) {
			// Timer runs 10 s in 1 s ticks (built in onCreate).
			queryTimer.start();
			loading = true;
			if (firstLoad) {
				Map<String, Object> params = new HashMap<String, Object>();
				// lat, lng and calcDistance are stripped before merging, so the box set below is
				// the only position sent with the filters.
				Map searchParams = SearchState.getSearchParams();
				if (!searchParams.isEmpty()) {
					if (searchParams.containsKey("lat")) {
						searchParams.remove("lat");
					}
					if (searchParams.containsKey("lng")) {
						searchParams.remove("lng");
					}
					if (searchParams.containsKey("calcDistance")) {
						searchParams.remove("calcDistance");
					}
					params.putAll(searchParams);
				}
				params.put("ps", pageSize);
				params.put("pn", pageNumber);
				// With start as the top-left and end as the bottom-right corner, start (40.1,
				// 116.2) and end (39.8, 116.6) give maxLat 40.1, minLat 39.8, minLng 116.2 and
				// maxLng 116.6.
				params.put("maxLat", start.latitude);
				params.put("maxLng", end.longitude);
				params.put("minLat", end.latitude);
				params.put("minLng", start.longitude);
				swiftText.setText(SearchState.getCityFilter());
				new VehicleListTask(this, activity).execute(new RequestParams2(params));
			}
		}
	}

	/**
	 * Removes every [, ] and double quote, so ["a","b"] becomes a,b; null or empty input yields an
	 * empty string.
	 */
	final String stripBrackets(String brackets) {
		if (StringUtils.isEmpty(brackets)) {
			return "";
		}
		return brackets.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\"", "");
	}

	/**
	 * Picks the slice to draw from pageOffset; with 100 vehicles, offsets 0 and 40 each draw 40
	 * markers, offset 80 draws the last 20, and offset 120 falls into the reload branch.
	 */
	final void refreshVehicleMarkers() {
		List<OnlineVehicle> onlineVehicles = new ArrayList<OnlineVehicle>();
		// Taken when more than 40 vehicles remain after pageOffset; the map is cleared only when a
		// new slice will replace the old markers.
		if ((pageOffset + 40 < vehicles.size()) && pageOffset < vehicles.size()) {
			onlineVehicles = vehicles.subList(pageOffset, pageOffset + 40);
			baiduMap.clear();
		} else if (((pageOffset + 40 <= vehicles.size()) && (pageOffset + 40 != vehicles.size()))
				|| pageOffset >= vehicles.size()) {
			// Reached once pageOffset is at or past the end of the list; the inset screen corners
			// are projected to find the visible area.
			LatLng topLeft;
			LatLng bottomRight;
			topLeft = baiduMap.getProjection().fromScreenLocation(new Point(mapLeft, mapTop));
			bottomRight = baiduMap.getProjection().fromScreenLocation(new Point(mapRight, mapBottom));
			if (topLeft != null && bottomRight != null) {
				// With autoLoad, a new page is requested instead; onlineVehicles stays empty, so
				// nothing is drawn and pageOffset stays where it is.
				if (autoLoad) {
					needsRefresh = false;
					queryVehicles(topLeft, bottomRight, false, pageNumber);
					fromSearch = false;
					Toast.makeText(activity, "正在加载数据，请稍后再试!", Toast.LENGTH_LONG).show();
				} else {
					// Without autoLoad, the list wraps back to index 0 and shows at most 20
					// vehicles.
					baiduMap.clear();
					if (pageOffset + 19 <= vehicles.size() || pageOffset >= vehicles.size()) {
						pageOffset = 0;
						if (pageOffset + 20 < vehicles.size()) {
							onlineVehicles = vehicles.subList(pageOffset, pageOffset + 20);
						} else {
							onlineVehicles = vehicles.subList(pageOffset, vehicles.size());
						}
					} else {
						onlineVehicles = vehicles.subList(pageOffset, vehicles.size());
					}
				}
			}

		} else {
			// Last partial slice, from pageOffset to the end, holding at most 40 items.
			onlineVehicles = vehicles.subList(pageOffset, vehicles.size());
			baiduMap.clear();
		}
		LogUtils.info(logTag, "onlineVehicles.size()" + onlineVehicles.size());
		for (OnlineVehicle onlineVehicle : onlineVehicles) {
			LatLng pos = new LatLng(onlineVehicle.getLat(), onlineVehicle.getLng());
			BitmapDescriptor bitMap;
			// Vehicles whose status is Reservation get the order icon, and all others get the car
			// icon.
			if (onlineVehicle.getStatus().name().equals(OnlineVehicle.Status.Reservation.name())) {
				bitMap = BitmapDescriptorFactory.fromResource(R.drawable.btn_order_normal);
			} else {
				bitMap = BitmapDescriptorFactory.fromResource(R.drawable.btn_car_normal);
			}
			// The vehicle's fields are stored on the marker as its extra-info Bundle, so each
			// marker carries its own details.
			Bundle marker = new Bundle();
			marker.putLong("vehicleLocationId", onlineVehicle.getVehicleLocationId());
			marker.putLong("bindId", onlineVehicle.getBindId());
			marker.putLong("userId", onlineVehicle.getUserId());
			marker.putInt("audited", onlineVehicle.getAudited());
			marker.putLong("lastLocateTime", onlineVehicle.getLastLocateTime());
			marker.putString("plateNumber", onlineVehicle.getPlateNumber());
			marker.putLong("vehicleId", onlineVehicle.getVehicleId());
			// Mobiles are copied into an ArrayList because Bundle.putStringArrayList accepts only
			// that type.
			ArrayList<String> mobileList = new ArrayList<String>();
			mobileList.addAll(onlineVehicle.getMobileList());
			marker.putStringArrayList("mobiles", mobileList);
			marker.putString("comment", onlineVehicle.getComment());
			marker.putString("contact", onlineVehicle.getContact());
			marker.putString("boxStructure", onlineVehicle.getBoxStructure());
			marker.putString("trailerAxleType", onlineVehicle.getTrailerAxleType());
			marker.putString("lastAddress", onlineVehicle.getLastAddress());
			marker.putString("attachmentFolderUrl", onlineVehicle.getAttachmentFolderUrl());
			marker.putString("destinationsName", onlineVehicle.getDestinationsName());
			marker.putString("status", onlineVehicle.getStatus().name());
			marker.putString("comment", onlineVehicle.getComment());
			marker.putBoolean("hasFullShotPhoto", onlineVehicle.isHasFullShotPhoto());
			marker.putBoolean("hasVehicleBehind", onlineVehicle.isHasVehicleBehind());
			marker.putBoolean("hasVehicleSide", onlineVehicle.isHasVehicleSide());
			marker.putInt("type", onlineVehicle.getType());
			MarkerOptions option = new MarkerOptions().position(pos).extraInfo(marker).icon(bitMap);
			baiduMap.addOverlay(option);
		}
		// Advanced by 40 after any non-empty draw, whichever branch chose the slice.
		if (onlineVehicles.size() > 0) {
			this.pageOffset += 40;
		}

	}

	@Override
	protected void onInit() {
		titleBar.setRightBtnVisibility(View.GONE);
		mapView = (MapView) findViewById(R.id.mapView);
		locateButton = (Button) findViewById(R.id.btnLocate);
		searchButton = (Button) findViewById(R.id.btnSearch);
		vehicleNumText = (TextView) findViewById(R.id.tvVehicleNum);
		swiftText = (TextView) findViewById(R.id.tvSwift);
		baiduMap = mapView.getMap();
		baiduMap.setOnMapLoadedCallback(new MapLoadedHandler(this));
		// Zoom is limited to levels 10 to 18; the 12 used at start and after a search lies inside
		// that range.
		baiduMap.setMaxAndMinZoomLevel(18.0f, 10.0f);
		// Loaded images show the default picture while loading, for an empty URI and on failure,
		// and are cached in memory and on disc.
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_picture)
				.showImageForEmptyUri(R.drawable.default_picture).showImageOnFail(R.drawable.default_picture)
				.cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(0)).build();
	}

	@Override
	protected void afterSetup() {
		super.afterSetup();
		findViewById(R.id.imgChange).setOnClickListener(new RefreshClickListener(this));
		searchButton.setOnClickListener(new VehicleFilterClickListener(this));
		locateButton.setOnClickListener(new LocateClickListener(this));
		baiduMap.setOnMapClickListener(new NoopMapClickListener(this));
		baiduMap.setOnMapStatusChangeListener(new MapStatusChangeListener(this));
		ViewGroup.LayoutParams tippy = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Inflated without a parent, so the wrap-content layout params are set by hand.
		tipView = LayoutInflater.from(activity).inflate(R.layout.online_vehicle_tip, null);
		tipView.setLayoutParams(tippy);
		final ImageView verify = (ImageView) tipView.findViewById(R.id.imgVerify);
		final ImageView header = (ImageView) tipView.findViewById(R.id.imgHeader);
		final ImageView orderImg = (ImageView) tipView.findViewById(R.id.imgOrder);
		final TextView plateNumber = (TextView) tipView.findViewById(R.id.tvPlateNumber);
		final TextView contact = (TextView) tipView.findViewById(R.id.tvContact);
		final TextView lastLocateTime = (TextView) tipView.findViewById(R.id.tvLastLocateTime);
		final TextView direction = (TextView) tipView.findViewById(R.id.tvDirection);
		final TextView comment = (TextView) tipView.findViewById(R.id.tvComment);
		final TextView address = (TextView) tipView.findViewById(R.id.tvLocateAddress);
		final Button sendSms = (Button) tipView.findViewById(R.id.btnSendSms);
		final Button call = (Button) tipView.findViewById(R.id.btnCall);
		// The tip's child views are looked up once here and handed to the marker click listener to
		// fill per vehicle.
		baiduMap.setOnMarkerClickListener(new VehicleMarkerClickListener(this, verify, orderImg, comment, lastLocateTime,
				plateNumber, contact, direction, sendSms, address, call, header));
		baiduMap.setOnMapClickListener(new MapClickHandler(this));
	}

	@Override
	protected int getTitleResId() {
		return R.string.online_vehicle;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.online_garage_layout;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than cancel is treated as a new search.
		if (resultCode != RESULT_CANCELED) {
			OnlineVehicleSearch vehicleSearch = SearchState.getVehicleSearch();
			if (vehicleSearch != null) {
				Region region = vehicleSearch.getRegion();
				if (region != null) {
					// Region coordinates are integer micro-degrees; for example, 39915000 /
					// 1000000.0 = 39.915.
					LatLng latlng = new LatLng(region.getLat() / 1000000.0, region.getLng() / 1000000.0);
					mapStatusBuilder.target(latlng);
					mapStatusBuilder.zoom(12.0f);
					MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build());
					baiduMap.setMapStatus(update);
					baiduMap.animateMapStatus(update);

				}
				LatLng topLeft = baiduMap.getProjection().fromScreenLocation(new Point(mapLeft, mapTop));
				LatLng bottomRight = baiduMap.getProjection().fromScreenLocation(new Point(mapRight, mapBottom));
				// Paging is reset and loading is cleared, so queryVehicles sends even while an
				// earlier request is still marked as running.
				pageNumber = 1;
				firstLoad = true;
				needsRefresh = true;
				loading = false;
				pageOffset = 0;
				queryVehicles(topLeft, bottomRight, true, pageNumber);
				fromSearch = true;
			}
		}
		// Clears the filter label when no search is stored.
		if (SearchState.getVehicleSearch() == null) {
			swiftText.setText("");
		}
	}

	@Override
	public void onBackPressed() {
		// Resets the shared search state so a later visit starts without the old filters.
		SearchState.setVehicleSearch(new OnlineVehicleSearch());
		SearchState.getSearchParams().clear();
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate because setup hooks such as onInit run inside it;
		// baiduMap, set in onInit, is used just below.
		activity = this;
		super.onCreate(savedInstanceState);
		queryTimer = new VehicleListTimer(this, 10000L, 1000L);
		mapStatusBuilder = new MapStatus.Builder();
		vehicles = new ArrayList<OnlineVehicle>();
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new VehicleLocationListener());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll"); // 设置返回值的坐标类型。
		// An interval of Integer.MAX_VALUE ms (about 24.8 days), so in practice only the first fix
		// arrives.
		option.setScanSpan(Integer.MAX_VALUE);
		locationClient.setLocOption(option);
		locationClient.start();
		AddressComponent addressComponent = LocationCache.getCurrentAddress();
		UserProfile profile = UserCache.getUserProfile();
		// Without a user profile, the map is not centred or reverse-geocoded, and geoCoder stays
		// null.
		if (profile != null) {
			Region currentRegion = RegionCache.getRegion(profile.getCityId());
			if (addressComponent != null) {
				LatLng center = new LatLng(addressComponent.getLatitude(), addressComponent.getLongitude());
				mapStatusBuilder.target(center);
			}
			mapStatusBuilder.zoom(12.0f);
			MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build());
			baiduMap.setMapStatus(update);
			geoCoder = GeoCoder.newInstance();
			geoCoder.setOnGetGeoCodeResultListener(new ReverseGeoCodeListener(this, currentRegion));
			// Reverse-geocodes the starting centre; the listener also receives the region for the
			// profile's city.
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(baiduMap.getMapStatus().target));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		locationClient.stop();
		// geoCoder exists only when onCreate found a profile.
		if (geoCoder != null) {
			geoCoder.destroy();
		}
		mapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		int location[] = new int[2];
		mapView.getLocationOnScreen(location);
		int mapViewLeft = mapView.getLeft();
		int mapViewRight = mapView.getRight();
		int mapViewBottom = mapView.getBottom();
		int mapViewTop = mapView.getTop();
		// The corners sit 10 px inside the view's bounds relative to its parent; for example, left
		// 0 and right 1080 give mapLeft 10 and mapRight 1070.
		this.mapLeft = mapViewLeft + 10;
		this.mapTop = mapViewTop + 10;
		this.mapRight = mapViewRight - 10;
		this.mapBottom = mapViewBottom - 10;
	}

	/**
	 * Each fix re-centres the map, resets paging and asks for vehicles unless a request is already
	 * running; any exception is only logged.
	 */
	public class VehicleLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null || mapView == null) {
				return;
			}
			LogUtils.info(logTag, "onReceiveLocation");
			try {
				MapLocationHelper.showLocation(mapView, location);
				pageNumber = 1;
				pageOffset = 0;
				fromSearch = true;
				needsRefresh = true;
				if (!loading) {
					queryVehicles(boundsStart, boundsEnd, true, pageNumber);
				}
			} catch (Exception e) {
				LogUtils.error(logTag, e.toString());
			}
		}

		@Override
		public void onReceivePoi(BDLocation location) {
		}
	}

	private static class FadeInImageListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so every listener instance shares one record of shown URIs;
		 * nothing here removes entries.
		 */
		public static List<String> loadedImageUris = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
			if (loadedBitmap != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !loadedImageUris.contains(imageUri);
				if (firstDisplay) {
					// Fade lasts 500 ms and runs only for a URI not yet recorded.
					FadeInBitmapDisplayer.animate(imageView, 500);
					loadedImageUris.add(imageUri);
				}
			}
		}
	}

}
